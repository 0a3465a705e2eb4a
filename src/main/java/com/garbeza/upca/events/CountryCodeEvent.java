/*
 * Immutable holder of the code as a String, kept exactly as given, so any formatting is left to
 * the poster.
 */
package com.garbeza.upca.events;

/** Carries the country code picked in a country picker. */
public class CountryCodeEvent {
    private final String countryCode;

    public CountryCodeEvent(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
