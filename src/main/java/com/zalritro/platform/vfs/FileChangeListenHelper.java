/*
 * Watches classpath files for changes and sends each change to the listeners registered for that
 * file. register stores a listener under a file name and adds the resolved file to one shared
 * commons-vfs monitor that starts when the class loads. The monitor thread reports events through
 * YTFileListener, which passes the file's base name to AggregateFileChangeListener, which then
 * calls every listener stored under that name.
 */
package com.zalritro.platform.vfs;

import com.zalritro.platform.vfs.impl.YTFileListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.VFS;
import org.apache.commons.vfs2.impl.DefaultFileMonitor;
import org.springframework.core.io.ClassPathResource;

public class FileChangeListenHelper {

    /**
     * Keyed by the name given to register. The lists are copy-on-write so the monitor thread can
     * iterate one while register appends to it.
     */
    private static Map<String, List<FileChangeListener>> listeners = new ConcurrentHashMap<String, List<FileChangeListener>>();
    private static DefaultFileMonitor fileMonitor = new DefaultFileMonitor(new YTFileListener(new AggregateFileChangeListener()));

    static {
        // Only the added files themselves are polled, not the children of a directory.
        fileMonitor.setRecursive(false);
        // delay between checks, in milliseconds
        fileMonitor.setDelay(15000);

        // Started in the static initializer, so polling runs from first use of the class, even
        // before any file is registered.
        fileMonitor.start();
    }

    /**
     * Being synchronized makes the containsKey-then-put step atomic across callers, so two first
     * registrations of one name cannot each create a list and drop a listener.
     */
    public synchronized static void register(String fileName, FileChangeListener listener) throws IOException {
        if(!listeners.containsKey(fileName)) {
            List<FileChangeListener> listenersList = new CopyOnWriteArrayList<FileChangeListener>();
            listenersList.add(listener);
            listeners.put(fileName, listenersList);
        }else{
            List<FileChangeListener> listenersList = listeners.get(fileName);
            listenersList.add(listener);
        }

        // Throws IOException when the resource does not resolve to a file on the file system,
        // after the listener has already been stored.
        String pathToPropertyFile = (new ClassPathResource(fileName)).getFile().getPath();
        FileSystemManager fsManager = VFS.getManager();
        FileObject listenFile = fsManager.resolveFile(pathToPropertyFile);

        // Added after the listener is stored, so the first event for this file finds its list.
        fileMonitor.addFile(listenFile);
    }

    private static class AggregateFileChangeListener implements FileChangeListener{

        @Override
        public void fileChanged(String fileName) {
            // Looked up by the base name that YTFileListener supplies, e.g. "db.properties".
            for(FileChangeListener listener : listeners.get(fileName)){
                listener.fileChanged(fileName);
            }
        }
    }

}
