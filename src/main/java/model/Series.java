/*
 * Gson shape of one series; its id opens the details screen, and last_modified orders the home
 * row.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class Series {
    @SerializedName("series_id") private Integer id;
    private String name;
    private String cover;
    private String plot;
    @SerializedName("category_id") private String categoryId;
    /**
     * A String parsed with Long.parseLong when SeriesViewModel sorts, so a null or non-numeric
     * value throws.
     */
    @SerializedName("last_modified") private String lastModified;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getCover() { return cover; }
    public String getPlot() { return plot; }
    public String getCategoryId() { return categoryId; }
    public String getLastModified() { return lastModified; }
}
