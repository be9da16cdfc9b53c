// Stand-in of the host platform: reads the log settings.
package com.allevia.common.logging;

public class CommonLogConfigFileUtils {
}
