package com.zalritro.platform.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns a relative date into a date string (yyyy-MM-dd).
 */
public class DateInterpretter {

    /**
     * @param expression "T" for today
     */
    public String interpretDate(String expression) {
        // Only "T", in either case, is accepted. Null or any other text throws.
        if (!"T".equalsIgnoreCase(expression)) {
            throw new IllegalArgumentException("Unknown date expression " + expression);
        }
        // Formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
