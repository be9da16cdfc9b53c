// Stand-in of the host platform: makes the filter of an object class.
package com.allevia.compatibility.client;

public class FilterSupport {
}
