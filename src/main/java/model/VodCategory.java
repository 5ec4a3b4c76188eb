/*
 * A StreamCategory for series categories that adds no fields of its own.
 */
package model;

public class VodCategory extends StreamCategory {
    public VodCategory(String id, String name, int parentId) {
        super(id, name, parentId);
    }
}
