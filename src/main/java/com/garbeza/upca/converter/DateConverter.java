/*
 * Converts between a Date and its epoch-millisecond long, both ways, using Date's millisecond
 * constructor and getTime.
 */
package com.garbeza.upca.converter;

import java.util.Date;

public class DateConverter {

    public static Date toDate(long timeStamp) {
        return new Date(timeStamp);
    }

    public static long toMillis(Date date) {
        long timeStamp = date.getTime();
        return timeStamp;
    }
}
