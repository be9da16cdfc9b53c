// Stand-in of the host platform: a stored state of a flexible state model.
package com.allevia.compatibility.client;

public class State extends Keyed {
    private FlexibleStateModel flexibleStateModel;

    public FlexibleStateModel getFlexibleStateModel() { return flexibleStateModel; }
    public void setFlexibleStateModel(FlexibleStateModel m) { changed("flexibleStateModel", flexibleStateModel, flexibleStateModel = m); }
}
