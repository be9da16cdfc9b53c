// Stand-in of the host platform: helpers on filters.
package com.allevia.compatibility.client;

public class FilterUtility {
}
