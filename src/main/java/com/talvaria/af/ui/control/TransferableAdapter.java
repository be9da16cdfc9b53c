/*
 * Moves objects through Swing data transfer as rows of a class plus key parameters instead of the
 * objects themselves, and rebuilds them on the receiving side. Each constructor stores one row,
 * and getTransferData hands out the row list. The static toObject methods feed each row's class
 * and remaining elements to an ITransferableDelegate; the server variant supplies one that looks
 * objects up by key.
 */
package com.talvaria.af.ui.control;

import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.manager.ServerImpl;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * The adapter that transfers objects as their class and key parameters, to be resolved back
 * to objects by an ITransferableDelegate.
 */
public class TransferableAdapter implements Transferable {
	/**
	 * Each entry is an Object[] with the Class at index 0 and its parameters after it, the layout
	 * the private toObject unpacks.
	 */
	List data = new Vector();

	public TransferableAdapter(Class clazz, long key) {
		put(clazz, new Long(key));
	}

	public TransferableAdapter(Class clazz, Object... params) {
		put(clazz, params);
	}

	/**
	 * One row comes back as the bare object; zero or several rows come back as the List, so
	 * callers must check the result's type.
	 */
	public static Object toObject(ITransferableDelegate delegate, Transferable transferable) throws Exception {
		List objects = toObject(delegate, (List)transferable.getTransferData(DataFlavor.stringFlavor));
		return objects.size() == 1 ? objects.get(0) : objects;
	}
	private static List toObject(ITransferableDelegate delegate, List data) throws Exception {
		Vector objects = new Vector();
		for (ListIterator i = data.listIterator(); i.hasNext(); ) {
			Object[] a = (Object[])i.next();
			objects.add(delegate.toObject((Class)a[0], Arrays.copyOfRange(a, 1, a.length)));
		}

		return objects;
	}
	public static Object toObject(final ServerImpl server, Transferable transferable) throws Exception {
		return toObject(new ITransferableDelegate() {

			public Object toObject(Class clazz, Object... params) throws Exception {
				// A first parameter that is not a Number gives key 0. Process BOM items are
				// fetched through their own manager, every other class through the class's object
				// manager.
				long key = params[0] instanceof Number ? ((Number)params[0]).longValue() : 0;
				if (clazz == ProcessBomItem.class)
					return server.getProcessBomManager().getProcessBomItem(key);
				else
					return server.getObjectManager(clazz).getObject(key);
			}
		}, transferable);
	}
	private void put(Class clazz, Object... params) {
		Object[] a = new Object[1 + params.length];
		a[0] = clazz;
		for (int i = 0; i < params.length; i++)
			a[i + 1] = params[i];
		
		data.add(a);		
	}
	
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {DataFlavor.stringFlavor};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor == DataFlavor.stringFlavor;
	}

	/**
	 * Under the string flavor this returns the row list itself rather than a String, which is what
	 * toObject casts it to.
	 */
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (flavor == DataFlavor.stringFlavor)
			return data;
		else
			throw new UnsupportedFlavorException(flavor);

    }
}
