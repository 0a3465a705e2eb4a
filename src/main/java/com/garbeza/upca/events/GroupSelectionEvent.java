/*
 * Holds a group count, a qualifier count and a String-keyed map of team counts, all fixed at
 * construction. The map is kept as given, not copied.
 */
package com.garbeza.upca.events;

/** Posted when groups, qualifiers and teams per group are chosen. */
public class GroupSelectionEvent {
    private final int noOfGroups;
    private final int noOfQualifiers;
    private final java.util.Map<String, Integer> noOfTeamsInAGroup;

    public GroupSelectionEvent(int noOfGroups, int noOfQualifiers, java.util.Map<String, Integer> noOfTeamsInAGroup) {
        this.noOfGroups = noOfGroups;
        this.noOfQualifiers = noOfQualifiers;
        this.noOfTeamsInAGroup = noOfTeamsInAGroup;
    }
}
