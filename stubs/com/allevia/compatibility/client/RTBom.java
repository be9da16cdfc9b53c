// Stand-in of the host platform: a stored RTBom object.
package com.allevia.compatibility.client;

public class RTBom extends Keyed {
}
