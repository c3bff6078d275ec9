package core;

/**
 * Whether the app holds an active (logged-in) session; the login page marks it inactive.
 */
public class SessionState {
    private static final SessionState INSTANCE = new SessionState();

    private volatile boolean active;

    private SessionState() {
    }

    public static SessionState getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
