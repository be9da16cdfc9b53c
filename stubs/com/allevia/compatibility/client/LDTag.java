// Stand-in of the host platform: a tag of a tag set: the tag path (in the live-data server) of one
// tag definition; its name, type and description are the definition's.
package com.allevia.compatibility.client;

public class LDTag extends Keyed {
    private LDTagSet owner;
    private LDTagDefinition definition;
    private String tagPath;

    public LDTag() { }
    LDTag(LDTagSet owner, LDTagDefinition definition) {
        this.owner = owner;
        this.definition = definition;
    }

    public LDTagDefinition getTagDefinition() { return definition; }
    public String getName() { return definition == null ? super.getName() : definition.getName(); }
    public String getDescription() { return definition == null ? super.getDescription() : definition.getDescription(); }
    public short getDataType() { return definition == null ? 0 : definition.getDataType(); }
    public String getDataTypeString() { return definition == null ? null : definition.getDataTypeString(); }
    public String getTagPath() { return tagPath; }
    public void setTagPath(String tagPath) { changed("tagPath", this.tagPath, this.tagPath = tagPath); }

    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (owner != null) owner.changed(property, oldValue, newValue);
    }
}
