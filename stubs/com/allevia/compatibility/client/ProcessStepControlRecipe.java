// Stand-in of the host platform: the control recipe of a process order item's step: the master
// recipe it was made from.
package com.allevia.compatibility.client;

public class ProcessStepControlRecipe extends Categorical {
    private ProcessOrderItem processOrderItem;
    private MasterRecipe masterRecipe;

    public ProcessOrderItem getProcessOrderItem() { return processOrderItem; }
    public void setProcessOrderItem(ProcessOrderItem item) { changed("processOrderItem", processOrderItem, processOrderItem = item); }
    public MasterRecipe getMasterRecipe() { return masterRecipe; }
    public void setMasterRecipe(MasterRecipe recipe) { changed("masterRecipe", masterRecipe, masterRecipe = recipe); }
}
