/*
 * Gson model holding one album_id; boxed, so a missing key reads as null.
 */
package com.garbeza.upca.objects.autoComplete.moment.album;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AlbumData implements Serializable {
    @SerializedName("album_id")
    private Integer albumId;
    public Integer getAlbumId() { return albumId; }
}
