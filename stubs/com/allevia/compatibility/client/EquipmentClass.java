// Stand-in of the host platform: a stored equipment class.
package com.allevia.compatibility.client;

public class EquipmentClass extends Categorical {
}
