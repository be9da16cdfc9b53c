// Stand-in of the host platform: the conversion of a unit of measure to another.
package com.allevia.compatibility.client;

public class UoMConversion extends Keyed {
}
