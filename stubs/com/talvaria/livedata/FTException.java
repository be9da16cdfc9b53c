// Stand-in of the host platform: an error of the live-data server.
package com.talvaria.livedata;

public class FTException extends Exception {
    public FTException(String message) { super(message); }
}
