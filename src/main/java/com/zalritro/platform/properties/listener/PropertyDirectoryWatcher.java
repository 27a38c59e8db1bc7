/*
 * Watches the environment-specific and common property directories on the classpath and feeds
 * their file changes into the Properties instance shared through PropertyManagerReloaded. At
 * startup, each pattern that resolves to exactly one resource gets its own WatchService, every
 * directory in its tree is registered with it, and a FileWatcherThread is started for it. Each
 * thread blocks on its service and turns every event into a file URL. It then loads that file,
 * unloads it, or starts watching a new directory, using its directory's priority. After each
 * handled event, every injected PropertyChangeListener is told that properties changed.
 */
package com.zalritro.platform.properties.listener;

import com.zalritro.base.environment.Environment;
import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.commons.property.PropertyChangeListener;
import com.zalritro.platform.properties.manager.PropertyManagerReloaded;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.stereotype.Component;

/**
 * This class is used to listen for property related file and folder event changes. When files are changed or added, the
 * listener gets active and updates all properties in a lazy fashion. It runs using 2 separate threads, one each for
 * watching changes inside environment-specific and another for the common files and folders.
 */
@Component
public class PropertyDirectoryWatcher {
    
    @Autowired
    private PropertyManagerReloaded propertyManager;
    
    @Autowired
    private Environment environment;
    
    /**
     * With required false and no listener beans, the field keeps this empty list, so the
     * notification loop does nothing.
     */
    @Autowired(required = false)
    private List<PropertyChangeListener> propertyChangeListeners = new ArrayList<PropertyChangeListener>();
    
    private static Logger logger;
    
    private static final String COMMON_PROPERTIES_DIRECTORY = "common";
    
    /**
     * MessageFormat puts a directory name in place of {0}; the classpath*: prefix collects matches
     * from every classpath root, which is why the check below demands exactly one.
     */
    private static final String DIRECTORY_TO_WATCH_PATTERN = "classpath*:/{0}";
    
    @Autowired
    public void initiliazeLogger(LoggerFactory loggerFactory) {
        logger = loggerFactory.getLogger(this.getClass());
    }
    
    @PostConstruct
    public void initializeWatcherService() {
        ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(this.getClass().getClassLoader());
        // The environment directory is named after the lowercased short name of the current
        // domain, resolved at the classpath root like common.
        String resourceDirectory = environment.getDomain().getShortName().toLowerCase();
        String[] directoriesToWatchPattern = new String[] {
                MessageFormat.format(DIRECTORY_TO_WATCH_PATTERN, resourceDirectory),
                MessageFormat.format(DIRECTORY_TO_WATCH_PATTERN, COMMON_PROPERTIES_DIRECTORY) };
        // The index doubles as the thread's priority: 0 for the environment directory and 1 for
        // common, the same values the manager uses. Reloaded environment values therefore still
        // win, because the Property comparator puts the lowest number at the head of each key's
        // queue.
        for (int i = 0; i < directoriesToWatchPattern.length; i++) {
            String directory = directoriesToWatchPattern[i];
            Resource[] resources;
            try {
                resources = resolver.getResources(directory);
                // A directory that is missing, or present in several classpath roots, is logged
                // and not watched.
                if (resources == null || resources.length != 1) {
                    logger.error("Property resource directory {} not found or invalid", directory);
                } else {
                    WatchService watcherService = FileSystems.getDefault().newWatchService();
                    // If registration fails, the service is closed before rethrowing; the outer
                    // catch then moves on to the next directory.
                    try {
                        watchFileWithDirectories(watcherService, resources[0].getFile().toPath());
                    } catch (IOException e) {
                        watcherService.close();
                        throw e;
                    }
                    logger.info("Starting polling for property file change events");
                    new Thread(new FileWatcherThread(watcherService, i)).start();
                }
            } catch (IOException e) {
                // Directories that cannot be resolved are skipped silently.
            }
        }
    }
    
