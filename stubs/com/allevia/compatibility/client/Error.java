// Stand-in of the host platform: one error of a Response.
package com.allevia.compatibility.client;

import java.io.Serializable;

public class Error implements Serializable {
    private final String message;
    private final Throwable exception;
    private final Object source;

    public Error(String message) { this(message, null, null); }
    public Error(Throwable e, Server server) { this(e.getMessage() != null ? e.getMessage() : e.toString(), e, server); }
    public Error(Keyed source, Throwable e) { this(e.getMessage() != null ? e.getMessage() : e.toString(), e, source); }
    private Error(String message, Throwable exception, Object source) {
        this.message = message;
        this.exception = exception;
        this.source = source;
    }
    public String getMessage() { return message; }
    public Throwable getException() { return exception; }
    public Object getSource() { return source; }
    public String toString() { return message; }
}
