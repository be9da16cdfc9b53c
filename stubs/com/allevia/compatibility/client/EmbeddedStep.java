// Stand-in of the host platform: a step that runs another activity set.
package com.allevia.compatibility.client;

public class EmbeddedStep extends ActivitySetStep {
}
