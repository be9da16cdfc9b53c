// Stand-in of the host platform: marks the kinds whose objects have states (ObjectState) in
// flexible state models.
package com.allevia.compatibility.client;

public interface IStatefulObject {
}
