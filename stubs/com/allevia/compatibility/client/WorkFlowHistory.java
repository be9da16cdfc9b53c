// Stand-in of the host platform: a stored WorkFlowHistory object.
package com.allevia.compatibility.client;

public class WorkFlowHistory extends Keyed {
}
