/*
 * Returns build information from CPGVersionInfoHelper; its private constructor prevents
 * instantiation.
 */
package com.talvaria.af.utility;

/**
 * Provides the build information.
 **/
public class FoundationVersion
{
	
	private FoundationVersion() {}
	public static String getBuildInfo()
	{
		return CPGVersionInfoHelper.getVersionInfo();
	}
	
}
