/*
 * Holds the single Properties instance that the watcher threads also update, and fills it with
 * every common and environment property file once the bean is built. Common files get priority 1
 * and environment files priority 0. Because the Property comparator puts the smallest number at
 * the head of each key's queue, an environment value hides a common one for the same key
 * regardless of load order.
 */
package com.zalritro.platform.properties.manager;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.properties.Properties;
import com.zalritro.platform.properties.scanner.PropertyDirectoryScanner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class is responsible for managing properties within the same application instance. Environment properties take
 * precedence over common properties.
 */
@Component
public class PropertyManagerReloaded {
    
    private static Logger logger;
    
    /**
     * A lower number means higher precedence; the watcher uses 0 and 1 the same way for reloaded
     * files.
     */
    private static int COMMON_PROPERTIES_PRIORITY = 1;
    private static int ENVIRONMENT_PROPERTIES_PRIORITY = 0;
    
    @Autowired
    public void initiliazeLogger(LoggerFactory loggerFactory) {
        logger = loggerFactory.getLogger(this.getClass());
    }
    
    private final Properties properties = new Properties();
    
    @Autowired
    private PropertyDirectoryScanner propertyDirectoryScanner;
    
    public Properties getProperties() {
        return properties;
    }
    
    @PostConstruct
    public void loadAllProperties() {
        loadCommonProperties();
        loadEnvironmentProperties();
    }
    
    private void loadEnvironmentProperties() {
        logger.info("Initiating property loading from all .properties files");
        List<URL> propertyFileUrls = propertyDirectoryScanner.getEnvironmentPropertyFileUrls();
        int size = propertyFileUrls.size();
        // Walking the list backwards loads its first entries last. Within one priority a newer
        // timestamp sorts first, so an earlier file in the scanner's list wins a shared key
        // whenever the loads fall in different milliseconds.
        for (int i = size - 1; i >=0; i --) { 
            URL url = propertyFileUrls.get(i);
            try {
                getProperties().loadProperties(url, ENVIRONMENT_PROPERTIES_PRIORITY);
            } catch (FileNotFoundException e) {
                // A failing file is logged and skipped, so the remaining files still load.
                logger.error("Property file not found {}", url.toString(), e);
            } catch (IOException e) {
                logger.error("Error while loading properties from file {}", url.toString(), e);
            }
        }
    }
    
    private void loadCommonProperties() {
        logger.info("Initiating property loading from all .properties files");
        List<URL> propertyFileUrls = propertyDirectoryScanner.getCommonPropertyFileUrls();
        int size = propertyFileUrls.size();
        for (int i = size - 1; i >=0; i --) {
            URL url = propertyFileUrls.get(i);
            try {
                getProperties().loadProperties(url, COMMON_PROPERTIES_PRIORITY);
            } catch (FileNotFoundException e) {
                logger.error("Property file not found {}", url.toString(), e);
            } catch (IOException e) {
                logger.error("Error while loading properties from file {}", url.toString(), e);
            }
        }
    }
}
