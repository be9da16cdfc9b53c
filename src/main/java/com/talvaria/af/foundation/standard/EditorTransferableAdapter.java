/*
 * Carries keyed objects through Swing drag and drop as a list of class-and-key pairs rather than
 * the objects themselves. The constructor flattens a single object or nested lists into that list.
 * The receiving side calls toObject(Transferable) to look each pair up again through the default
 * FoundationController. The pairs travel under the string flavor, although the payload is a List
 * and not a String.
 */
package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.Keyed;
import com.talvaria.af.foundation.FoundationController;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class EditorTransferableAdapter implements Transferable
{
    /**
     * Each entry is an Object[2] holding the object's runtime class and its key boxed as a Long,
     * and toObject(List) relies on this layout.
     */
    private List data = new Vector();

    /**
     * Returns null when no default controller is present.
     */
    private static Object toObject(Class clazz, long key) throws Exception
    {
        FoundationController controller = FoundationController.getDefaultInstance();

        if (controller != null)
            return controller.getObject(clazz, key);

        return null;
    }

    private static List toObject(List list) throws Exception
    {
        List result = new Vector();

        ListIterator i = list.listIterator();

        while (i.hasNext())
        {
            Object[] element = (Object[]) i.next();

            result.add(toObject((Class) element[0], ((Long) element[1]).longValue()));
        }

        return result;
    }

    static Object toObject(Transferable transferable) throws Exception
    {
        List result = toObject((List) transferable.getTransferData(DataFlavor.stringFlavor));

        // A single pair yields the object itself, while zero or several pairs come back as a List.
        return result.size() == 1 ? result.get(0) : result;
    }

    public EditorTransferableAdapter(Object object)
    {
        this.put(object);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
        // Compares by identity, so only the shared stringFlavor instance is accepted.
        if (flavor != DataFlavor.stringFlavor)
            throw new UnsupportedFlavorException(flavor);

        return this.data;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        DataFlavor[] result = new DataFlavor[1];

        result[0] = DataFlavor.stringFlavor;

        return result;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavor == DataFlavor.stringFlavor;
    }

    /**
     * Objects that are neither Keyed nor List are dropped without notice. Lists are walked
     * recursively, so a list of lists becomes one flat sequence of pairs.
     */
    private void put(Object object)
    {
        if (object instanceof Keyed)
            this.data.add(new Object[]
            { ((Keyed) object).getClass(), new Long(((Keyed) object).getKey()) });

        else if (object instanceof List)
        {
            ListIterator i = ((List) object).listIterator();

            while (i.hasNext())
                this.put(i.next());
        }
    }
}
