// Stand-in of the host platform: facts about the server's database. The in-memory store keeps no
// revisions of objects, so its revisioning level is 0 (check-in and check-out are off).
package com.allevia.compatibility.client;

public class DBInfo {
    public int getObjectRevisioningLevel() { return 0; }
    public String toString() { return "in-memory store"; }
    public String getActiveDBDatabaseName() { return "in-memory"; }
}
