package data;

import com.google.gson.annotations.SerializedName;

/**
 * One breathe video of the "videos" list: its id, title and the URL it plays from.
 */
public class DataItem {

    @SerializedName("id")
    long id;

    @SerializedName("title")
    String title;

    @SerializedName("url")
    String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
