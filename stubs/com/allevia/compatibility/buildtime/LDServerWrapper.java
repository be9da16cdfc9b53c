// Stand-in of the host platform: the designer's connection to the live-data network: a live-data
// session under the user's credentials to which the browsed servers (areas) are added.
package com.allevia.compatibility.buildtime;

import com.talvaria.livedata.FTException;
import com.talvaria.livedata.FTSecurityContext;
import com.talvaria.livedata.LiveData;
import com.talvaria.livedata.LiveDataServer;

public class LDServerWrapper {
    private final LiveData session = new LiveData();
    private String userName = System.getProperty("user.name");

    public void setUserNameAndPassword(String userName, String password) {
        this.userName = userName;
        session.setUserName(userName);
        session.setPassword(password);
    }
    public FTSecurityContext getFTSecurityContext() { return new FTSecurityContext(userName); }
    /** The server of the path, connected once. */
    public synchronized LiveDataServer addLiveDataArea(String path) throws FTException {
        session.start();
        LiveDataServer server = session.getServer(path);
        return server != null ? server : session.addServer(path);
    }
}
