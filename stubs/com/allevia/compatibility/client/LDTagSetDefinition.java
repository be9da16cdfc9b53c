// Stand-in of the host platform: a stored live-data tag-set definition: its tag definitions (name
// and data type) and its tag sets, each holding one tag (a tag path) per tag definition. Both are
// kept and saved with the definition.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DLDTagSetDefinition;

import java.util.Vector;

public class LDTagSetDefinition extends Categorical {
    private Vector<LDTagDefinition> tagDefinitions = new Vector<LDTagDefinition>();
    private Vector<LDTagSet> tagSets = new Vector<LDTagSet>();

    public Vector<LDTagDefinition> getTagDefinitions() { return new Vector<LDTagDefinition>(tagDefinitions); }
    public LDTagDefinition getTagDefinitionByName(String name) {
        for (LDTagDefinition d : tagDefinitions) if (d.getName().equals(name)) return d;
        return null;
    }
    /** A new tag definition; every tag set gets a tag of it. */
    public LDTagDefinition createLDTagDefinition(String name, int dataType) {
        LDTagDefinition d = new LDTagDefinition(this, name, (short) dataType);
        tagDefinitions.add(d);
        for (LDTagSet s : tagSets) s.addTag(d);
        changed("tagDefinitions", null, d);
        return d;
    }
    public void renameLDTagDefinition(LDTagDefinition d, String name) { d.setName(name); }
    public void removeLDTagDefinition(LDTagDefinition d) {
        if (tagDefinitions.remove(d)) {
            for (LDTagSet s : tagSets) s.removeTag(d);
            changed("tagDefinitions", d, null);
        }
    }

    public Vector<LDTagSet> getTagSets() { return new Vector<LDTagSet>(tagSets); }
    public LDTagSet getTagSetByName(String name) {
        for (LDTagSet s : tagSets) if (s.getName().equals(name)) return s;
        return null;
    }
    /** A new tag set with a tag (no path yet) for each tag definition. */
    public LDTagSet createLDTagSet(String name) {
        LDTagSet s = new LDTagSet(this, name);
        for (LDTagDefinition d : tagDefinitions) s.addTag(d);
        tagSets.add(s);
        changed("tagSets", null, s);
        return s;
    }
    public void removeLDTagSet(LDTagSet s) {
        if (tagSets.remove(s)) changed("tagSets", s, null);
    }

    public DLDTagSetDefinition getInnerData() { return new DLDTagSetDefinition(this); }
}
