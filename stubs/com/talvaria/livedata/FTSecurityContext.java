// Stand-in of the host platform: the credentials a live-data browse runs under.
package com.talvaria.livedata;

public class FTSecurityContext {
    private final String userName;

    public FTSecurityContext(String userName) { this.userName = userName; }
    public String getUserName() { return userName; }
}
