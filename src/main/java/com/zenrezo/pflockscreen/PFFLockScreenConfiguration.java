/*
 * Freezes the PIN screen settings into public final fields, copied once from a Builder, so a
 * configuration never changes after build and the fragment reads its fields directly. Any value
 * that was never set keeps the Builder default. The setters do no checking: mode and codeLength
 * are taken as given.
 */
package com.zenrezo.pflockscreen;

/**
 * What the PIN screen shows and does: create a code (MODE_CREATE) or check one (MODE_AUTH).
 */
public class PFFLockScreenConfiguration {
    public static final int MODE_CREATE = 0;
    public static final int MODE_AUTH = 1;

    public final String leftButtonText;
    public final boolean useFingerprint;
    public final String title;
    public final int mode;
    public final int codeLength;
    public final boolean newCodeValidation;
    public final String newCodeValidationTitle;

    private PFFLockScreenConfiguration(Builder builder) {
        leftButtonText = builder.leftButtonText;
        useFingerprint = builder.useFingerprint;
        title = builder.title;
        mode = builder.mode;
        codeLength = builder.codeLength;
        newCodeValidation = builder.newCodeValidation;
        newCodeValidationTitle = builder.newCodeValidationTitle;
    }

    /**
     * Mutable and chainable, since each setter returns the same Builder. build may be called more
     * than once, and each call copies the current values into a new configuration.
     */
    public static class Builder {
        private String leftButtonText = "";
        private boolean useFingerprint;
        private String title = "";
        /**
         * By default the screen checks a code four digits long, with empty texts and with both
         * fingerprint and second-entry validation off.
         */
        private int mode = MODE_AUTH;
        private int codeLength = 4;
        private boolean newCodeValidation;
        private String newCodeValidationTitle = "";

        public Builder setLeftButton(String text) {
            leftButtonText = text;
            return this;
        }

        public Builder setUseFingerprint(boolean useFingerprint) {
            this.useFingerprint = useFingerprint;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCodeLength(int codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        public Builder setNewCodeValidation(boolean newCodeValidation) {
            this.newCodeValidation = newCodeValidation;
            return this;
        }

        public Builder setNewCodeValidationTitle(String title) {
            newCodeValidationTitle = title;
            return this;
        }

        public PFFLockScreenConfiguration build() {
            return new PFFLockScreenConfiguration(this);
        }
    }
}
