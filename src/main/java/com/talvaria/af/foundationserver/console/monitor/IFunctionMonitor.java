/*
 * Names of the input items; FunctionMonitor23 uses the first three as descriptor names and as
 * inputItemSet keys.
 */
package com.talvaria.af.foundationserver.console.monitor;

public interface IFunctionMonitor {
	   //---------- InputDescriptor Section -------
	   final static String JGROUP_CLUSTER_NAME = "JGroup Cluster Name";
	   final static String JGROUP_CONFIG_DS_LIST = "JGroup Config DsList";
	   final static String FOUNDATION_OBJECT = "Foundation Object";
	   final static String FUNCTION_NAME = "Function Name";
}
