// Stand-in of the host platform: a stored storage zone.
package com.allevia.compatibility.client;

public class StorageZone extends Connectable {
}
