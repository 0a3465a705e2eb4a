/*
 * Shares its class name with the innings commentary reply in another package, so imports must pick
 * this package. Each row reuses that package's Commentary class.
 */
package data.network.model.match.commentary.highlights;

import com.google.gson.annotations.SerializedName;
import data.cricket.match.innings.commentary.model.Commentary;
import java.io.Serializable;
import java.util.List;

/** A page of a match's highlight commentary; nextPage is null on the last page. */
public class CommentaryResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("data")
    private Data data;
    public Integer getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        /**
         * The field items reads the JSON key data inside the outer data object, that is,
         * data.data.
         */
        @SerializedName("data")
        private List<Commentary> items;
        @SerializedName("next_page_url")
        private String nextPage;
        public List<Commentary> getItems() { return items; }
        public String getNextPage() { return nextPage; }
    }
}
