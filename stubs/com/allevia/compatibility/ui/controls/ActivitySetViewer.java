// Stand-in of the host platform: shows the steps of an activity set as a column of boxes (names
// shown with setShowStepName); setProperty colours a step's box ("backColor", "borderColor") or
// sets its text ("text").
package com.allevia.compatibility.ui.controls;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetElement;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.ui.CControl;

import java.awt.Color;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ActivitySetViewer extends CControl {
    private final JPanel panel = new JPanel();
    private final Map<ActivitySetElement, JLabel> boxes = new IdentityHashMap<ActivitySetElement, JLabel>();
    private boolean showStepName = true;
    private ActivitySet activitySet;

    public ActivitySetViewer() { panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS)); }

    public Object getNativeComponent() { return panel; }
    public void setShowStepName(boolean show) { showStepName = show; setObject(activitySet); }
    public void setShowTransitionName(boolean show) { }
    public void setShowTransitionCondition(boolean show) { }

    public void setObject(ActivitySet set) {
        activitySet = set;
        panel.removeAll();
        boxes.clear();
        if (set != null) {
            for (ActivitySetStep step : set.getSteps()) {
                JLabel box = new JLabel(showStepName ? step.getDisplayName() : " ");
                box.setOpaque(true);
                box.setBorder(BorderFactory.createLineBorder(Color.GRAY));
                boxes.put(step, box);
                panel.add(box);
            }
        }
        panel.revalidate();
        panel.repaint();
    }

    public ActivitySet getObject() { return activitySet; }
    /** The component drawing the set. */
    public java.awt.Component getActivitySetControl() { return panel; }
    /** Takes an element's box back to its default colours and text. */
    public void clearProperties(ActivitySetElement element) {
        JLabel box = boxes.get(element);
        if (box == null) return;
        setProperty(element, "backColor", null);
        setProperty(element, "borderColor", null);
        box.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        box.setText(showStepName ? ((ActivitySetStep) element).getDisplayName() : " ");
    }

    /** Colours an element's box: "backColor" or "borderColor" (null: the default); "text" sets its text. */
    public void setProperty(ActivitySetElement element, String property, Object value) {
        JLabel box = boxes.get(element);
        if (box == null) return;
        if ("backColor".equals(property)) box.setBackground(value == null ? panel.getBackground() : (Color) value);
        if ("borderColor".equals(property)) box.setBorder(BorderFactory.createLineBorder(value == null ? Color.GRAY : (Color) value, 2));
        if ("text".equals(property)) box.setText(value == null ? "" : value.toString());
        box.repaint();
    }
}
