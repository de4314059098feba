/*
 * Wraps a File and hashes as that file, so setFile must run before hashCode or it throws
 * NullPointerException.
 */
package com.sdk.camera.entity;

import java.io.File;

public class BaseFileInfo {
    public File file;

    public void setFile(File videoFile) {
        this.file = videoFile;
    }

    public File getFile() {
        return file;
    }


    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
