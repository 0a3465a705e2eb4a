/*
 * Plain holder, not a Room entity, pairing balls left and wickets lost with a resource String and
 * an id; accessors store and return values unchanged.
 */
package com.garbeza.upca.model2;

public class ResourceState {
    private int balls_left;
    private int id;
    /**
     * resource is kept as a String and is null until setResource is called.
     */
    private String resource;
    private int wickets_lost;


    public int getBallsLeft() {
        return this.balls_left;
    }

    public int getId() {
        return this.id;
    }

    public void setWicketsLost(int i) {
        this.wickets_lost = i;
    }


    public int getWicketsLost() {
        return this.wickets_lost;
    }

    public void setBallsLeft(int i) {
        this.balls_left = i;
    }

    public void setId(int i) {
        this.id = i;
    }

    public String getResource() {
        return this.resource;
    }


    public void setResource(String str) {
        this.resource = str;
    }
}
