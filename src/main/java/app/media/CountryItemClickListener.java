/*
 * Stores the text of the tapped country suggestion in the code reference it was given and logs it
 * under the overlay's tag. The carrier lookup later overwrites that reference with the field's own
 * text.
 */
package app.media;

import timber.log.Timber;
import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Ref;

public final class CountryItemClickListener implements AdapterView.OnItemClickListener {
    public final CallOverlay picker;
    public final Ref.ObjectRef<String> countryCode;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CallOverlay callOverlay = picker;
        Ref.ObjectRef<String> countryCode = this.countryCode;
        Timber.tag(callOverlay.logTag).d("%s select", adapterView.getItemAtPosition(position).toString());
        countryCode.element = adapterView.getItemAtPosition(position).toString();
    }

    public CountryItemClickListener(CallOverlay callOverlay, Ref.ObjectRef<String> code) {
        picker = callOverlay;
        countryCode = code;
    }
}
