// Stand-in of the host platform: a stored label data definition.
package com.allevia.compatibility.client;

public class LabelDataDefinition extends Categorical {
}
