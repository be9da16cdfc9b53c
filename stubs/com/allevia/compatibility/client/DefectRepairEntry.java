// Stand-in of the host platform: a stored DefectRepairEntry object.
package com.allevia.compatibility.client;

public class DefectRepairEntry extends Keyed {
}
