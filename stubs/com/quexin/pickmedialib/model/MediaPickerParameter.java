/*
 * Stand-in for the picker library's options (the maker's library, not served): what to pick and
 * how many.
 */
package com.quexin.pickmedialib.model;

public class MediaPickerParameter {
    public String mimeType = "*/*";
    public int max = 1;
    public int min = 1;

    /** The system picker draws its own back button, so the icon is not used. */
    public MediaPickerParameter backIcon(int resId) {
        return this;
    }

    public MediaPickerParameter image() {
        mimeType = "image/*";
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter min(int min) {
        this.min = min;
        return this;
    }
}
