// Stand-in of the host platform: a stored resource condition.
package com.allevia.compatibility.client;

public class ResourceCondition extends Categorical {
}
