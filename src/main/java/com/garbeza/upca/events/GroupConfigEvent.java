/*
 * Immutable pair of ints, group count then qualifier count. Swapping the two constructor arguments
 * still compiles, so callers must keep that order.
 */
package com.garbeza.upca.events;

/** Carries the number of groups and qualifiers chosen for a stage. */
public class GroupConfigEvent {
    private final int groupCount;
    private final int qualifierCount;

    public GroupConfigEvent(int groupCount, int qualifierCount) {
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
