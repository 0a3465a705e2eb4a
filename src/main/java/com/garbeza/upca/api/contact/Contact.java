/*
 * Holds one contact as plain public mutable fields, with no methods, which the invite screen reads
 * and writes directly.
 */
package com.garbeza.upca.api.contact;

import android.graphics.Bitmap;

/**
 * One address-book entry on the invite screen, with the app's answer about it: whether the
 * number is registered, a friend, already asked, and whether the status still has to be fetched.
 */
public class Contact {
    public String name;
    public String number;
    public String email;
    public Bitmap photo;
    /** Background colour resource of the initials, kept so a rebound row keeps its colour. */
    public Integer colorhexa;
    public Integer userid;
    public Integer registered;
    public Integer friend;
    public Integer requested;
    /** True until the status request for this number has been answered. */
    public Boolean check = true;
    /** True until an invite has been sent. */
    public Boolean checkInvite = true;
    /**
     * Starts false, unlike check and checkInvite, so the status stays hidden until code sets it.
     */
    public Boolean isStatusVisible = false;
}
