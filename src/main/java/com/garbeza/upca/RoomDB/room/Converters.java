/*
 * Room calls each static pair in both directions, so what a writer produces must stay readable by
 * its reader. Both pairs map null to null, which keeps a null list distinct from an empty one.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.Date;

/**
 * Column forms of the PostUpload fields SQLite has no type for: a Date as its epoch milliseconds,
 * a list of user ids as their comma-separated text.
 */
public class Converters {

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static String fromIntegerList(ArrayList<Integer> list) {
        if (list == null) {
            return null;
        }
        // [4, 17] becomes "4,17". An empty list becomes an empty string, and toIntegerList turns
        // that back into an empty list because split yields one empty piece, which is skipped.
        StringBuilder builder = new StringBuilder();
        for (Integer id : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    @TypeConverter
    public static ArrayList<Integer> toIntegerList(String value) {
        if (value == null) {
            return null;
        }
        ArrayList<Integer> list = new ArrayList<>();
        for (String id : value.split(",")) {
            if (!id.isEmpty()) {
                // A piece that is not a plain base-10 int, such as one with spaces, throws
                // NumberFormatException.
                list.add(Integer.valueOf(id));
            }
        }
        return list;
    }
}
