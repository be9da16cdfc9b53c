// Stand-in of the host platform: the bean information of a class as the designer shows it: the
// JavaBeans introspector's, with the properties that can be read (write-only setters are no
// properties of the designer).
package com.allevia.plantops.property.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.List;

public class BeanInfoFactory {
    public static BeanInfo getBeanInfo(Class<?> type) {
        final BeanInfo info;
        try {
            info = Introspector.getBeanInfo(type);
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException("No bean info of " + type.getName(), e);
        }
        final List<PropertyDescriptor> readable = new ArrayList<PropertyDescriptor>();
        for (PropertyDescriptor d : info.getPropertyDescriptors()) if (d.getReadMethod() != null) readable.add(d);
        return new SimpleBeanInfo() {
            public PropertyDescriptor[] getPropertyDescriptors() { return readable.toArray(new PropertyDescriptor[readable.size()]); }
            public java.beans.BeanDescriptor getBeanDescriptor() { return info.getBeanDescriptor(); }
            public java.beans.MethodDescriptor[] getMethodDescriptors() { return info.getMethodDescriptors(); }
        };
    }
}
