/*
 * Gson-mapped version-check reply: status and message wrap Data, which wraps VersionInfo holding
 * the version string and a force_update flag; callers walk getData().getVersionInfo() and must
 * null-check each level.
 */
package com.garbeza.upca.model.response.version;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VersionResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        @SerializedName("version_info")
        private VersionInfo versionInfo;
        public VersionInfo getVersionInfo() { return versionInfo; }

        public static class VersionInfo implements Serializable {
            @SerializedName("version")
            private String version;
            @SerializedName("force_update")
            private Boolean forceUpdate;
            public String getVersion() { return version; }
            /**
             * Folds a missing or null force_update into false, so callers get a plain boolean
             * without risking an unboxing NullPointerException.
             */
            public boolean isForceUpdate() { return forceUpdate != null && forceUpdate; }
        }
    }
}
