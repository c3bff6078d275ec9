/*
 * Records log calls as LogEvent objects on a caller-supplied queue instead of writing them out.
 * Every level method passes through logThrowable into log, which stamps the current time and the
 * calling thread's name and adds the event. No level is filtered, and isTraceEnabled always
 * reports true.
 */
package app.logging;

import java.util.Queue;

import logapi.Logger;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class QueueLogger implements Logger {

    public SubstituteLogger delegate;
    public Queue eventQueue;
    public String name;


    public QueueLogger(SubstituteLogger delegate, Queue queue) {
        this.delegate = delegate;
        // The name is copied once from the delegate, so every event from this logger carries that
        // name.
        this.name = delegate.getName();
        eventQueue = queue;
    }

    public final void log(Level lvl, Marker marker, String messagePattern, Object[] args, Throwable throwable) {
        LogEvent logEvent = new LogEvent();
        logEvent.setTimestamp(System.currentTimeMillis());
        logEvent.setLevel(lvl);
        logEvent.setLogger(delegate);
        logEvent.setLoggerName(name);
        logEvent.setMarker(marker);
        logEvent.setMessage(messagePattern);
        Thread currentThread = Thread.currentThread();
        logEvent.setThreadName(currentThread.getName());
        logEvent.setArguments(args);
        logEvent.setThrowable(throwable);

        // Queue.add throws IllegalStateException when a bounded queue is full, and that exception
        // reaches the caller that logged.
        eventQueue.add(logEvent);
    }

    public final void logThrowable(Level lvl, Marker marker, String msg, Throwable t) {
        log(lvl, marker, msg, null, t);
    }

    @Override
    public void error(String msg, Throwable t) {
        logThrowable(Level.ERROR, null, msg, t);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public void trace(String msg) {
        logThrowable(Level.TRACE, null, msg, null);
    }

    @Override
    public void warn(String msg) {
        logThrowable(Level.WARN, null, msg, null);
    }
}
