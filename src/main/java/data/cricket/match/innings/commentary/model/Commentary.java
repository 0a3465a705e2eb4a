package data.cricket.match.innings.commentary.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One ball's commentary line in an innings. */
public class Commentary implements Serializable {
    @SerializedName("over")
    private String over;
    @SerializedName("commentary")
    private String commentary;
    public String getOver() { return over; }
    public String getCommentary() { return commentary; }
}
