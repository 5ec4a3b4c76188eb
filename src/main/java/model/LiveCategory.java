/*
 * A StreamCategory for live channels that adds no fields of its own.
 */
package model;

public class LiveCategory extends StreamCategory {
    public LiveCategory(String id, String name, int parentId) {
        super(id, name, parentId);
    }
}
