/*
 * Holds the attribute names a resource tag matches, ignoring case, to choose what it prints: a JS,
 * CSS or image location, the secure form of each, content from the CMS, or an external JS
 * location. The fresco-prefixed names follow the same pattern under a fresco prefix.
 */
package com.zalritro.platform.ui;

public final class CmsConstants {
    public static final String YATRA_JS_URL = "jsurl";
    public static final String YATRA_CSS_URL = "cssurl";
    public static final String YATRA_IMG_URL = "imgurl";
    public static final String SECURE_YATRA_JS_URL = "secure_jsurl";
    public static final String SECURE_YATRA_CSS_URL = "secure_cssurl";
    public static final String SECURE_YATRA_IMG_URL = "secure_imgurl";
    public static final String CONTENT_FROM_CMS = "contentFromCMS";
    public static final String EXTERNAL_JS = "external_js";
    public static final String FRESCO_YATRA_JS_URL = "fresco_jsurl";
    public static final String FRESCO_YATRA_CSS_URL = "fresco_cssurl";
    public static final String FRESCO_YATRA_IMG_URL = "fresco_imgurl";
    public static final String FRESCO_SECURE_YATRA_JS_URL = "fresco_secure_jsurl";
    public static final String FRESCO_SECURE_YATRA_CSS_URL = "fresco_secure_cssurl";
    public static final String FRESCO_SECURE_YATRA_IMG_URL = "fresco_secure_imgurl";
    public static final String FRESCO_EXTERNAL_JS = "fresco_external_js";
}
