/*
 * Gson reads the reply's status and its data object, whose commentaries array becomes a list of
 * Commentary rows. A missing data object or array makes the getter return null.
 */
package data.cricket.match.innings.commentary.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A page of one innings' commentary. */
public class CommentaryResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        @SerializedName("commentaries")
        private List<Commentary> commentaries;
        public List<Commentary> getCommentaries() { return commentaries; }
    }
}
