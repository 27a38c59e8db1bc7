/*
 * Adapts commons-vfs monitor events to FileChangeListener, reducing creation, deletion and
 * modification to one fileChanged call with the file's base name, e.g. "db.properties" for
 * /opt/app/conf/db.properties.
 */
package com.zalritro.platform.vfs.impl;

import com.zalritro.platform.vfs.FileChangeListener;

import org.apache.commons.vfs2.FileChangeEvent;
import org.apache.commons.vfs2.FileListener;

public class YTFileListener implements FileListener{

    private FileChangeListener fileChangeListener;

    public YTFileListener(FileChangeListener fileChangeListener) {
        this.fileChangeListener = fileChangeListener;
    }

    @Override
    public void fileCreated(FileChangeEvent event) throws Exception {
        // Creation is reported the same as a change, so the delegate cannot tell the event kinds
        // apart.
        fileChangeListener.fileChanged(event.getFile().getName().getBaseName());
    }

    @Override
    public void fileDeleted(FileChangeEvent event) throws Exception {
        // Deletion is also reported as a change, though the file is gone by then.
        fileChangeListener.fileChanged(event.getFile().getName().getBaseName());
    }

    @Override
    public void fileChanged(FileChangeEvent event) throws Exception {
        fileChangeListener.fileChanged(event.getFile().getName().getBaseName());
    }
}
