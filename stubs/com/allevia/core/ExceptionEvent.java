// Stand-in of the host platform: an exception reported to the host's exception listeners.
package com.allevia.core;

import java.util.EventObject;

public class ExceptionEvent extends EventObject {
    private final Throwable exception;
    private final String methodName;

    public ExceptionEvent(Throwable exception, Object source, String methodName) {
        super(source == null ? "" : source);
        this.exception = exception;
        this.methodName = methodName;
    }
    public Throwable getException() { return exception; }
    public String getMethodName() { return methodName; }
}
