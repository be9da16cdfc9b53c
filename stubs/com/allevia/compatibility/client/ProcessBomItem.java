// Stand-in of the host platform: an item of a process bill of materials.
package com.allevia.compatibility.client;

public class ProcessBomItem extends Keyed {
}
