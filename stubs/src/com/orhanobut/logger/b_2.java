package com.orhanobut.logger;

/** Stand-in for the logger fork's disk log adapter (not served). */
public class b_2 implements LogAdapter {
    private final FormatStrategy formatStrategy;

    public b_2(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
