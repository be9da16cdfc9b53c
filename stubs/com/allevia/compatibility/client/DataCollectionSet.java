// Stand-in of the host platform: a stored data collection set.
package com.allevia.compatibility.client;

public class DataCollectionSet extends Categorical {
    private final java.util.Vector<DataCollectionItem> dataCollectionItems = new java.util.Vector<DataCollectionItem>();

    public java.util.Vector<DataCollectionItem> getDataCollectionItems() { return dataCollectionItems; }
    public void addDataCollectionItem(String name, short type) {
        dataCollectionItems.add(new DataCollectionItem(name, type));
        forceChanged();
    }
}
