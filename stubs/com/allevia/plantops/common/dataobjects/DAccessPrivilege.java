// Stand-in of the host platform: the inner data of an access privilege: its e-signature definitions.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.Keyed;

public class DAccessPrivilege extends DKeyed {
    public DAccessPrivilege(Keyed owner) { super(owner); }
    /** The performer's definition, or null when there is none. */
    public DPerformerESigDefinition getPerformedBy() {
        AccessPrivilege privilege = (AccessPrivilege) getData();
        return privilege.getPerformedBySignature() == null ? null : new DPerformerESigDefinition(privilege, privilege.getPerformedBySignature());
    }
    /** The verifier's definition, or null when there is none. */
    public DVerifierESigDefinition getVerifiedBy() {
        AccessPrivilege privilege = (AccessPrivilege) getData();
        return privilege.getVerifiedBySignature() == null ? null : new DVerifierESigDefinition(privilege, privilege.getVerifiedBySignature());
    }
}
