package com.zalritro.platform.properties;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * This class can be used to fetch a loaded property across various properties related with the application. It supports
 * a concept of priority for each property file, so that they might override properties from a less prioritised file.
 */

public class Properties {
    /**
     * A map containing a priority sorted properties for a specific key. Priority is higher to property values coming
     * from a file with higher priority.
     */
    private final Map<String, PriorityQueue<Property>> properties;
    /**
     * A map containing all properties loaded from a specific url. This is used to remove properties when the source
     * file gets deleted.
     */
    private final Map<String, Map<String, Property>> urlProperties = new HashMap<String, Map<String, Property>>();
    /**
     * Initial capacity of each priority queue
     */
    private static final int PRIORITY_QUEUE_INITIAL_SIZE = 3;
    
    private static Logger logger = LoggerFactory.getLogger();
    
    public Properties() {
        properties = new HashMap<String, PriorityQueue<Property>>();
    }
    
    /**
     * Use this method to fetch a property value. This method returns the property with highest priority and latest
     * update among all the property files.
     * 
     * @param key the key of the value to look for
     * @return the value for the key or null if either the key is absent or value is absent.
     */
    public synchronized Object getProperty(String key) {
        // Returns the head of the key's queue, as ordered by Property.getComparator(). A queue
        // left empty after every source of the key was unloaded also gives null.
        return properties.get(key) != null ? (!properties.get(key).isEmpty() ? properties.get(key).peek().getValue()
                : null) : null;
    }
    
    /**
     * Load properties into our in memory map. This methods affects all references to a particular property key. When you
     * change the property at the source, all references in the java code gets updated lazily.
     * 
     * @param url the url of the properties file to be loaded
     * @throws IOException
     * @throws FileNotFoundException
     */
    public void loadProperties(URL url) throws FileNotFoundException, IOException {
        // Uses Integer.MAX_VALUE as the priority, the far end of the int range from the 0 and 1
        // that PropertyManagerReloaded passes.
        loadProperties(url, Integer.MAX_VALUE);
    }
    
    /**
     * Load properties into our in memory map. This methods affects all references to a particular property key. When you
     * change the property at the source, all references in the java code gets updated lazily.
     * 
     * @param url the url of the properties file to be loaded
     * @param priority The priority of the properties within the file
     * @throws IOException
     * @throws FileNotFoundException
     */
    public synchronized void loadProperties(URL url, int priority) throws FileNotFoundException, IOException {
        // The file is read completely before any map is touched, so an IOException from opening or
        // loading leaves earlier values in place.
        java.util.Properties fileProperties = new java.util.Properties();
        try (InputStream inputStream = url.openStream()) {
            fileProperties.load(inputStream);
        }
        String urlString = url.toString();
        // Keys this url supplied on its last load; whatever is still in the set after the loop has
        // been dropped from the file.
        Set<String> oldPropertyKeys = new HashSet<String>();
        if (urlProperties.get(urlString) != null) {
            oldPropertyKeys.addAll(urlProperties.get(urlString).keySet());
        }
        for (Object propertyKey : fileProperties.keySet()) {
            String key = (String)propertyKey;
            if (!properties.containsKey(key)) {
                // One queue per key, created the first time any file defines it and kept even when
                // it later becomes empty.
                properties.put(key, new PriorityQueue<Property>(PRIORITY_QUEUE_INITIAL_SIZE, Property
                        .getComparator()));
            }
            if (urlProperties.get(urlString) == null) {
                urlProperties.put(urlString, new HashMap<String, Property>());
            }
            Property property = new Property(fileProperties.get(propertyKey), priority);
            // Reloading the same url replaces its earlier Property for the key instead of adding a
            // second entry to the queue.
            if (urlProperties.get(urlString).get(key) != null) {
                properties.get(key).remove(urlProperties.get(urlString).get(key));
            }
            urlProperties.get(urlString).put(key, property);
            properties.get(key).add(property);
            oldPropertyKeys.remove(key);
        }
        // Keys no longer present in the file are taken out of their queues, so lower-ranked
        // sources become visible again.
        for (String oldUnusedKey : oldPropertyKeys) {
            properties.get(oldUnusedKey).remove(urlProperties.get(urlString).get(oldUnusedKey));
        }
    }
    
    /**
     * Remove properties loaded from a particular url
     * 
     * @param url the url of the file to remove.
     * @throws IOException
     */
    public synchronized void unloadProperties(URL url) throws IOException {
        String urlString = url.toString();
        // a deleted directory takes the files loaded from inside it along
        for (String loadedUrl : new ArrayList<String>(urlProperties.keySet())) {
            if (loadedUrl.startsWith(urlString + "/")) {
                unloadProperties(new URL(loadedUrl));
            }
        }
        // A url with nothing loaded directly from it, such as a directory, ends here after its
        // children have been unloaded.
        if (urlProperties.get(urlString) == null) {
            return;
        }
        for (String key : urlProperties.get(urlString).keySet()) {
            Property property = urlProperties.get(urlString).get(key);
            properties.get(key).remove(property);
            logger.info("Removing property with key: {} and value: {}", key, property.getValue());
        }
        urlProperties.remove(urlString);
    }
}
