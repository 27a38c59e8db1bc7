/*
 * Callback told which watched file was created, changed or deleted; YTFileListener passes only the
 * file's base name.
 */
package com.zalritro.platform.vfs;

public interface FileChangeListener {
    public void fileChanged(String path);
}
