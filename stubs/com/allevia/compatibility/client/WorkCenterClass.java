// Stand-in of the host platform: a stored work center class.
package com.allevia.compatibility.client;

public class WorkCenterClass extends Categorical {
}
