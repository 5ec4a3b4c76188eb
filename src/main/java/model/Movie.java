/*
 * Gson shape of one movie from the VOD stream list; ApiUrls.forMovie turns its id and container
 * extension into the stream URL.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class Movie {
    @SerializedName("stream_id") private Integer id;
    private String name;
    @SerializedName("stream_icon") private String icon;
    @SerializedName("category_id") private String categoryId;
    private String rating;
    /**
     * Kept as a String but parsed with Long.parseLong when sorting newest first, so a null or
     * non-numeric value throws.
     */
    private String added;
    @SerializedName("container_extension") private String containerExtension;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getCategoryId() { return categoryId; }
    public String getRating() { return rating; }
    public String getAdded() { return added; }
    public String getContainerExtension() { return containerExtension; }
}
