// Stand-in of the host platform: a value read from the live-data server with its quality (192
// good, 0 bad) and time.
package com.talvaria.livedata;

import java.util.Date;

public class TagData {
    private final Object value;
    private final int quality;
    private final Date timeStamp;
    private final FTException error;

    public TagData(Object value, int quality, Date timeStamp) { this(value, quality, timeStamp, null); }
    /** The data of a tag that could not be read: its error. */
    public TagData(Object value, int quality, Date timeStamp, FTException error) {
        this.value = value;
        this.quality = quality;
        this.timeStamp = timeStamp;
        this.error = error;
    }
    public TagData(Object value, Date timeStamp, short quality) { this(value, quality, timeStamp, null); }
    public Object getValue() { return value; }
    public short getQuality() { return (short) quality; }
    public boolean hasError() { return error != null; }
    public FTException getError() { return error; }
    public Date getTimeStamp() { return timeStamp; }
    public String toString() { return value + " (" + quality + ")"; }
}
