/*
 * Stand-in for the picker library's picked item (the maker's library, not served): a file path.
 */
package com.quexin.pickmedialib.model;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
