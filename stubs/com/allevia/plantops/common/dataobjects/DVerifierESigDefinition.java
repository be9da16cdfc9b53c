// Stand-in of the host platform: the inner data of a VerifierESigDefinition.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DVerifierESigDefinition extends DKeyed {
    public DVerifierESigDefinition(Keyed owner) { super(owner); }
}
