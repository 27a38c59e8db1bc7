package com.zalritro.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in support: loads the stand-ins' data files from stubdata/ on the classpath.
 */
public class StubData {

    public static Properties load(String name) {
        Properties properties = new Properties();
        InputStream in = StubData.class.getResourceAsStream("/stubdata/" + name);
        if (in == null) {
            throw new IllegalStateException("No stub data file " + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }

    public static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
