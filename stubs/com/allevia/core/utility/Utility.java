// Stand-in of the host platform: common helpers of the host.
package com.allevia.core.utility;

public class Utility {
}
