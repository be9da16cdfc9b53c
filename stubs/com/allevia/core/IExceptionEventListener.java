// Stand-in of the host platform: hears the exceptions reported to the host.
package com.allevia.core;

public interface IExceptionEventListener extends java.util.EventListener {
}
