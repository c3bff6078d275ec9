package logapi;

/**
 * A named logger with the levels the queue loggers record.
 */
public interface Logger {

    String getName();

    boolean isTraceEnabled();

    void trace(String msg);

    void warn(String msg);

    void error(String msg, Throwable t);
}
