/*
 * Handles a tap on a language row: it passes the row's language to the adapter's callback, then
 * moves the check mark to this row in the adapter's shared state and redraws the list.
 */
package app.ui.language;

import android.view.View;

import app.ui.listeners.LanguageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageModel item;

    public ItemClickListener(LanguageAdapter languageAdapter, LanguageModel languageModel) {
        adapter = languageAdapter;
        item = languageModel;
    }

    @Override
    public final void onClick(View view) {
        Function1<? super String, Unit> onItemSelected = adapter.onItemSelected;
        if (onItemSelected != null) {
            onItemSelected.invoke(item.lang);
        }
        LanguageModel previous = adapter.selectedItem;
        if (previous != null) {
            previous.isChecked = false;
        }
        // Tapping the row that is already checked clears it above and flips it back to true here,
        // so it stays checked.
        item.isChecked = !item.isChecked;
        adapter.notifyDataSetChanged();
        adapter.selectedItem = item;
    }
}
