// Stand-in of the host platform: a stored label design.
package com.allevia.compatibility.client;

public class LabelDesign extends Categorical {
}
