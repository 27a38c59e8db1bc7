/*
 * Resolves a tag whose attribute matches the configured context, ignoring case, by looking up the
 * tag's value as a config key in a CMS data service. The service comes from the Spring bean
 * factory. Any other attribute, or any exception during the lookup, yields null.
 */
package com.zalritro.platform.ui.tag;

import com.zalritro.platform.cms.CMSDataService;
import com.zalritro.platform.commons.utils.YatraSpringFactory;
import com.zalritro.platform.ui.ResourceTagHandler;

import org.apache.log4j.Logger;

public class CMSResourceFinder implements ResourceFinder {

	private static final Logger logger = Logger.getLogger(CMSResourceFinder.class);
	private String context;
	private CMSDataService cmsDataService = null;

	public CMSResourceFinder(String context) {
		this.context = context;
	}

	@Override
	public String find(ResourceTagHandler resourceTagHandler) {
		String attribute = resourceTagHandler.getAttribute();

		String contentName = resourceTagHandler.getValue();
		if (context.equalsIgnoreCase(attribute)) {
			try {
				return getCmsDataService().getConfigValue(contentName);
			}
			catch (Exception e) {
				logger.error("Exception caught while processing tag for CMS content - " + contentName + e.getMessage());
			}
		}
		return null;
	}

	/**
	 * The service is fetched on first use rather than in the constructor, then cached in the field
	 * for later calls.
	 */
	private CMSDataService getCmsDataService() {
		if (this.cmsDataService == null) {
			this.cmsDataService = (CMSDataService) YatraSpringFactory.getBean("cmsDataServiceImpl", false);
		}
		return this.cmsDataService;
	}

}
