/*
 * Mutable pair of two strings held in the public fields first and second.
 */
package com.garbeza.upca.utils;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String s1, String s2) {
        first = s1;
        second = s2;
    }
}
