package com.zalritro.base.log;

/**
 * Logger with {} placeholders, handed on to SLF4J; a trailing Throwable among the arguments is logged with its stack trace.
 */
public class Logger {

    private final org.slf4j.Logger logger;

    /**
     * Package-private, so loggers come from LoggerFactory or other classes of this package.
     */
    Logger(org.slf4j.Logger logger) {
        this.logger = logger;
    }

    /**
     * The arguments fill the {} placeholders in order.
     */
    public void info(String message, Object... args) {
        logger.info(message, args);
    }

    public void warn(String message, Object... args) {
        logger.warn(message, args);
    }

    public void error(String message, Object... args) {
        logger.error(message, args);
    }
}
