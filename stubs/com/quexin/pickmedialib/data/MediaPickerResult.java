/*
 * Stand-in for the picker library's result (the maker's library, not served): the picked files.
 */
package com.quexin.pickmedialib.data;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.ArrayList;

public class MediaPickerResult {
    private final boolean success;
    private final ArrayList<MediaModel> resultData;

    public MediaPickerResult(boolean success, ArrayList<MediaModel> resultData) {
        this.success = success;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
