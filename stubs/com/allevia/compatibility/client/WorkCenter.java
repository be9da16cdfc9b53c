// Stand-in of the host platform: a stored work center.
package com.allevia.compatibility.client;

public class WorkCenter extends Connectable {
}
