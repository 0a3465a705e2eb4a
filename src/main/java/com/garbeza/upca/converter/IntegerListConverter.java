package com.garbeza.upca.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Converts an Integer list to a JSON array string and back, passing null through both ways. For
 * example, [3, 7] becomes "[3,7]" and an empty list becomes "[]".
 */
public class IntegerListConverter {


    // Serializes the id list to a JSON string
    public static String toJson(ArrayList<Integer> taggedUserIds) {
        if (taggedUserIds == null)

        {

            return null;

        } else {

            Gson gson = new Gson();
            return gson.toJson(taggedUserIds, new TypeToken<ArrayList<Integer>>() {

            }.getType());


        }

    }


    // Parses a JSON string back into the id list
    public static ArrayList<Integer> fromJson(String json)

    {


        if (json == (null)) {

            return null;

        } else {

            Gson gson = new Gson();

            // The TypeToken keeps the elements as Integer; a raw list type would make Gson give
            // Doubles.
            return gson.fromJson(json, new TypeToken<ArrayList<Integer>>() {
            }.getType());


        }

    }

}
