// Stand-in of the host platform: a timer that fires "fired" every interval (milliseconds) while
// it is enabled and started.
package com.allevia.compatibility.ui;

import javax.swing.JPanel;

public class Timer extends CControl {
    private final JPanel panel = new JPanel();
    private final javax.swing.Timer timer = new javax.swing.Timer(1000, e -> fire("fired"));
    private boolean enabled = true;

    public Object getNativeComponent() { return panel; }
    public String[] getEvents() { return new String[] { "fired" }; }
    public int getInterval() { return timer.getDelay(); }
    public void setInterval(int millis) { timer.setDelay(millis); }
    protected boolean getEnabled_() { return enabled; }
    protected void setEnabled_(boolean enabled) { this.enabled = enabled; apply(); }
    protected void start_(boolean isWeb) { setWeb(isWeb); apply(); }
    protected void stop_() { timer.stop(); }
    private void apply() {
        if (enabled && isStarted()) timer.start(); else timer.stop();
    }
}
