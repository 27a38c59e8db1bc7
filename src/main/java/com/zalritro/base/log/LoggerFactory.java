package com.zalritro.base.log;

/**
 * Hands out loggers: as a bean by class, or statically for the calling class.
 */
public class LoggerFactory {

    public Logger getLogger(Class<?> clazz) {
        return new Logger(org.slf4j.LoggerFactory.getLogger(clazz));
    }

    public static Logger getLogger() {
        // Frame 0 is this method, so frame 1 is the class that called getLogger().
        String caller = new Throwable().getStackTrace()[1].getClassName();
        return new Logger(org.slf4j.LoggerFactory.getLogger(caller));
    }
}
