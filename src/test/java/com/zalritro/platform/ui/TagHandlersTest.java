/*
 * Checks the JSP tag handlers by rendering each one through Pages.render. Most renders use a mock
 * page for "/flights", and the title test also tries an unmapped path. The resource tags build
 * URLs from an attribute kind and a path, with version suffixes and minified forms, or write CMS
 * values. The title tag writes a title mapped from the request URI. The content tag caches what it
 * fetches until propertyChanged clears it.
 */
package com.zalritro.platform.ui;

import static org.junit.Assert.assertEquals;

import com.zalritro.platform.Platform;

import org.junit.BeforeClass;
import org.junit.Test;

public class TagHandlersTest {

    @BeforeClass
    public static void start() {
        Platform.context();
    }

    /**
     * A null minify leaves the choice to the "should.minify" setting, as the next test shows.
     */
    private static String yatraTag(String attribute, String value, String minify) throws Exception {
        YatraTagHandler tag = new YatraTagHandler();
        tag.setAttribute(attribute);
        tag.setValue(value);
        tag.setMinify(minify);
        return Pages.render(tag, "/flights");
    }

    private static String resourceTag(String attribute, String value, String minify) throws Exception {
        ResourceTagHandler tag = new ResourceTagHandler();
        tag.setAttribute(attribute);
        tag.setValue(value);
        tag.setMinify(minify);
        return Pages.render(tag, "/flights");
    }

    @Test
    public void yatraTagWritesResourceUrlsCmsValuesAndMinifiedForms() throws Exception {
        // "jsurl" and "secure_cssurl" add a version, while "imgurl" and "external_js" do not.
        assertEquals("http://static.zalritro.example/js/app.js?ver=101", yatraTag("jsurl", "/app.js", null));
        assertEquals("https://static.zalritro.example/css/site.css?ver=102", yatraTag("secure_cssurl", "/site.css", null));
        assertEquals("http://static.zalritro.example/img/logo.png", yatraTag("imgurl", "/logo.png", null));
        assertEquals("http://cdn.zalritro.example/ext/maps.js", yatraTag("external_js", "/maps.js", null));
        assertEquals("1800-11-2233", yatraTag("contentFromCMS", "support_phone", null));
        // With should.minify on, this tag puts a "min/" directory in the path, and minify "false"
        // on the tag overrides the setting.
        Platform.setting("should.minify", "true");
        try {
            assertEquals("http://static.zalritro.example/js/min/app.js?ver=101", yatraTag("jsurl", "/app.js", null));
            assertEquals("http://static.zalritro.example/js/app.js?ver=101", yatraTag("jsurl", "/app.js", "false"));
        } finally {
            // Restored in finally so other tests see minification off.
            Platform.setting("should.minify", "false");
        }
    }

    @Test
    public void resourceTagWritesVersionedMinifiedAndViewDirForms() throws Exception {
        // This tag minifies by default by inserting ".min" before the extension, and "false" keeps
        // the plain name.
        assertEquals("http://static.zalritro.example/css/site.min.css?ver=102", resourceTag("cssurl", "/site.css", null));
        assertEquals("http://static.zalritro.example/css/site.css?ver=102", resourceTag("cssurl", "/site.css", "false"));
        assertEquals("https://static.zalritro.example/js/app.min.js?ver=101", resourceTag("secure_jsurl", "/app.js", "true"));
        // {VIEWDIR} in the path becomes "desktop" for this request.
        assertEquals("http://static.zalritro.example/img/desktop/logo.png", resourceTag("imgurl", "/{VIEWDIR}/logo.png", null));
        assertEquals("1800-11-2233", resourceTag("contentFromCMS", "support_phone", null));
        assertEquals("http://fresco.zalritro.example/css/widgets/deal.min.css?ver=202", resourceTag("fresco_cssurl", "/widgets/deal.css", null));
        assertEquals("https://fresco.zalritro.example/js/app.min.js?ver=201", resourceTag("fresco_secure_jsurl", "/app.js", null));
        assertEquals("http://persona.zalritro.example/js/persona.js?ver=301", resourceTag("dynapersona_jsurl", "/persona.js", "false"));
        // An unknown attribute writes nothing.
        assertEquals("", resourceTag("unknown", "/x", null));
    }

    @Test
    public void titleTagWritesTheMappedTitleOnly() throws Exception {
        assertEquals("<title>Cheap Flights, Air Tickets</title>", Pages.render(new TitleTagHandler(), "/flights"));
        // A URI with no mapped title writes nothing, not even an empty title element.
        assertEquals("", Pages.render(new TitleTagHandler(), "/unknown"));
    }

    @Test
    public void frescoTagFetchesOnceAndServesItsCacheUntilSettingsChange() throws Exception {
        FrescoTagHandler tag = Platform.bean(FrescoTagHandler.class);
        // The tag comes from the context and may already hold content, so its cache is cleared
        // first.
        tag.propertyChanged();
        tag.setProduct("flights");
        tag.setContent("deals");
        tag.setLangCode("hi");
        String content = "<div class=\"deals\" lang=\"hi\">Weekend deals on domestic flights</div>";
        assertEquals(content, Pages.render(tag, "/flights"));
        // contentCache is read directly from the same package, and one fetch leaves one entry.
        assertEquals(1, tag.contentCache.size());
        // Replacing the one entry shows that the next render reads the cache.
        tag.contentCache.put(tag.contentCache.keySet().iterator().next(), "kept");
        assertEquals("kept", Pages.render(tag, "/flights"));
        // propertyChanged empties the cache, so the next render fetches again.
        tag.propertyChanged();
        assertEquals(content, Pages.render(tag, "/flights"));
    }
}
