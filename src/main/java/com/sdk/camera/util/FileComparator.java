/*
 * A Comparator that orders media entries by the modification time of each entry's File, for
 * sorting the media lists.
 */
package com.sdk.camera.util;

import com.sdk.camera.entity.BaseFileInfo;

import java.util.Comparator;

/**
 * Order of the media lists: newest file first.
 */
public class FileComparator implements Comparator<BaseFileInfo> {

    @Override
    public int compare(BaseFileInfo first, BaseFileInfo second) {
        // Second is compared before first to reverse the order: times 2000 and 1000 give -1, so
        // the 2000 file sorts first.
        return Long.compare(second.getFile().lastModified(), first.getFile().lastModified());
    }
}
