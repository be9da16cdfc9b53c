// Stand-in of the host platform: a stored ProductionPlan object.
package com.allevia.compatibility.client;

public class ProductionPlan extends Keyed {
}
