/*
 * Mutable record of one logging call, filled by QueueLogger.log through its setters and then
 * queued. It carries the level, marker, logger and logger name, thread name, message pattern,
 * arguments, timestamp and throwable. Only the logger has a getter, so the other fields are read
 * directly.
 */
package app.logging;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class LogEvent implements LoggingEvent {

    public Level level;
    public Marker marker;
    public String loggerName;
    public SubstituteLogger logger;
    public String threadName;
    public String message;
    public Object[] arguments;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis when the event is built.
     */
    public long timestamp;
    public Throwable throwable;

    public SubstituteLogger getLogger() {
        return logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level lvl) {
        this.level = lvl;
    }

    public void setLogger(SubstituteLogger log) {
        this.logger = log;
    }

    public void setLoggerName(String name) {
        this.loggerName = name;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String msg) {
        message = msg;
    }

    public void setThreadName(String thread) {
        threadName = thread;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timeStamp) {
        this.timestamp = timeStamp;
    }
}
