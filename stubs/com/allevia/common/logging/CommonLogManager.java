// Stand-in of the host platform: the host's log files.
package com.allevia.common.logging;

public class CommonLogManager {
}
