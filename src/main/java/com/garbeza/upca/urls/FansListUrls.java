/*
 * Builds the fans list address and the fixed fans endpoint.
 */
package com.garbeza.upca.urls;

import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.session.UserSession;

public class FansListUrls {
    /**
     * The user_id value is read from UserSession at call time rather than taken from the
     * arguments.
     */
    public static String fansListUrl(String fantType,Integer userId){
        return "https://www.cricket-app.example/api/v1/get_fans_list?fantype="+fantType+"&user_id="+ UserSession.getUserId(AppApplication.getInstance().getApplicationContext())+"&page="+userId;
    }

    public static String fansUrl(){
        return "https://www.cricket-app.example/api/v1/fans";
    }
}
