/*
 * This returns one fixed address; nothing is read from the session.
 */
package com.garbeza.upca.urls;

public class SessionHelper {

    /** The sports a user can pick. */
    public static String getSportList() {
        return "https://www.cricket-app.example/api/v1/sport_list";
    }
}
