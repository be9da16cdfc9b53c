// Stand-in of the host platform: a stored storage unit class.
package com.allevia.compatibility.client;

public class StorageUnitClass extends Categorical {
}
