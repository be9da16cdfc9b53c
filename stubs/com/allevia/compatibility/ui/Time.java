// Stand-in of the host platform: a point in time (milliseconds since 1970).
package com.allevia.compatibility.ui;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Time implements Serializable, Comparable<Time> {
    private final long millis;

    public Time() { this(System.currentTimeMillis()); }
    public Time(long millis) { this.millis = millis; }
    public Time(Date date) { this(date.getTime()); }
    public Time(String text) {
        long m;
        try {
            m = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            m = Long.parseLong(text.trim());
        }
        millis = m;
    }

    public long getTimeInMillis() { return millis; }
    public Date getDate() { return new Date(millis); }
    public long toLong() { return millis; }
    public int compareTo(Time o) { return Long.compare(millis, o.millis); }
    public boolean equals(Object o) { return o instanceof Time && ((Time) o).millis == millis; }
    public int hashCode() { return Long.hashCode(millis); }
    public String toString() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }
    public String formatShortTime() { return new SimpleDateFormat("HH:mm").format(new Date(millis)); }
}
