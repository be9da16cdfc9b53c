// Stand-in of the host platform: a stored activity set: a start step, its steps, an end step,
// the transitions between them (steps run in order where none are given) and its variables.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DActivitySet;
import java.awt.Dimension;
import java.util.Vector;

public class ActivitySet extends Categorical {
    /** Persistence type of a set whose runs are not resumed. */
    public static final int PERSISTENCE_NONE = 1;

    private final Vector<ActivitySetStep> steps = new Vector<ActivitySetStep>();
    private final Vector<ActivitySetTransition> transitions = new Vector<ActivitySetTransition>();
    private final Vector<ActivitySetVariable> variables = new Vector<ActivitySetVariable>();
    private final ActivitySetStep initialStep = new ActivitySetStep();
    private final ActivitySetStep terminalStep = new ActivitySetStep();
    private String revision = "1";
    private int persistenceType = PERSISTENCE_NONE;
    private String text, textId;
    private LDTagSetDefinition tagSetDefinition, rwTagSetDefinition;
    private boolean autoRestart;
    /** The tag-set definition of the set's trigger tags, and of its read/write tags. */
    public LDTagSetDefinition getTagSetDefinition() { return tagSetDefinition; }
    public void setTagSetDefinition(LDTagSetDefinition d) { changed("tagSetDefinition", tagSetDefinition, tagSetDefinition = d); }
    public LDTagSetDefinition getRwTagSetDefinition() { return rwTagSetDefinition; }
    public void setRwTagSetDefinition(LDTagSetDefinition d) { changed("rwTagSetDefinition", rwTagSetDefinition, rwTagSetDefinition = d); }
    public boolean getAutoRestart() { return autoRestart; }
    private int activityType;
    /** The kind of the set (2: a function of a foundation object, run by a foundation server). */
    public int getActivityType() { return activityType; }
    public void setActivityType(int type) { changed("activityType", activityType, activityType = type); }
    public void setAutoRestart(boolean autoRestart) { changed("autoRestart", this.autoRestart, this.autoRestart = autoRestart); }
    private DsMessages messagePack;

    public ActivitySet() {
        initialStep.setName("Start");
        initialStep.setActivitySet(this);
        terminalStep.setName("End");
        terminalStep.setActivitySet(this);
    }

    public ActivitySetStep getInitialStep() { return initialStep; }
    public ActivitySetStep getTerminalStep() { return terminalStep; }
    /** The steps in order: start, the added steps, end. */
    public Vector<ActivitySetStep> getSteps() {
        Vector<ActivitySetStep> all = new Vector<ActivitySetStep>();
        all.add(initialStep);
        all.addAll(steps);
        all.add(terminalStep);
        return all;
    }
    public void addStep(ActivitySetStep step) {
        step.setActivitySet(this);
        steps.add(step);
        forceChanged();
    }
    public ActivitySetStep getStepByName(String name) {
        for (ActivitySetStep s : getSteps()) if (s.getName() != null && s.getName().equalsIgnoreCase(name)) return s;
        return null;
    }

    public Vector<ActivitySetTransition> getTransitions() { return new Vector<ActivitySetTransition>(transitions); }
    public ActivitySetTransition addTransition(ActivitySetStep from, ActivitySetStep to) {
        ActivitySetTransition t = new ActivitySetTransition(from, to);
        t.setActivitySet(this);
        transitions.add(t);
        forceChanged();
        return t;
    }
    /** The transition added from one named step to another (for the seed). */
    public ActivitySetTransition addTransition(String from, String to) { return addTransition(getStepByName(from), getStepByName(to)); }
    /** The transitions leaving a step; with no transitions at all, the one to the next step in order. */
    public Vector<ActivitySetTransition> getOutgoingTransitions(ActivitySetStep step) {
        Vector<ActivitySetTransition> out = new Vector<ActivitySetTransition>();
        if (transitions.isEmpty()) {
            Vector<ActivitySetStep> all = getSteps();
            int i = all.indexOf(step);
            if (i >= 0 && i + 1 < all.size()) {
                ActivitySetTransition t = new ActivitySetTransition(step, all.get(i + 1));
                t.setActivitySet(this);
                out.add(t);
            }
        } else {
            for (ActivitySetTransition t : transitions) if (t.getSource() == step) out.add(t);
        }
        return out;
    }
    public Vector<ActivitySetStep> getOutgoingSteps(ActivitySetStep step) {
        Vector<ActivitySetStep> out = new Vector<ActivitySetStep>();
        for (ActivitySetTransition t : getOutgoingTransitions(step)) out.add(t.getTarget());
        return out;
    }

    public Vector<ActivitySetVariable> getVariables() { return new Vector<ActivitySetVariable>(variables); }
    public ActivitySetVariable addVariable(String name, Class<?> dataType) {
        ActivitySetVariable v = new ActivitySetVariable();
        v.setName(name);
        v.setDataType(dataType);
        variables.add(v);
        forceChanged();
        return v;
    }
    public ActivitySetVariable getVariableByName(String name) {
        for (ActivitySetVariable v : variables) if (v.getName().equals(name)) return v;
        return null;
    }

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    public int getPersistenceType() { return persistenceType; }
    public void setPersistenceType(int type) { changed("persistenceType", persistenceType, persistenceType = type); }
    public String getText() { return text; }
    public void setText(String text) { changed("text", this.text, this.text = text); }
    public String getTextID() { return textId; }
    public void setTextID(String id) { changed("textID", textId, textId = id); }
    public DsMessages getMessagePack() { return messagePack; }
    public void setMessagePack(DsMessages m) { changed("messagePack", messagePack, messagePack = m); }
    /** The grid of the set's diagram. */
    public Dimension getGridSize() { return new Dimension(10, 10); }
    /** The stand-in always holds a set whole. */
    public boolean isFullLoaded() { return true; }

    public DActivitySet getInnerData() { return new DActivitySet(this); }
}
