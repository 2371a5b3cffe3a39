package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Small replacement for the MaterialSearchView library, which is not served: a search field,
 * hidden until shown, that reports the typed query and its submit to its listener.
 */
public class MaterialSearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText searchText;
    private OnQueryTextListener listener;
    private boolean searchOpen;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This fires for any editor action, ignores the listener's answer and leaves the search
        // open; MaterialSearchView closes and clears the search when onQueryTextSubmit returns
        // false or no listener is set.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.onQueryTextSubmit(searchText.getText().toString());
            }
            return true;
        });
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /**
     * This is ignored and no voice button is shown, unlike MaterialSearchView.
     */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        searchText.setHintTextColor(color);
    }

    public void setCursorDrawable(int drawable) {
        searchText.setTextCursorDrawable(drawable);
    }

    public void setEllipsize(boolean ellipsize) {
        searchText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    /**
     * The animate flag is ignored: the field appears at once and takes focus.
     */
    public void showSearch(boolean animate) {
        searchOpen = true;
        setVisibility(VISIBLE);
        searchText.requestFocus();
    }

    public void closeSearch() {
        searchOpen = false;
        searchText.setText("");
        setVisibility(GONE);
    }
}
