/*
 * Tests the platform's layered settings. Environment values override common ones, and the typed
 * getters have defaults for missing keys. Files added to or removed from the dev folder are picked
 * up while the platform runs. A reload notifies listeners, which shows here as the memcached
 * client mapper replacing its client and shutting the old one down. A folder inside the settings
 * folder is not read as a settings file, and files loaded by several threads at once keep every
 * key.
 */
package com.zalritro.platform.properties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.properties.reader.ArrayPropertyReader;
import com.zalritro.platform.properties.reader.TypedPropertyReader;
import com.zalritro.platform.remotecache.client.MemCachedClientMapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import net.spy.memcached.MemcachedClient;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

public class SettingsTest {

    @Test
    public void environmentWinsOverCommonAndValuesReadTyped() {
        PropertyManager properties = Platform.bean(PropertyManager.class);
        // dev- is the value the dev environment supplies for this key.
        assertEquals("dev-", properties.getProperty("cache.prefix.product.type"));
        assertEquals(Integer.valueOf(6379), properties.getPropertyAsInt("redis.port"));
        // A missing key gives null as a Long, false as a boolean, an empty string from
        // getNonNullProperty and the supplied fallback from the two-argument getter.
        assertNull(properties.getPropertyAsLong("no.such.key"));
        assertFalse(properties.getPropertyAsBoolean("no.such.key"));
        assertEquals("", properties.getNonNullProperty("no.such.key"));
        assertEquals("fallback", properties.getProperty("no.such.key", "fallback"));
        TypedPropertyReader typed = Platform.bean(TypedPropertyReader.class);
        assertEquals(6379, typed.getInteger("redis.port"));
        assertTrue(typed.getBoolean("default.cache"));
    }

    @Test
    public void changedFileIsReloadedListenersToldAndDeletedFileForgotten() throws Exception {
        final PropertyManager properties = Platform.bean(PropertyManager.class);
        MemCachedClientMapper mapper = Platform.bean(MemCachedClientMapper.class);
        final MemcachedClient before = mapper.get("127.0.0.1:11211");
        final File file = new File(new ClassPathResource("dev").getFile(), "reload-test.properties");
        try (Writer out = new FileWriter(file)) {
            // Common settings give redis.timeout as 2000. Seeing 900 shows that this file
            // overrides it, and seeing 2000 again shows that the file was removed.
            out.write("reload.test.list=4,5,6\nredis.timeout=900\n");
        }
        assertTrue(Platform.await(10, () -> "900".equals(properties.getProperty("redis.timeout"))));
        assertArrayEquals(new int[] { 4, 5, 6 }, Platform.bean(ArrayPropertyReader.class).getIntegers("reload.test.list"));
        // The mapper is expected to drop its clients on reload, so the same address now yields a
        // different client.
        assertNotSame("listener told: clients dropped", before, mapper.get("127.0.0.1:11211"));
        assertTrue("dropped client shut down", Platform.await(5, () -> {
            try {
                // A memcached client that has been shut down throws IllegalStateException when
                // used, and that is how the old client's shutdown is detected.
                before.get("any");
                return false;
            } catch (IllegalStateException e) {
                return true;
            }
        }));
        file.delete();
        assertTrue("keys gone, common value back", Platform.await(10,
                () -> properties.getProperty("reload.test.list") == null && "2000".equals(properties.getProperty("redis.timeout"))));
    }

    @Test
    public void changedFolderIsNoSettingsFile() throws Exception {
        File folder = new File(new ClassPathResource("dev").getFile(), "more");
        File inside = new File(folder, "more.properties");
        folder.mkdir();
        try {
            inside.createNewFile();
            folder.setLastModified(System.currentTimeMillis() - 60000);
            // Platform.setting rewrites the override file and waits for it to load, which gives
            // the folder a reload to take part in.
            Platform.setting("folder.test", "after the folder");
            assertNull(Platform.bean(PropertyManager.class).getProperty("more.properties"));
        } finally {
            inside.delete();
            folder.delete();
        }
    }

    @Test
    public void filesLoadedAtOnceLoseNoSetting() throws Exception {
        // This is the platform's Properties class from this package, not java.util.Properties. All
        // four threads share this one instance.
        final Properties properties = new Properties();
        List<Thread> loaders = new ArrayList<Thread>();
        for (int file = 0; file < 4; file++) {
            final File settings = File.createTempFile("settings", ".properties");
            settings.deleteOnExit();
            try (Writer out = new FileWriter(settings)) {
                // 5000 keys per file make the loads long enough to overlap, so a write lost during
                // concurrent loading would show up.
                for (int i = 0; i < 5000; i++) {
                    out.write("file" + file + ".key" + i + "=" + i + "\n");
                }
            }
            loaders.add(new Thread(() -> {
                try {
                    properties.loadProperties(settings.toURI().toURL());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
        for (Thread loader : loaders) {
            loader.start();
        }
        for (Thread loader : loaders) {
            loader.join();
        }
        // Every one of the 4 x 5000 keys must hold its own index as its value.
        for (int file = 0; file < 4; file++) {
            for (int i = 0; i < 5000; i++) {
                assertEquals(String.valueOf(i), properties.getProperty("file" + file + ".key" + i));
            }
        }
    }
}
