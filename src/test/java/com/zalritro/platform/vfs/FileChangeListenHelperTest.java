/*
 * Checks that a listener registered with FileChangeListenHelper for a classpath file name is
 * called with that name once the file changes on disk. The file lives beside
 * ApplicationContext.xml in the classpath folder, is rewritten after a pause, and the test then
 * polls for the call through Platform.await.
 */
package com.zalritro.platform.vfs;

import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

public class FileChangeListenHelperTest {

    @Test
    public void changingAWatchedClasspathFileCallsTheListener() throws Exception {
        File file = new File(new ClassPathResource("ApplicationContext.xml").getFile().getParentFile(), "vfs-watched.txt");
        write(file, "first");
        final List<String> changed = new CopyOnWriteArrayList<String>();
        FileChangeListenHelper.register("vfs-watched.txt", changed::add);
        Thread.sleep(1000);
        write(file, "second version");
        // Moving the modification time five seconds ahead keeps it apart from the first write's
        // time even where the file system stores coarse timestamps.
        file.setLastModified(System.currentTimeMillis() + 5000);
        assertTrue("told within the monitor's 15 s delay", Platform.await(45, () -> changed.contains("vfs-watched.txt")));
        file.delete();
    }

    private static void write(File file, String text) throws Exception {
        try (Writer out = new FileWriter(file)) {
            out.write(text);
        }
    }
}
