// Stand-in of the host platform: orders property descriptors by display name, ignoring case.
package com.allevia.plantops.property.util;

import java.beans.PropertyDescriptor;
import java.util.Comparator;

public class DescriptorComparator implements Comparator<PropertyDescriptor> {
    public int compare(PropertyDescriptor a, PropertyDescriptor b) { return a.getDisplayName().compareToIgnoreCase(b.getDisplayName()); }
}
