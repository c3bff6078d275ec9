/*
 * Pairs a text label with a checked flag, both set at construction, with the flag changeable later
 * through setChecked.
 */
package app.nordarel;

public class LabeledToggle {
    public String label;
    public boolean checked;

    public LabeledToggle(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

}
