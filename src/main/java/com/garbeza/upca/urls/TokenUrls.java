/*
 * Returns the fixed add_token endpoint; it takes no input.
 */
package com.garbeza.upca.urls;

public class TokenUrls {

    public static String addTokenUrl(){
        return "https://www.cricket-app.example/api/v1/add_token";
    }
}
