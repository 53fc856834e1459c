/*
 * Plain data holder for one book entry: name, path, description and the locked, visible and
 * selected flags. Items sort through compareTo, which compares only name lengths.
 */
package app.model2;

public class BookItem implements Comparable {
    public String description;

    public Boolean locked = false;

    public String name;

    public String path;

    public Boolean selected;

    public Boolean visible = true;

    // Orders by name length, longest first.
    public int compareNameLength(BookItem items) {
        // Positive when the other name is longer, so this item sorts after it. For example, "ab"
        // (2) against "abcd" (4) gives 4 - 2 = 2. Names of equal length give 0. A null name on
        // either side throws.
        return items.getName().length() - name.length();
    }



    public String getName() {
        return name;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(Object arg1) {
        // The raw Comparable cast throws ClassCastException for any argument that is not a
        // BookItem.
        return compareNameLength((BookItem) arg1);
    }
}
