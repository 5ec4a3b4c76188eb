/*
 * Gson fills every field by reflection, since the class has no constructor or setter; a missing
 * key leaves type and count at 0 and flag false.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** A saved favourite: the category it belongs to, its type (2 for movies), count and flag. */
public class Favorite {
    @SerializedName("category_id") private String categoryId;
    private int type;
    private int count;
    private boolean flag;

    public String getCategoryId() { return categoryId; }
    public int getType() { return type; }
    public int getCount() { return count; }
    public boolean getFlag() { return flag; }
}
