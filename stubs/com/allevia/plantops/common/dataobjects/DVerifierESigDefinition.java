// Stand-in of the host platform: the inner data of a VerifierESigDefinition (see DESigDefinition).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.VerifierESigDefinition;

public class DVerifierESigDefinition extends DESigDefinition {
    public DVerifierESigDefinition(Keyed owner, VerifierESigDefinition definition) { super(owner, definition); }
}
