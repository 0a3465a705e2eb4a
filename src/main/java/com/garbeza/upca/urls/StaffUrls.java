/*
 * Builds a paged team staff path and returns the fixed delete staff endpoint.
 */
package com.garbeza.upca.urls;

public class StaffUrls {

    /**
     * teamStaffUrl(4, 2) ends in team/4/staff/?page=2.
     */
    public static String teamStaffUrl(int teamId, int pageNo){
        return "https://www.cricket-app.example/api/v1/new/team/" + teamId + "/staff/?page=" + pageNo;
    }

    public static String deleteStaffUrl(){
        return "https://www.cricket-app.example/api/v1/delete_staff";
    }
}
