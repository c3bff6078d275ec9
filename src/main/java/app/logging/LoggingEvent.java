package app.logging;

/**
 * One recorded log call.
 */
public interface LoggingEvent {
}
