/*
 * Holds a target file and integer flags; each setter returns the same instance so both can be set
 * in one chained expression.
 */
package com.branorex.videostatus.model;

import java.io.File;

public class DownloadOptions {

    private File file;
    private int flags;


    public DownloadOptions setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public DownloadOptions setFile(File file) {
        this.file = file;
        return this;
    }

    public File getFile() {
        return file;
    }

    public int getFlags() {
        return flags;
    }
}
