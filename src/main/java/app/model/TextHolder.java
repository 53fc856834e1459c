package app.model;

/**
 * Fields are public, so the setters are not the only way to write them.
 */
public class TextHolder {

    public String title;
    public String label;

    public void setTitle(String newTitle){
        title = newTitle;
    }
    public void setLabel(String newLabel){
        label = newLabel;
    }
    public String getTitle(){
        return title;
    }
}
