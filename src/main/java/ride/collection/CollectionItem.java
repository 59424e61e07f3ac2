/*
 * Holds an image resource id and a title, which TestCollectionAdapter reads to fill one row.
 */
package ride.collection;

public class CollectionItem {
    public int imageResId;
    public String title;

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
