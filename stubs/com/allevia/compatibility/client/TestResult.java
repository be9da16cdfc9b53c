// Stand-in of the host platform: a stored TestResult object.
package com.allevia.compatibility.client;

public class TestResult extends Keyed {
}
