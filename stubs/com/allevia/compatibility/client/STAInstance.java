// Stand-in of the host platform: a stored set of state attribute values of a flexible state model.
package com.allevia.compatibility.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class STAInstance extends Keyed {
    private FlexibleStateModel flexibleStateModel;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public FlexibleStateModel getFlexibleStateModel() { return flexibleStateModel; }
    public void setFlexibleStateModel(FlexibleStateModel m) { changed("flexibleStateModel", flexibleStateModel, flexibleStateModel = m); }
    public String getFlexibleStateModelName() { return flexibleStateModel == null ? null : flexibleStateModel.getName(); }
    public STADefinition getSTADefinition() { return flexibleStateModel == null ? null : flexibleStateModel.getSTADefinition(); }
    public String[] getNames() { return values.keySet().toArray(new String[values.size()]); }
    public Object getValue(String name) { return values.get(name); }
    public void setValue(String name, Object value) { changed(name, values.put(name, value), value); }
}
