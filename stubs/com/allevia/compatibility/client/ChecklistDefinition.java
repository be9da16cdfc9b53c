// Stand-in of the host platform: a stored checklist definition.
package com.allevia.compatibility.client;

public class ChecklistDefinition extends Categorical {
}
