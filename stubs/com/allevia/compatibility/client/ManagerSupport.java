// Stand-in of the host platform: helpers of the managers.
package com.allevia.compatibility.client;

public class ManagerSupport {
}
