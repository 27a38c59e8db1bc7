/*
 * Registered as the Spring service named resourceFinder, this combines several finders and asks
 * each in turn to resolve a tag. Each finder claims only tags whose attribute matches its context,
 * so the list maps attribute names to resolution rules. The first non-null answer wins, and null
 * means no finder handled the tag.
 */
package com.zalritro.platform.ui.tag;

import com.zalritro.platform.ui.ResourceTagHandler;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("resourceFinder")
public class ChainedResourceFinder implements ResourceFinder{

	/**
	 * Order matters because earlier finders answer first, and the list is filled only in the
	 * constructor.
	 */
	List<ResourceFinder> finders = new ArrayList<ResourceFinder>();
	
	
	public ChainedResourceFinder() {
		// Arguments are the claimed attribute, the location property key, the version property
		// key, whether minified files are allowed, and the extension to rewrite. Image and
		// external entries pass no version or extension and never minify.
		finders.add(new ResourceFinderImpl("cssurl", "yatra.css.location", "yatra.css.version",true,".css"));
		finders.add(new ResourceFinderImpl("jsurl", "yatra.js.location", "yatra.js.version",true,".js"));
		finders.add(new ResourceFinderImpl("imgurl", "yatra.img.location",null,false,null));
		finders.add(new ResourceFinderImpl("secure_cssurl", "secure.yatra.css.location", "secure.yatra.css.version",true,".css"));
		finders.add(new ResourceFinderImpl("secure_jsurl", "secure.yatra.js.location", "secure.yatra.js.version",true,".js"));
		finders.add(new ResourceFinderImpl("secure_imgurl", "secure.yatra.img.location",null,false,null));
		finders.add(new ResourceFinderImpl("external_js", "yatra.external.js.location",null,false,null));
		// A failed CMS lookup also returns null, so the loop moves on to later finders.
		finders.add(new CMSResourceFinder("contentFromCMS"));
		finders.add(new ResourceFinderImpl("fresco_cssurl", "fresco.yatra.css.location", "fresco.yatra.css.version",true,".css"));
		finders.add(new ResourceFinderImpl("fresco_jsurl", "fresco.yatra.js.location", "fresco.yatra.js.version",true,".js"));
		finders.add(new ResourceFinderImpl("fresco_imgurl", "fresco.yatra.img.location",null,false,null));
		finders.add(new ResourceFinderImpl("fresco_secure_cssurl", "fresco.secure.yatra.css.location", "fresco.secure.yatra.css.version",true,".css"));
		finders.add(new ResourceFinderImpl("fresco_secure_jsurl", "fresco.secure.yatra.js.location", "fresco.secure.yatra.js.version",true,".js"));
		finders.add(new ResourceFinderImpl("fresco_secure_imgurl", "fresco.secure.yatra.img.location",null,false,null));
		finders.add(new ResourceFinderImpl("fresco_external_js", "fresco.yatra.external.js.location",null,false, null));
		finders.add(new ResourceFinderImpl("dynapersona_jsurl", "dyna.persona.yatra.js.location", "dyna.persona.yatra.js.version", true, ".js"));

	}

	@Override
	public String find(ResourceTagHandler resourceTagHandler) {
		String url = null;
		
		for(ResourceFinder finder:finders){
			url = finder.find(resourceTagHandler);
			if(url!=null){
				break;
			}
		}
		
		return url;
	}
}
