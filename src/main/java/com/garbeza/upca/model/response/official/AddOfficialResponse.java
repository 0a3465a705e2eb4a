/*
 * Decodes the reply to adding officials with Gson. Each entry reuses OfficialListResponse's
 * OfficialItem, so both replies share one item type.
 */
package com.garbeza.upca.model.response.official;

import com.garbeza.upca.model.response.official.OfficialListResponse;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AddOfficialResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * Read from a top-level officials key rather than from a nested data page; the field is null
     * when the key is absent.
     */
    @SerializedName("officials")
    private List<OfficialListResponse.OfficialListData.OfficialItem> officials;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public List<OfficialListResponse.OfficialListData.OfficialItem> getOfficials() { return officials; }
}
