// Stand-in of the host platform: a tag set of a tag-set definition: one tag per tag definition.
package com.allevia.compatibility.client;

import java.util.Vector;

public class LDTagSet extends Keyed {
    private LDTagSetDefinition owner;
    private Vector<LDTag> tags = new Vector<LDTag>();

    public LDTagSet() { }
    LDTagSet(LDTagSetDefinition owner, String name) {
        this.owner = owner;
        setName(name);
    }

    public LDTagSetDefinition getTagSetDefinition() { return owner; }
    public Vector<LDTag> getTags() { return new Vector<LDTag>(tags); }
    public LDTag getTagByName(String name) {
        for (LDTag t : tags) if (t.getName().equals(name)) return t;
        return null;
    }
    /** A tag for each of the tag definitions the set has no tag of yet. */
    public void addTags(java.util.List<LDTagDefinition> definitions) {
        for (LDTagDefinition d : definitions) {
            boolean has = false;
            for (LDTag t : tags) has |= t.getTagDefinition() == d;
            if (!has) addTag(d);
        }
    }
    void addTag(LDTagDefinition definition) { tags.add(new LDTag(this, definition)); }
    void removeTag(LDTagDefinition definition) {
        for (LDTag t : getTags()) if (t.getTagDefinition() == definition) tags.remove(t);
    }
    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (owner != null) owner.forceChanged();
    }
}
