/*
 * A plain value object for one list entry. The name and number are fixed when it is built, and the
 * selected flag is its only mutable state, changed through setSelected as the user checks or
 * unchecks the row.
 */
package com.peltanor.callrecorder.forandroid.model;

/**
 * A contact of the block or contact list, stored as JSON by Gson: its name, its number in the
 * format RecordingUtils.formatNumber gives, and whether it is selected in the list.
 */
public class Contact {
    private final String name;
    private final String number;
    private boolean selected;

    public Contact(String name, String number, boolean selected) {
        this.name = name;
        this.number = number;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
