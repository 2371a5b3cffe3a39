/*
 * A mutable value holding a language code and whether it is checked, with equality, hash and text
 * form all derived from both fields.
 */
package app.ui.listeners;

import app.text.StringHelper;

public final class LanguageModel {
    public String lang;
    public boolean isChecked;

    public LanguageModel(String lang, boolean isChecked) {
        // A null lang is rejected at construction, which is what lets hashCode call
        // lang.hashCode() without a check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lang, "lang");
        this.lang = lang;
        this.isChecked = isChecked;
    }

    // Kotlin default-arguments constructor: bit 2 of the mask means isChecked was omitted and defaults to false
    public LanguageModel(String lang, boolean isChecked, int defaultMarker) {
        this(lang, (defaultMarker & 2) != 0 ? false : isChecked);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageModel)) {
            return false;
        }
        LanguageModel that = (LanguageModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(lang, that.lang)) {
            return false;
        }
        return isChecked == that.isChecked;
    }

    @Override
    public int hashCode() {
        // The hash is the lang hash times 31, plus 1 when checked and 0 otherwise, so two equal
        // langs that differ only in isChecked hash one apart. Because both fields are public and
        // mutable, changing them while the object sits in a hash-based collection changes its
        // hash.
        int result = lang.hashCode();
        result = result * 31;
        result += isChecked ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as LanguageModel(lang=en, isChecked=true).
        StringBuilder builder = StringHelper.newBuilder("LanguageModel(lang=");
        builder.append(lang);
        builder.append(", isChecked=");
        builder.append(isChecked);
        builder.append(')');
        return builder.toString();
    }
}
