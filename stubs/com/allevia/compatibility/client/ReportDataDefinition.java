// Stand-in of the host platform: a stored report data definition.
package com.allevia.compatibility.client;

public class ReportDataDefinition extends Categorical {
}
