// Stand-in of the host platform: a user web service of an event sheet: the interface and the
// implementation class the event manager publishes under the container's name.
package com.talvaria.eventmanager.sheet;

public class UserWebServiceEventContainer extends EventContainer {
    private boolean enabled;
    private String interfaceClass;
    private String implementationClass;

    public String getBaseName() { return "UserWebService"; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getInterfaceClass() { return interfaceClass; }
    public void setInterfaceClass(String className) { interfaceClass = className; }
    public String getImplementationClass() { return implementationClass; }
    public void setImplementationClass(String className) { implementationClass = className; }
}
