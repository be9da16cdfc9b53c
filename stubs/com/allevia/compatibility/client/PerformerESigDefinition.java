// Stand-in of the host platform: the e-signature definition of the performer of an access
// privilege (see ESigDefinition), with the two-token rule.
package com.allevia.compatibility.client;

public class PerformerESigDefinition extends ESigDefinition {
    private boolean twoTocken;

    public PerformerESigDefinition(Server server) { }
    public boolean isTwoTocken() { return twoTocken; }
    public void setTwoTocken(boolean twoTocken) { this.twoTocken = twoTocken; }
    public boolean equals(Object other) { return super.equals(other) && twoTocken == ((PerformerESigDefinition) other).twoTocken; }
}
