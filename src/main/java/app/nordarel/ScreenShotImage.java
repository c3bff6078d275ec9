/*
 * Holds one screenshot file with a record type and a selection flag. The type starts as
 * LocalRec.Type.TypeImage and selection starts false, and both can change through setters.
 */
package app.nordarel;

import com.landalia.image.scale_img.entity.LocalRec;

import java.io.File;

public class ScreenShotImage {
    public int recType;

    public File getFile() {
        return file;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public File file;
    public boolean selected = false;

    /**
     * A new instance counts as an image until setRecType changes the type.
     */
    public ScreenShotImage() {
        recType = LocalRec.Type.TypeImage;
    }

    public int getRecType() {
        return recType;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "ScreenShotImage{" +
                "recType=" + recType +
                ", file=" + file +
                ", isSelecte=" + selected +
                '}';
    }
}
