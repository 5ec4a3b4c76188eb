/*
 * Gson shape of a live channel, read from the stream list and used to build both live and archive
 * URLs.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** A live channel; tv_archive 1 with tv_archive_duration days marks a catch-up archive. */
public class LiveStream {
    @SerializedName("stream_id") private Integer id;
    private String name;
    @SerializedName("stream_icon") private String icon;
    @SerializedName("category_id") private String categoryId;
    /**
     * An absent key leaves this int at 0, so such a channel counts as having no archive;
     * StreamZipper keeps only channels where it is 1.
     */
    @SerializedName("tv_archive") private int tvArchive;
    @SerializedName("tv_archive_duration") private int tvArchiveDuration;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getCategoryId() { return categoryId; }
    public int getTvArchive() { return tvArchive; }
    public int getTvArchiveDuration() { return tvArchiveDuration; }
}
