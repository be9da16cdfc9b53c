// Stand-in of the host platform: runs an activity set. Each step runs in its container: an
// ActivityControl of the project (shown by the shell until it completes), an ActivityContainer
// for a non-visual Activity, a NullContainer for the start and end steps. When a step completes
// (or a variable makes a condition hold) the first transition that holds fires and its target
// step runs; the run ends complete when the end step is reached. The run (a RuntimeActivitySet)
// is kept in the store with its state, active steps and variables, so that a held run can be
// recovered. The container is an activity itself: its state events have the container as source.
package com.talvaria.activityset;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ActivitySetTransition;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.ActivitySupport;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ActivitySetContainer implements IActivity, IParentRuntimeStep {
    private final ActivitySupport support = new ActivitySupport();
    private final ActivitySet activitySet;
    private final RuntimeActivitySet run;
    private final Map<ActivitySetStep, IActivity> containers = new IdentityHashMap<ActivitySetStep, IActivity>();
    private final Map<IActivity, RuntimeActivitySetStep> active = new LinkedHashMap<IActivity, RuntimeActivitySetStep>();
    private final List<TransitionEventListener> transitionListeners = new ArrayList<TransitionEventListener>();
    private final List<RuntimeStepEventListener> stepListeners = new ArrayList<RuntimeStepEventListener>();
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Environment environment;

    private final ActivityStateChangeEventListener stepStateListener = new ActivityStateChangeEventListener() {
        public void stateChanged(ActivityStateChangeEvent e) { stepStateChanged(e.getActivity(), e.getState()); }
    };
    private final PropertyChangeListener valueListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) { valuesChanged(e); }
    };

    public ActivitySetContainer(ActivitySet activitySet) {
        this(new RuntimeActivitySet(activitySet));
    }
    /** A container of a stored run (see activityRecover). */
    public ActivitySetContainer(RuntimeActivitySet run) {
        this.run = run;
        this.activitySet = run.getActivitySet();
        run.addValueListener(valueListener);
    }

    public ActivitySet getActivitySet() { return activitySet; }
    public RuntimeActivitySet getRuntimeActivitySet() { return run; }
    public Environment getEnvironment() { return environment; }
    public void setEnvironment(Environment environment) {
        this.environment = environment;
        run.setEnvironment(environment);
    }
    public Vector<RuntimeActivitySetStep> getActiveSteps() { return run.getActiveSteps(); }
    public void setValue(String name, Object value) { run.setValue(name, value); }
    public Object getValue(String name) { return run.getValue(name); }
    public void beginUpdate() { run.beginUpdate(); }
    public void endUpdate() { run.endUpdate(); }
    public boolean isTerminalState() {
        int s = getState();
        return s == STATE_COMPLETE || s == STATE_STOPPED || s == STATE_ABORTED || s == STATE_ERROR;
    }

    /** The activity that runs a step (made once per step). */
    public IActivity getActivityContainer(ActivitySetStep step) {
        IActivity a = containers.get(step);
        if (a == null) {
            a = create(step);
            containers.put(step, a);
        }
        return a;
    }

    private IActivity create(ActivitySetStep step) {
        String className = step.getActivityClassName();
        if (className == null || className.length() == 0) return new NullContainer(step);
        try {
            Object o = Class.forName(className, true, Environment.getCustomClassLoader()).getDeclaredConstructor().newInstance();
            ConfigurationItem[] items = step.getConfigurationItems();
            if (o instanceof ActivityControl) {
                ActivityControl control = (ActivityControl) o;
                control.setActivitySetStep(step);
                control.setConfiguration(items);
                return control;
            }
            Activity activity = (Activity) o;
            activity.setConfiguration(items);
            return new ActivityContainer(step, activity);
        } catch (ReflectiveOperationException | ClassCastException e) {
            EventLog.logException(e, this, "step " + step.getName() + ": " + className);
            return new NullContainer(step);
        }
    }

    // ---- running ----------------------------------------------------------------------------------
    /** Starts the run; false when it runs already. */
    public boolean activityStart() {
        if (getState() == STATE_RUNNING || getState() == STATE_HELD) return false;
        run.setStartTime(new Time());
        if (environment != null && environment.getStation() != null) run.setStationKey(environment.getStation().getKey());
        setState(STATE_RUNNING);
        activate(activitySet.getInitialStep());
        return true;
    }

    /** Pauses the run: the running steps and the set are held (4). */
    public boolean activityHold() {
        if (getState() != STATE_RUNNING) return false;
        for (IActivity a : new ArrayList<IActivity>(active.keySet())) if (a.getState() == STATE_RUNNING) a.setState(STATE_HELD);
        setState(STATE_HELD);
        return true;
    }

    /** Goes on with a held run. */
    public boolean activityRestart() {
        if (getState() != STATE_HELD) return false;
        setState(STATE_RUNNING);
        for (IActivity a : new ArrayList<IActivity>(active.keySet())) if (a.getState() == STATE_HELD) a.setState(STATE_RUNNING);
        return true;
    }

    /** Ends the run: the active steps and the set are stopped (7). */
    public boolean activityStop() {
        if (isTerminalState()) return false;
        for (IActivity a : new ArrayList<IActivity>(active.keySet())) {
            a.removeActivityStateChangeEventListener(stepStateListener);
            a.setState(STATE_STOPPED);
            deactivate(a);
        }
        setState(STATE_STOPPED);
        return true;
    }

    /** Takes up a stored run in the given state (4: held, to be restarted) with its active steps; true when taken up. */
    public boolean activityRecover(Environment environment, int state) {
        setEnvironment(environment);
        for (RuntimeActivitySetStep rs : new ArrayList<RuntimeActivitySetStep>(run.getActiveSteps())) {
            IActivity a = getActivityContainer(rs.getActivitySetStep());
            rs.setActivityContainer(a);
            a.setEnvironment(environment);
            setRuntimeStep(a, rs);
            active.put(a, rs);
            a.addActivityStateChangeEventListener(stepStateListener);
            a.setState(state);
        }
        setState(state);
        return true;
    }

    private void activate(ActivitySetStep step) {
        IActivity a = getActivityContainer(step);
        RuntimeActivitySetStep rs = new RuntimeActivitySetStep(run, step, a);
        setRuntimeStep(a, rs);
        fireStep(0, rs, a.getState());
        run.getActiveSteps().add(rs);
        active.put(a, rs);
        a.addActivityStateChangeEventListener(stepStateListener);
        fireStep(1, rs, a.getState());
        for (ActivitySetTransition t : activitySet.getOutgoingTransitions(step)) fireTransition(0, t);
        save();
        if (a instanceof ActivityContainer) {
            passInputs(a);
            ((ActivityContainer) a).run(environment);
        } else {
            a.setState(STATE_RUNNING);
            passInputs(a); // a control gets its inputs once it is shown (running)
            if (active.containsKey(a)) evaluate(a, false);
        }
    }

    private void deactivate(IActivity a) {
        RuntimeActivitySetStep rs = active.get(a);
        if (rs == null) return;
        a.removeActivityStateChangeEventListener(stepStateListener);
        fireStep(2, rs, a.getState());
        run.getActiveSteps().remove(rs);
        active.remove(a);
        rs.setDeactivationTime(new Time());
        for (ActivitySetTransition t : activitySet.getOutgoingTransitions(rs.getActivitySetStep())) fireTransition(1, t);
        fireStep(3, rs, a.getState());
        save();
    }

    private void stepStateChanged(IActivity a, int state) {
        RuntimeActivitySetStep rs = active.get(a);
        if (rs == null) return;
        if (ActivitySetUtility.isTerminalState(state)) rs.setDeactivationTime(new Time()); // the step's end time
        fireStep(4, rs, state);
        if (state == STATE_COMPLETE) {
            keepOutputs(a);
            if (!active.containsKey(a)) return;
            if (rs.getActivitySetStep() == activitySet.getTerminalStep()) {
                deactivate(a);
                setState(STATE_COMPLETE);
            } else {
                evaluate(a, true);
            }
        } else if (state == STATE_ERROR) {
            activityStop();
            setState(STATE_ERROR);
        }
    }

    private void valuesChanged(PropertyChangeEvent e) {
        changeSupport.firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
        if (getState() != STATE_RUNNING) return;
        for (IActivity a : new ArrayList<IActivity>(active.keySet())) {
            if (active.containsKey(a)) evaluate(a, a.getState() == STATE_COMPLETE);
        }
    }

    /** Fires the first outgoing transition of the step that holds. */
    private void evaluate(IActivity a, boolean completed) {
        RuntimeActivitySetStep rs = active.get(a);
        for (ActivitySetTransition t : activitySet.getOutgoingTransitions(rs.getActivitySetStep())) {
            fireTransition(2, t);
            boolean holds = t.getCondition().trim().length() == 0 ? completed : holds(t.getCondition().trim());
            fireTransition(3, t);
            if (holds) {
                fireTransition(4, t);
                if (a.getState() != STATE_COMPLETE) {
                    a.removeActivityStateChangeEventListener(stepStateListener);
                    a.setState(STATE_ABORTED);
                }
                deactivate(a);
                fireTransition(5, t);
                activate(t.getTarget());
                return;
            }
        }
    }

    /** A step's inputs take the run's values of the same names. */
    private void passInputs(IActivity a) {
        ItemDescriptor[] d = a.inputDescriptors();
        for (int i = 0; d != null && i < d.length; i++) {
            if (d[i] != null && run.getValue(d[i].getName()) != null) a.setInputItem(d[i].getName(), run.getValue(d[i].getName()));
        }
    }
    /** A completed step's outputs become the run's values of the same names. */
    private void keepOutputs(IActivity a) {
        ItemDescriptor[] d = a.outputDescriptors();
        run.beginUpdate();
        for (int i = 0; d != null && i < d.length; i++) {
            if (d[i] != null && a.getOutputItem(d[i].getName()) != null) run.setValue(d[i].getName(), a.getOutputItem(d[i].getName()));
        }
        run.endUpdate();
    }

    /** A condition is a variable name ("!name" negates): it holds when the variable is true. */
    private boolean holds(String condition) {
        boolean negate = condition.startsWith("!");
        Object v = run.getValue(negate ? condition.substring(1).trim() : condition);
        boolean set = v instanceof Boolean ? (Boolean) v : v != null && !"false".equalsIgnoreCase(v.toString());
        return set != negate;
    }

    private void setRuntimeStep(IActivity a, RuntimeActivitySetStep rs) {
        if (a instanceof ActivityControl) ((ActivityControl) a).setParentRuntimeStep(rs);
        if (a instanceof ActivityContainer) ((ActivityContainer) a).setParentRuntimeStep(rs);
    }

    private void save() {
        run.setState(getState());
        Response r = run.save();
        if (r.isError()) EventLog.writeError("Cannot keep the run of " + activitySet.getName() + ": " + r.getFirstErrorMessage());
    }

    // ---- events ---------------------------------------------------------------------------------
    public void addTransitionEventListener(TransitionEventListener l) { transitionListeners.add(l); }
    public void removeTransitionEventListener(TransitionEventListener l) { transitionListeners.remove(l); }
    public void addRuntimeStepEventListener(RuntimeStepEventListener l) { stepListeners.add(l); }
    public void removeRuntimeStepEventListener(RuntimeStepEventListener l) { stepListeners.remove(l); }
    public void addPropertyChangeListener(PropertyChangeListener l) { changeSupport.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { changeSupport.removePropertyChangeListener(l); }

    /** 0 activate, 1 deactivate, 2/3 begin/end evaluation, 4/5 begin/end execute. */
    private void fireTransition(int kind, ActivitySetTransition t) {
        TransitionEvent e = new TransitionEvent(this, t);
        for (TransitionEventListener l : new ArrayList<TransitionEventListener>(transitionListeners)) {
            switch (kind) {
                case 0: l.onActivate(e); break;
                case 1: l.onDeactivate(e); break;
                case 2: l.onBeginEvaluation(e); break;
                case 3: l.onEndEvaluation(e); break;
                case 4: l.onBeginExecute(e); break;
                default: l.onEndExecute(e);
            }
        }
    }
    /** 0/1 before/after activated, 2/3 before/after deactivated, 4 state changed. */
    private void fireStep(int kind, RuntimeActivitySetStep rs, int state) {
        RuntimeStepEvent e = new RuntimeStepEvent(this, rs, state);
        for (RuntimeStepEventListener l : new ArrayList<RuntimeStepEventListener>(stepListeners)) {
            switch (kind) {
                case 0: l.onBeforeStepActivated(e); break;
                case 1: l.onAfterStepActivated(e); break;
                case 2: l.onBeforeStepDeactivated(e); break;
                case 3: l.onAfterStepDeactivated(e); break;
                default: l.onStepStateChanged(e);
            }
        }
    }

    // ---- the container as an activity ---------------------------------------------------------
    public int getState() { return support.getState(); }
    public void setState(int state) {
        support.setState(this, state);
        save();
    }
    public ItemDescriptor[] configurationDescriptors() { return new ItemDescriptor[0]; }
    public ItemDescriptor[] inputDescriptors() { return new ItemDescriptor[0]; }
    public ItemDescriptor[] outputDescriptors() { return new ItemDescriptor[0]; }
    public void setConfiguration(ConfigurationItem[] items) { }
    public Object getConfigurationItem(String name) { return null; }
    public void setConfigurationItem(String name, Object value) { }
    public Object getInputItem(String name) { return run.getValue(name); }
    public void setInputItem(String name, Object value) { run.setValue(name, value); }
    public Object getOutputItem(String name) { return run.getValue(name); }
    public Response activityExecute() {
        activityStart();
        return new Response();
    }
    public ActivitySetStep getActivitySetStep() { return support.getStep(); }
    public void setActivitySetStep(ActivitySetStep step) { support.setStep(step); }
    public RuntimeActivitySetStep getParentRuntimeStep() { return support.getRuntimeStep(); }
    public void addActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.addListener(l); }
    public void removeActivityStateChangeEventListener(ActivityStateChangeEventListener l) { support.removeListener(l); }
}
