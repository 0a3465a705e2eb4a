/*
 * Keeps official selections in static lists shared across the whole process; every getter hands
 * back the live list itself, so a change made through any caller is seen by all the others. Lists
 * come in three kinds: ids, display strings, and whole OfficialItem objects. Nothing here clears
 * or syncs the lists, so keeping them consistent and resetting them between uses falls to the
 * callers.
 */
package com.garbeza.upca.model.response.selection;

import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Officials picked while setting up a match or tournament, kept for the app's lifetime so that
 * the selection screens and the create screens share them.
 */
public final class OfficialSelectionCache {
    /**
     * Each list is created once and never replaced because the fields are final, so a reference a
     * screen keeps stays the same list for the life of the process.
     */
    private static final List<Integer> selectedIds = new ArrayList<>();
    private static final List<Integer> officialIds = new ArrayList<>();
    private static final List<Integer> umpireIdList = new ArrayList<>();
    private static final List<Integer> scorerIdList = new ArrayList<>();
    private static final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * String lists such as names and images are not tied to any id list here; if callers use them
     * as parallel lists, they alone keep the indexes matched.
     */
    private static final List<String> selectedRoles = new ArrayList<>();
    private static final List<String> officialRoles = new ArrayList<>();
    private static final List<String> officialNames = new ArrayList<>();
    private static final List<String> officialImages = new ArrayList<>();
    private static final List<String> selectedOfficialNames = new ArrayList<>();
    private static final List<String> selectedOfficialRoleNames = new ArrayList<>();
    private static final List<String> selectedOfficialImages = new ArrayList<>();
    private static final List<String> roleList = new ArrayList<>();
    private static final List<String> namesA = new ArrayList<>();
    private static final List<String> namesB = new ArrayList<>();
    /**
     * These lists hold parsed OfficialItem objects, so the same official can sit in several lists
     * at once, and a change to one object shows up in every list that holds it.
     */
    private static final List<OfficialItem> selectedOfficials = new ArrayList<>();
    private static final List<OfficialItem> officialList = new ArrayList<>();
    private static final List<OfficialItem> checkedOfficials = new ArrayList<>();
    private static final List<OfficialItem> matchOfficials = new ArrayList<>();
    private static final List<OfficialItem> officialsA = new ArrayList<>();
    private static final List<OfficialItem> officialsB = new ArrayList<>();
    private static final List<OfficialItem> umpireList = new ArrayList<>();
    private static final List<OfficialItem> scorerList = new ArrayList<>();
    private static final List<OfficialItem> refereeList = new ArrayList<>();
    private static final List<OfficialItem> commentatorList = new ArrayList<>();
    private static final List<OfficialItem> umpiresA = new ArrayList<>();
    private static final List<OfficialItem> umpiresB = new ArrayList<>();
    private static final List<OfficialItem> scorers = new ArrayList<>();

    /**
     * The private constructor makes the class only a holder of static state; it is never
     * instantiated.
     */
    private OfficialSelectionCache() {
    }

    /**
     * Returns the shared list and not a copy, so add, remove and clear on the result change the
     * cache directly.
     */
    public static List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public static List<Integer> getOfficialIds() {
        return officialIds;
    }

    public static List<Integer> getUmpireIdList() {
        return umpireIdList;
    }

    public static List<Integer> getScorerIdList() {
        return scorerIdList;
    }

    public static List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public static List<String> getSelectedRoles() {
        return selectedRoles;
    }

    public static List<String> getOfficialRoles() {
        return officialRoles;
    }

    public static List<String> getOfficialNames() {
        return officialNames;
    }

    public static List<String> getOfficialImages() {
        return officialImages;
    }

    public static List<String> getSelectedOfficialNames() {
        return selectedOfficialNames;
    }

    public static List<String> getSelectedOfficialRoleNames() {
        return selectedOfficialRoleNames;
    }

    public static List<String> getSelectedOfficialImages() {
        return selectedOfficialImages;
    }

    public static List<String> getRoleList() {
        return roleList;
    }

    public static List<String> getNamesA() {
        return namesA;
    }

    public static List<String> getNamesB() {
        return namesB;
    }

    public static List<OfficialItem> getSelectedOfficials() {
        return selectedOfficials;
    }

    public static List<OfficialItem> getOfficialList() {
        return officialList;
    }

    public static List<OfficialItem> getCheckedOfficials() {
        return checkedOfficials;
    }

    public static List<OfficialItem> getMatchOfficials() {
        return matchOfficials;
    }

    public static List<OfficialItem> getOfficialsA() {
        return officialsA;
    }

    public static List<OfficialItem> getOfficialsB() {
        return officialsB;
    }

    public static List<OfficialItem> getUmpireList() {
        return umpireList;
    }

    public static List<OfficialItem> getScorerList() {
        return scorerList;
    }

    public static List<OfficialItem> getRefereeList() {
        return refereeList;
    }

    public static List<OfficialItem> getCommentatorList() {
        return commentatorList;
    }

    public static List<OfficialItem> getUmpiresA() {
        return umpiresA;
    }

    public static List<OfficialItem> getUmpiresB() {
        return umpiresB;
    }

    public static List<OfficialItem> getScorers() {
        return scorers;
    }

    /**
     * Appends without checking for duplicates or null, so calling it twice with one id stores that
     * id twice.
     */
    public static void addOfficialId(Integer id) {
        officialIds.add(id);
    }

    /**
     * Adds to officialNames only; nothing here also adds an id, so any pairing with officialIds
     * depends on callers calling both in the same order.
     */
    public static void addOfficialName(String name) {
        officialNames.add(name);
    }
}
