/*
 * Looks up the carrier for a phone number typed into the call overlay when its view is clicked. On
 * first use it reads the carrierData.json asset, parses it with Gson into JsonData and caches it
 * in DataHolder.jsonData, so later clicks skip the file. It joins the country code and number as
 * "+<code><number>" and shows that text. It then takes the first carrier, in list order, whose
 * code with every "x" removed appears anywhere in that text, and shows its name and country; with
 * no match the same view shows "N/A". It writes the overlay's carrierFound flag and the country
 * code reference it was given.
 */
package app.media;

import timber.log.Timber;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.R;
import com.peltanor.callrecorder.forandroid.model.JsonData;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CarrierLookupClickListener implements View.OnClickListener {
    public final CallOverlay picker;
    public final Ref.ObjectRef<String> countryCode;

    @Override
    public final void onClick(View view) {
        CallOverlay callOverlay = picker;
        Ref.ObjectRef<String> countryCode = this.countryCode;
        // Cleared first so that the check after the scan sees only a match found during this
        // click.
        callOverlay.carrierFound = false;
        Context context = callOverlay.context;
        JsonData jsonData = DataHolder.jsonData;
        if (jsonData == null) {
            String json = null;
            try {
                InputStream stream = context.getAssets().open("carrierData.json");
                // The whole asset is read with one read call sized by available(); if opening or
                // reading throws, json stays null.
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                stream.close();
                Charset charset = Charset.forName("UTF-8");
                json = new String(bytes, charset);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Gson returns null for a null string, so after a failed read jsonData stays null and
            // nothing is cached. The next click tries the asset again, and the check below skips
            // the lookup.
            jsonData = new Gson().fromJson(json, JsonData.class);
            DataHolder.jsonData = jsonData;
        }
        ViewGroup viewGroup = callOverlay.overlayLayout;
        EditText searchInput = viewGroup == null ? null : (EditText) viewGroup.findViewById(R.id.et_search);
        // String.valueOf turns a missing view into the text "null", which counts as non-empty in
        // the check below.
        String number = String.valueOf(searchInput == null ? null : searchInput.getText());
        AutoCompleteTextView autoCompleteTextView = viewGroup == null ? null : (AutoCompleteTextView) viewGroup.findViewById(R.id.ccp);
        String code = String.valueOf(autoCompleteTextView == null ? null : autoCompleteTextView.getText());
        // The field's current text replaces whatever a dropdown selection stored in the reference.
        countryCode.element = code;
        if (!code.isEmpty() && !number.isEmpty() && jsonData != null) {
            String fullNumber = new StringBuilder().append('+').append(countryCode.element).append(number).toString();
            TextView textView = viewGroup == null ? null : (TextView) viewGroup.findViewById(R.id.tv_number);
            if (textView != null) {
                textView.setText(fullNumber);
            }
            int size = jsonData.getCarriers().size();
            int i = 0;
            while (i < size) {
                int next = i + 1;
                String fullCode = jsonData.getCarriers().get(i).getFullCode();
                // This is a substring test, not a prefix test: a code of "1x201" becomes "1201"
                // and matches "+12015550100", since that text contains "1201" after the plus sign.
                if (StringsKt.contains(fullNumber, StringsKt.replace(fullCode, "x", "", false), false)) {
                    callOverlay.carrierFound = true;
                    TextView shownView = viewGroup == null ? null : (TextView) viewGroup.findViewById(R.id.tv_country);
                    if (shownView != null) {
                        shownView.setVisibility(View.VISIBLE);
                    }
                    TextView nameView = viewGroup == null ? null : (TextView) viewGroup.findViewById(R.id.tv_country);
                    if (nameView != null) {
                        nameView.setText(jsonData.getCarriers().get(i).getCarrierName() + ", " + jsonData.getCarriers().get(i).getCountryName());
                    }
                    Timber.tag(callOverlay.logTag).d(jsonData.getCarriers().get(i).getCountryName() + " -- " + jsonData.getCarriers().get(i).getCarrierName() + " -- " + jsonData.getCarriers().get(i).getCountryName() + " -- " + jsonData.getCarriers().get(i).getCallingCode());
                    // The scan stops at the first match, so an earlier code in the list wins over
                    // any later one that also matches.
                    break;
                } else {
                    i = next;
                }
            }
            if (!callOverlay.carrierFound) {
                TextView fallbackView = viewGroup == null ? null : (TextView) viewGroup.findViewById(R.id.tv_country);
                if (fallbackView != null) {
                    fallbackView.setVisibility(View.VISIBLE);
                }
                TextView fallbackNameView = viewGroup == null ? null : (TextView) viewGroup.findViewById(R.id.tv_country);
                if (fallbackNameView != null) {
                    fallbackNameView.setText("N/A");
                }
            }
        }
    }

    public CarrierLookupClickListener(CallOverlay callOverlay, Ref.ObjectRef<String> code) {
        picker = callOverlay;
        countryCode = code;
    }
}
