/*
 * A StreamCategory with a count and a flag; Gson writes these as "count" and "flag", ahead of the
 * inherited keys, as the sync test's pattern expects.
 */
package model;

/** A movie category, with the count and flag that a favourite lays onto it. */
public class Category extends StreamCategory {
    private int count;
    private boolean flag;

    public Category(String id, String name, int count, boolean flag, int parentId) {
        super(id, name, parentId);
        this.count = count;
        this.flag = flag;
    }

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean getFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }
}