    private void watchFile(WatchService watcherService, Path path) throws IOException {
        logger.info("Registering watcherService for path {}", path);
        // Only directories are registered; a change to a file shows up as an event on its parent
        // directory's key.
        path.register(watcherService, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_CREATE,
                StandardWatchEventKinds.ENTRY_DELETE);
    }
    
    private void watchFileWithDirectories(final WatchService watchService, Path start) throws IOException {
        Files.walkFileTree(start, new SimpleFileVisitor<Path>() {
            
            @Override
            public FileVisitResult preVisitDirectory(Path path, BasicFileAttributes attrs) throws IOException {
                watchFile(watchService, path);
                return FileVisitResult.CONTINUE;
            }
        });
    }
    
    class FileWatcherThread implements Runnable {
        
        private final int priority;
        private final WatchService watcherService;
        
        public FileWatcherThread(WatchService watchService, int priority) {
            this.watcherService = watchService;
            this.priority = priority;
        }
        
        public void run() {
            // pollEvents handles one key per call, so this loop keeps the thread serving events
            // with no exit.
            while (true) {
                pollEvents(watcherService);
            }
        }
        
        private void pollEvents(WatchService watcherService) {
            WatchKey key;
            try {
                logger.info("Waiting for next file change event to occur");
                // wait for key to be signaled
                key = watcherService.take();
            } catch (InterruptedException x) {
                return;
            }
            
            for (WatchEvent<?> event : key.pollEvents()) {
                WatchEvent.Kind<?> kind = event.kind();
                
                // An OVERFLOW event can occur regardless of the registered
                // kinds if events are lost or discarded.
                logger.info("Received a file change event {} on watcher service", kind);
                
                if (kind != StandardWatchEventKinds.OVERFLOW) {
                    // The filename is the
                    // context of the event.
                    WatchEvent<Path> watchEvent = (WatchEvent<Path>)event;
                    
                    Path filePath = watchEvent.context();
                    
                    // The event context is a name relative to the watched directory, so it is
                    // resolved against the key's directory; for example, directory common plus
                    // context a.properties gives common/a.properties.
                    Path directory = (Path)key.watchable();
                    Path fullPath = directory.resolve(filePath);
                    URL url = null;
                    try {
                        url = fullPath.toUri().toURL();
                        try {
                            // A deleted path can no longer be checked for being a directory, so
                            // deletes go straight to unloadProperties, which also drops every URL
                            // loaded from under that path.
                            if (kind == StandardWatchEventKinds.ENTRY_DELETE) {
                                logger.info("Unloading properties loaded from {}", url.toString());
                                propertyManager.getProperties().unloadProperties(url);
                            } else if (kind == StandardWatchEventKinds.ENTRY_CREATE
                                    && fullPath.toFile().isDirectory()) {
                                // A new directory is registered together with its subtree, so
                                // files created inside it later are seen.
                                watchFileWithDirectories(watcherService, fullPath);
                            } else if (!fullPath.toFile().isDirectory()) {
                                logger.info("Loading properties from {}", url.toString());
                                // Creates and modifies of any non-directory entry, whatever its
                                // extension, are parsed as a properties file; loadProperties
                                // replaces this URL's earlier values and drops keys no longer in
                                // the file.
                                propertyManager.getProperties().loadProperties(url, priority);
                            }
                            // Listeners run after any event that got this far without an
                            // IOException, including directory creations and modifications that
                            // loaded nothing.
                            for (PropertyChangeListener listener : propertyChangeListeners) {
                                listener.propertyChanged();
                            }
                            
                        } catch (IOException e) {
                            logger.error("Error while processing url {} for properties", url.toString(), e);
                        }
                    } catch (MalformedURLException e) {
                        logger.error("Error in identifying the URL of changed resource {}", filePath);
                    }
                }
                
                // IMPORTANT: The key must be reset after processed
                logger.info("Resetting the watcher key");
                // Resetting re-arms the key so further events for its directory are queued; if the
                // directory is gone, the key stays invalid.
                key.reset();
            }
        }
        
    }
}
