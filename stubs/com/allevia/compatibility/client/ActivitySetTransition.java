// Stand-in of the host platform: a transition from one step of an activity set to another. An
// empty condition holds once its source step has completed; otherwise the condition names a
// variable of the run ("!name" for its negation) and the transition fires as soon as it holds.
package com.allevia.compatibility.client;

public class ActivitySetTransition extends ActivitySetElement {
    private ActivitySetStep source, target;
    private String condition = "";

    public ActivitySetTransition() { }
    ActivitySetTransition(ActivitySetStep source, ActivitySetStep target) {
        this.source = source;
        this.target = target;
    }
    public ActivitySetStep getSource() { return source; }
    public ActivitySetStep getTarget() { return target; }
    public String getCondition() { return condition; }
    public void setCondition(String condition) { changed("condition", this.condition, this.condition = condition == null ? "" : condition); }
}
