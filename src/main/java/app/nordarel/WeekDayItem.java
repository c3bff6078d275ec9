package app.nordarel;

/**
 * One day of a week picker: its label and status, 1 when the day is selected.
 */
public class WeekDayItem {
    private String text;
    private int status;

    public WeekDayItem(String text, int status) {
        this.text = text;
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChecked(boolean checked) {
        this.status = checked ? 1 : 0;
    }
}
