// Stand-in of the host platform: a stored ConsumptionPlan object.
package com.allevia.compatibility.client;

public class ConsumptionPlan extends Keyed {
}
