// Stand-in of the host platform: a stored master recipe.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DMasterRecipe;

public class MasterRecipe extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    private ProcessBillOfMaterials processBOM;
    private Route route;

    public ProcessBillOfMaterials getProcessBOM() { return processBOM; }
    public void setProcessBOM(ProcessBillOfMaterials bom) { changed("processBOM", processBOM, processBOM = bom); }
    public Route getRoute() { return route; }
    public void setRoute(Route route) { changed("route", this.route, this.route = route); }

    public DMasterRecipe getInnerData() { return new DMasterRecipe(this); }
}
