package com.zalritro.platform.ui;

/**
 * CmsProperties is a helper class that contains property keys for the Yatra
 * resource locations and versions.
 */
public class CmsProperties {

    ///////////////////////////////////////////////////////////////////////////
    // CONFIGURATION KEYS
    
    /** Yatra Location for JavaScript resources. */
    public static final String JS_URI          = "yatra.js.location";

    /** Version number for Yatra JavaScript resources. */
    public static final String JS_VERSION      = "yatra.js.version";
    
    /** Yatra Location for Image resources. */
    public static final String IMG_URI         = "yatra.img.location";

    /** Version number for Yatra Image resources. */
    public static final String IMG_VERSION     = "yatra.img.version";
    
    /** Yatra Location for CSS resources. */
    public static final String CSS_URI         = "yatra.css.location";

    /** Version number for Yatra CSS resources. */
    public static final String CSS_VERSION     = "yatra.css.version";
    
    /** External Yatra Location for JavaScript resources. */
    public static final String EXTERNAL_JS_URI = "yatra.external.js.location";
    
 // Secure Resources    
    /** Secure Yatra Location for JavaScript resources. */
    public static final String SECURE_JS_URI        = "secure.yatra.js.location";

    /** Version number for secure Yatra JavaScript resources. */
    public static final String SECURE_JS_VERSION    = "secure.yatra.js.version";
    
    /** secure Yatra Location for Image resources. */
    public static final String SECURE_IMG_URI       = "secure.yatra.img.location";

    /** Version number for secure Yatra Image resources. */
    public static final String SECURE_IMG_VERSION   = "secure.yatra.img.version";
    
    /** Secure Yatra Location for CSS resources. */
    public static final String SECURE_CSS_URI       = "secure.yatra.css.location";

    /** Version number for secure Yatra CSS resources. */
    public static final String SECURE_CSS_VERSION   = "secure.yatra.css.version";

} // class CmsProperties
