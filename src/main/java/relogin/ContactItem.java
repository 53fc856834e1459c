/*
 * Holds one menu row's texts, icon resource and tap target, set and read through plain accessors
 * with no checks.
 */
package relogin;

/**
 * One menu row: title, subtitle, icon, and what a tap opens (an activity class name or a URL).
 * The detail text is the title.
 */
public class ContactItem {
    private String title;
    private String subtitle;
    /**
     * extra and url have getters but no setters in this class, so they stay null unless code in
     * this class assigns them.
     */
    private String extra;
    private String url;
    private String activityName;
    private int iconRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetail() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * getActivityClass and setActivityClass read and write the same activityName field as
     * getActivityName and setActivityName, so the two pairs always agree.
     */
    public String getActivityClass() {
        return activityName;
    }

    public void setActivityClass(String activityClass) {
        this.activityName = activityClass;
    }
}
