// Stand-in of the host platform: the inner data of an e-signature definition of an access
// privilege (DPerformerESigDefinition, DVerifierESigDefinition); its modification flag is the
// definition's own.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.ESigDefinition;
import com.allevia.compatibility.client.Keyed;

public class DESigDefinition extends DKeyed {
    private final ESigDefinition definition;

    public DESigDefinition(Keyed owner, ESigDefinition definition) {
        super(owner);
        this.definition = definition;
    }
    public short getModificationFlag() { return definition.getModificationFlag(); }
    public void setModificationFlag(short flag) { definition.setModificationFlag(flag); }
}
