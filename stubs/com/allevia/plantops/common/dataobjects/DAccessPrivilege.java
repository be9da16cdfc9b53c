// Stand-in of the host platform: the inner data of an access privilege (the stand-in keeps no e-signature definitions).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DAccessPrivilege extends DKeyed {
    public DAccessPrivilege(Keyed owner) { super(owner); }
    public DPerformerESigDefinition getPerformedBy() { return null; }
    public DVerifierESigDefinition getVerifiedBy() { return null; }
}
