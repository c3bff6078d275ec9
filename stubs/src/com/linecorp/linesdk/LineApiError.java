// Stand-in for the LINE SDK's error data (com.linecorp.linesdk.LineApiError).
package com.linecorp.linesdk;

/**
 * Holds the HTTP code and message given, unchanged.
 */
public class LineApiError {
    private final int httpResponseCode;
    private final String message;

    public LineApiError(int httpResponseCode, String message) {
        this.httpResponseCode = httpResponseCode;
        this.message = message;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public String getMessage() {
        return message;
    }
}
