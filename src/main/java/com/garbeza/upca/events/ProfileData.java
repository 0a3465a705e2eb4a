/*
 * Mutable holder for three location strings with plain getters and setters; every field stays null
 * until its setter is called, so readers must allow for missing values.
 */
package com.garbeza.upca.events;

/** The location of a profile (country, state, city), handed to the location screens as a sticky event. */
public class ProfileData {
    private String country;
    private String state;
    private String city;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
