/*
 * Declares no fields, so both Java serialization and Gson round-trip it empty.
 */
package com.garbeza.upca.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CricketTeamInfo implements Serializable {
}
