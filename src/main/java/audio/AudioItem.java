/*
 * Mutable holder for one sound. letter has a setter but no getter, so it is stored but never read
 * back through this class.
 */
package audio;

import android.net.Uri;

/**
 * One sound of the alphabet pages' play list: the letter it spells (if any), its path and its Uri.
 */
public class AudioItem {
    private String letter, path;
    private Uri uri;

    public void setLetter(String letter) { this.letter = letter; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
}
