// Stand-in of the host platform: an exception reported to the host's exception listeners.
package com.allevia.core;

public class ExceptionEvent extends java.util.EventObject {
    public ExceptionEvent(Object source) { super(source); }
}
