/*
 * Carries references to objects as pairs of class and numeric key, not the objects themselves, and
 * turns them back into objects on the receiving side. The constructor stores one pair, and
 * getTransferData returns the pair list itself under stringFlavor, the only flavor offered. The
 * static toObject methods read that list back and hand each pair to a delegate: one supplied by
 * the caller, or an inline one that looks the key up through a ServerImpl.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.manager.ServerImpl;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class TransferableAdapter implements Transferable
{
    /**
     * Each element is an Object[] of {Class, Long}, the exact shape the static readers cast back.
     */
    List data = new Vector();
    public TransferableAdapter(Class objectClass, long key)
    {
        put(objectClass, key);
    }
    // Returns the single resolved object, or the whole list when there are several
    public static Object toObject(ITransferableDelegate delegate, Transferable transferable) throws Exception
    {
        // The cast works only when the string-flavor data is a list of pairs, as this class
        // produces.
        List list = toObject(delegate, (List)transferable.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor));
        // An empty list is returned as the empty list, not null.
        return (list.size()==1) ? list.get(0) : list;
    }
    private static List toObject(ITransferableDelegate delegate, List objectArrayList) throws Exception
    {
        Vector list = new Vector();
        ListIterator iterator = objectArrayList.listIterator();
        while (iterator.hasNext()){
            Object[] objectArray = (Object[])iterator.next();
            // Element 0 is the class and element 1 the boxed key; resolved objects keep the input
            // order.
            list.add(delegate.toObject((Class)objectArray[0], ((Long)objectArray[1]).longValue()));
        }
        return list;
    }
    public static Object toObject(final ServerImpl server, Transferable transferable) throws Exception
    {
        return toObject(new ITransferableDelegate() {
            public Object toObject(Class objectClass, long objectKey) throws Exception {
                // ProcessBomItem keys go to their own manager; every other class uses its
                // per-class object manager.
                if(objectClass==ProcessBomItem.class){
                    return server.getProcessBomManager().getProcessBomItem(objectKey);
                }else{
                    return server.getObjectManager(objectClass).getObject(objectKey);
                }
            }
        },  transferable);
    }
    private void put(Class objectClass, long key)
    {
        data.add(new Object[]{objectClass, new Long(key)});
    }
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[]{java.awt.datatransfer.DataFlavor.stringFlavor};
    }
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // Identity comparison, so an equal but distinct DataFlavor instance is rejected.
        return flavor==java.awt.datatransfer.DataFlavor.stringFlavor;
    }
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
        if(flavor!=java.awt.datatransfer.DataFlavor.stringFlavor) throw new UnsupportedFlavorException(flavor);
        return data;
    }
}
