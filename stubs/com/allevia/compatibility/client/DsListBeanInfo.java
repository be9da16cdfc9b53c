// Stand-in of the host platform: the designer's bean description of a list (DsList); the project
// names only the class.
package com.allevia.compatibility.client;

public class DsListBeanInfo {
}
