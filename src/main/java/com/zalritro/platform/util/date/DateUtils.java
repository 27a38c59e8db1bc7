package com.zalritro.platform.util.date;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * @return now, cut to the start of the hour
     */
    public static Date CurrentHour() {
        Calendar calendar = Calendar.getInstance();
        // The hour stays unchanged, so 14:37:12.500 becomes 14:00:00.000 in the default time zone.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
