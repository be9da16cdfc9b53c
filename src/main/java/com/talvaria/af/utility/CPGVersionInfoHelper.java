/*
 * Builds a version label from this package's manifest versions on the first call and caches it;
 * being synchronized, concurrent first calls build it once.
 */
package com.talvaria.af.utility;

public class CPGVersionInfoHelper {
	private static String versionInfo = null;
	public static synchronized String getVersionInfo() {
		if (versionInfo == null) {
			// get spec version
			String _specversion = CPGVersionInfoHelper.class.getPackage().getSpecificationVersion();
			// get impl version
			String _implversion = CPGVersionInfoHelper.class.getPackage().getImplementationVersion();
			if (_specversion != null && _implversion != null) {
				// E.g. specification "2.1" and implementation "45" give "CPG 2.1(build 45) ", with
				// a trailing space.
				versionInfo = "CPG "+_specversion+"(build "+_implversion+") ";
			} else {
				// If either version is missing, "" is cached and returned from then on.
				versionInfo = "";
			}
		}
		
		return versionInfo;
	}
}
