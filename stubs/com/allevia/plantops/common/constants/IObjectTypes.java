// Stand-in of the host platform: the object type codes.
package com.allevia.plantops.common.constants;

public interface IObjectTypes {
}
