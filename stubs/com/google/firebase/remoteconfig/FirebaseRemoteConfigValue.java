package com.google.firebase.remoteconfig;

/** Stand-in for a Remote Config value (see FirebaseRemoteConfig), read from its text. */
public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    /** Remote Config reads 1, true, t, yes, y and on as true. */
    public boolean asBoolean() {
        // Any other text gives false here; Remote Config throws unless the text reads as false.
        return value.matches("(?i)1|true|t|yes|y|on");
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
