/*
 * Declares no fields, so Gson builds an empty instance and ignores any JSON members.
 */
package com.garbeza.upca.api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TagInfo implements Serializable {
}
