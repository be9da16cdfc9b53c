// Stand-in of the host platform: a stored storage unit.
package com.allevia.compatibility.client;

public class StorageUnit extends Connectable {
}
