/*
 * Registers a Spring configuration whose only effect is importing three XML bean-definition files
 * from the classpath into the context.
 */
package com.zalritro.platform.service.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

@Configuration
@ImportResource({
	"classpath:com/zalritro/platform/service/config/http_client.xml",
	"classpath:com/zalritro/platform/service/config/property_config.xml",
	"classpath:com/zalritro/platform/service/config/url_processor.xml"
})
public class ServiceConfiguration {

}
