// Stand-in of the host platform: a stored part.
package com.allevia.compatibility.client;

public class Part extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }

    /** A part is named by its number. */
    public String getPartNumber() { return getName(); }
    public void setPartNumber(String number) { setName(number); }
    public String getPartRevision() { return getRevision(); }
    public void setPartRevision(String revision) { setRevision(revision); }
}
