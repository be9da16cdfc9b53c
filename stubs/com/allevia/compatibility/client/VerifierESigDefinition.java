// Stand-in of the host platform: the e-signature definition of the verifier (second signer) of an
// access privilege (see ESigDefinition), with the time allowed for the second signature.
package com.allevia.compatibility.client;

public class VerifierESigDefinition extends ESigDefinition {
    private int timeInterval;

    public VerifierESigDefinition(Server server) { }
    public int getTimeInterval() { return timeInterval; }
    public void setTimeInterval(int interval) { timeInterval = interval; }
    public boolean equals(Object other) { return super.equals(other) && timeInterval == ((VerifierESigDefinition) other).timeInterval; }
}
