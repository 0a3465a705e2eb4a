package com.garbeza.upca.social.feed.pages.response.data.type;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PageType implements Serializable {
}
