/*
 * Common Gson shape of live, movie and series categories, mapping category_id, category_name and
 * parent_id onto fields that the constructor or Gson sets.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class StreamCategory {
    @SerializedName("category_id") private String id;
    @SerializedName("category_name") private String name;
    @SerializedName("parent_id") private int parentId;

    public StreamCategory(String id, String name, int parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
