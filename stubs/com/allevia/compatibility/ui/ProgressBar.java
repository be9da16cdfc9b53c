// Stand-in of the host platform: a progress bar (a JProgressBar).
package com.allevia.compatibility.ui;

import javax.swing.JProgressBar;

public class ProgressBar extends CControl {
    private final JProgressBar bar = new JProgressBar();

    public Object getNativeComponent() { return bar; }
    public String getBaseName() { return "progressBar"; }
    public int getValue() { return bar.getValue(); }
    public void setValue(int value) { bar.setValue(value); }
    public int getMaximum() { return bar.getMaximum(); }
    public void setMaximum(int maximum) { bar.setMaximum(maximum); }
    public void setMinimum(int minimum) { bar.setMinimum(minimum); }
    public void setOrientation(int orientation) { bar.setOrientation(orientation); }
    public void setIndeterminate(boolean indeterminate) { bar.setIndeterminate(indeterminate); }
    public void setStringPainted(boolean painted) { bar.setStringPainted(painted); }
    public void setBorderPainted(boolean painted) { bar.setBorderPainted(painted); }
    public void setBorderStyle(int style) { BorderStyle.checkValid(style); bar.setBorder(BorderStyle.border(style)); }
}
