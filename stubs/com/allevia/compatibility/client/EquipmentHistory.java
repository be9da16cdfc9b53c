// Stand-in of the host platform: a stored EquipmentHistory object.
package com.allevia.compatibility.client;

public class EquipmentHistory extends Keyed {
}
