// Stand-in of the host platform: a stored route.
package com.allevia.compatibility.client;

public class Route extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
}
