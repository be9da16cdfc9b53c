// Stand-in of the host platform: the designer's dialog choosing the object type of a new named
// filter, among the kinds of the stored objects. getResult(): a filter of that type.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.manager.ServerImpl;

import java.awt.Component;
import java.util.TreeMap;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class DlgFilterType extends ChoiceDialog {
    private final TreeMap<String, Class<?>> kinds = new TreeMap<String, Class<?>>();
    private final JComboBox<String> types;

    public DlgFilterType(Component parent) {
        super(parent, "Filter Type");
        for (Keyed k : ServerImpl.getDefaultServer().store().all(Keyed.class)) kinds.put(k.getClass().getSimpleName(), k.getClass());
        types = new JComboBox<String>(kinds.keySet().toArray(new String[0]));
        types.setName("types");
        JPanel body = new JPanel();
        body.add(types);
        setBody(body);
    }

    String check() { return types.getSelectedItem() == null ? "Choose a type" : null; }

    public Filter getResult() { return FilterSupport.createFilter(kinds.get(types.getSelectedItem()), ServerImpl.getDefaultServer()); }
}
