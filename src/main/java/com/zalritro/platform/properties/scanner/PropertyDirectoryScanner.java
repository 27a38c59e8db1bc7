package com.zalritro.platform.properties.scanner;

import com.zalritro.base.environment.Environment;
import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.stereotype.Component;

/**
 * Class to provide interfaces for scanning directories for property files.
 *
 */
@Component
public class PropertyDirectoryScanner {

	@Autowired
	private Environment environment;
	/**
	 * Static, but set from an instance method at injection, so logging works only after a bean has
	 * been wired.
	 */
	private static Logger logger;

	@Autowired
	public void initiliazeLogger( LoggerFactory loggerFactory ) {
		logger = loggerFactory.getLogger( this.getClass() );
	}

	private static final String classPathPattern = "classpath*:/{0}/**/*.properties";

	/**
	 * Pattern for property files under the common/ directory of the classpath
	 */
	private static final String commonClassPathPattern = "classpath*:/common/**/*.properties";

	/**
	 * Returns all property files URLs (absolute paths) found in the classpath under the
	 * directory named after the environment domain's short name, in lower case.
	 * 
	 * @return List of URLs, or Empty List
	 */
	public List<URL> getEnvironmentPropertyFileUrls() {
		ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		Resource[] resources;
		List<URL> fileUrls = new ArrayList<URL>();

		try {
			resources = resolver.getResources(MessageFormat.format(classPathPattern, environment.getDomain().getShortName().toLowerCase()));
		} catch ( IOException e) {
			// A failed lookup is logged and yields an empty list instead of an exception, so
			// callers cannot tell it apart from no files found.
			logger.error("IO Exception while getting class path property files ", new Object[]{e});
			return fileUrls;
		}

		for (Resource resource : resources)
			try {
				// A resource whose URL cannot be resolved is logged and skipped. The others are
				// still returned.
				fileUrls.add(resource.getURL());
			} catch (IOException e) {
				logger.error("Error while fetching URL for resource {} with exception", new Object[]{resource.toString(), e});
			}

		return fileUrls;
	}

	/**
	 * Returns all the common property files URLs(absolute paths) from class path 
	 * under the common/ directory
	 * 
	 * @return List of URLs, or Empty List
	 */
	public List<URL> getCommonPropertyFileUrls() {
		ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		Resource[] resources;
		List<URL> fileUrls = new ArrayList<URL>();

		try {
			resources = resolver.getResources(commonClassPathPattern);
		} catch ( IOException e ) {
			// Same as the environment lookup: the error is logged and an empty list is returned.
			logger.error("IO Exception while getting class path property files ", new Object[]{e});
			return fileUrls;
		}

		for (Resource resource : resources)
			try {
				fileUrls.add(resource.getURL());
			} catch (IOException e) {
				logger.error("Error while fetching URL for resource {} with exception", new Object[]{resource.toString(), e});
			}

		return fileUrls;
	}
}
