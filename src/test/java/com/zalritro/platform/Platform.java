package com.zalritro.platform;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.stubs.StubServers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;

/**
 * Test support: the stand-in servers and the platform context as Teset's main loads it, once per test run;
 * settings overridden in the environment folder as an operator would.
 */
public class Platform {

    private static ClassPathXmlApplicationContext context;
    private static final Properties overrides = new Properties();

    /**
     * Starts the stub servers, then the context, once. If the stubs fail, the context stays null,
     * so the next call tries again.
     */
    public static synchronized ClassPathXmlApplicationContext context() {
        if (context == null) {
            try {
                StubServers.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            context = new ClassPathXmlApplicationContext("ApplicationContext.xml");
        }
        return context;
    }

    public static <T> T bean(Class<T> type) {
        return context().getBean(type);
    }

    /** Sets (or, with null, removes) a setting in dev/test-override.properties and waits until it is reloaded. */
    public static synchronized void setting(String key, String value) throws Exception {
        PropertyManager properties = bean(PropertyManager.class);
        if (value == null) {
            overrides.remove(key);
        } else {
            overrides.setProperty(key, value);
        }
        // Rewrites the whole overrides set, so values set earlier in this run are kept.
        File file = new File(new ClassPathResource("dev").getFile(), "test-override.properties");
        try (OutputStream out = new FileOutputStream(file)) {
            overrides.store(out, null);
        }
        // Polls up to 200 × 50 ms = 10 s and then returns even if unmatched. Comparing as strings
        // makes a null value wait until the key is gone.
        for (int i = 0; i < 200 && !String.valueOf(value).equals(String.valueOf(properties.getProperty(key))); i++) {
            Thread.sleep(50);
        }
    }

    /** Waits until the condition holds, at most the given seconds. */
    public static boolean await(int seconds, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Checks every 100 ms; 1000L keeps the product in long. The last check after the deadline
        // catches a condition that became true late.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.call()) {
                return true;
            }
        }
        return condition.call();
    }
}
