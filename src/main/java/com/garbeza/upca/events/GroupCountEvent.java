/*
 * Immutable pair of ints shaped like GroupConfigEvent. The bus routes by class, so subscribers to
 * one never receive the other.
 */
package com.garbeza.upca.events;

/** Carries the number of groups and qualifiers set up for a stage. */
public class GroupCountEvent {
    private final int groupCount;
    private final int qualifierCount;

    public GroupCountEvent(int groupCount, int qualifierCount) {
        this.groupCount = groupCount;
        this.qualifierCount = qualifierCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public int getQualifierCount() {
        return qualifierCount;
    }
}
