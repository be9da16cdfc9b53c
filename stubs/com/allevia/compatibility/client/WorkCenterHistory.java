// Stand-in of the host platform: a stored WorkCenterHistory object.
package com.allevia.compatibility.client;

public class WorkCenterHistory extends Keyed {
}
