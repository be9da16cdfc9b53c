/*
 * Provides an activity control for editing an IConnectable object, with a tree of its references
 * and a property panel on top and a toolbar plus diagram viewer below. setObject is the entry
 * point: it hands the object to the viewer, queues a tree rebuild on the Swing event thread,
 * resets the split panes and subscribes to the object's change events, which call setObject again
 * to reload. Toolbar clicks add ports, remove selected items, zoom, edit view preferences, copy a
 * snapshot to the clipboard or rotate a port, working through the object or the viewer's inner
 * control. Selection is mirrored between diagram and tree, and the property fields edit whichever
 * port or connection is selected in the tree. Drops on the diagram or the tree are converted to
 * objects, checked by canDrop and verifyObjectOwner, then added as references at the drop point.
 */
package com.talvaria.af.controls;

import com.allevia.client.event.ClientObjectEvent;
import com.allevia.client.event.ClientObjectListener;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.buildtime.ReferenceSupport;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.AreaFilter;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.CarrierFilter;
import com.allevia.compatibility.client.ClassUtility;
import com.allevia.compatibility.client.Connection;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EquipmentFilter;
import com.allevia.compatibility.client.IConnectable;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Port;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.ProductionLineFilter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.SiteFilter;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageUnitFilter;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.StorageZoneFilter;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkCenterFilter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.controls.ConnectableControl;
import com.allevia.compatibility.ui.controls.ConnectableViewer;
import com.allevia.compatibility.ui.controls.ControlEvent;
import com.allevia.compatibility.ui.controls.IControlEventListener;
import com.allevia.core.ISelectEventListener;
import com.allevia.core.SelectEvent;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundationclient.util.TransferableDelegate;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.af.utility.FoundationVersion;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeSelectionModel;

public final class ConnectableControl23 extends ActivityControl
		implements IControlEventListener, ISelectEventListener, ClientObjectListener, KeyedStatusListener, IConnectableControlMessages, IConnectableControlMessagesDefault, CComponentEventListener
{
	/**
	 * The object being edited, or null while nothing is loaded. Every add, remove, drop and naming
	 * helper reads it, and setObject is the only method that assigns it.
	 */
	IConnectable m_object;
	/**
	 * Root of the reference tree. populateTree rebuilds it on the event thread and the diagram's
	 * elementSelected handler searches it, so it stays null until the first rebuild has run.
	 */
	TreeNodeAdapter rootNode=null;

	// Port type -> base name used for newly created ports
	static Hashtable<Short,String> map = new Hashtable<Short, String>();
	/**
	 * Keys are the same short type codes the add buttons pass to doAdd, and the values become name
	 * bases for generateName.
	 */
	static
	{
		map.put((short) 1, "INPUT");
		map.put((short) 2, "OUTPUT");
		map.put((short) 3, "BIDIRECTIONAL");
		map.put((short) 4, "INTERNAL");
		map.put((short) 5, "INTERNAL_BIDIRECTIONAL");
	}

	/**
	 * The five add buttons and btnRemove start disabled; setObject enables the add buttons and
	 * onSelectEvent enables the remove button.
	 */
	FlatButton btnAddInput = new FlatButton();
	FlatButton btnAddOutput = new FlatButton();
	FlatButton btnAddBiDirectional = new FlatButton();
	FlatButton btnAddInternal = new FlatButton();
	FlatButton btnAddInternalBidirectional = new FlatButton();
	FlatButton btnRemove = new FlatButton();
	FlatButton btnZoomIn = new FlatButton();
	FlatButton btnZoomOut = new FlatButton();
	FlatButton btnPreferences = new FlatButton();
	FlatButton btnSnapshot = new FlatButton();
	FlatButton btnRotate = new FlatButton();
	Panel pToolBar = new Panel();
	SplitPane vSplitPane = new SplitPane();
	/**
	 * Its inner control, reached through getConnectableControl, owns selection, scale, grid and
	 * label settings and is the source of control and select events.
	 */
	ConnectableViewer cConnectable = new ConnectableViewer();
	/**
	 * Whatever node is selected here is the object that ccomponentEventFired writes property edits
	 * to.
	 */
	TreeView treeView = new TreeView();
	/**
	 * These property fields are filled by show and written back by ccomponentEventFired.
	 */
	Edit edName = new Edit();
	Edit edText = new Edit();
	Edit edDescription = new Edit();
	Edit edCategory = new Edit();
	FlatCheckBox cbEnable = new FlatCheckBox();
	SplitPane treeSplitPane = new SplitPane();

	/**
	 * The whole component tree is built before the configuration default is set, and no object is
	 * loaded until setObject is called.
	 */
	public ConnectableControl23()
	{
		initialize();
		setDefaultValues();
	}

	/**
	 * @methodtype init
	 */
	private void setDefaultValues()
	{
		// Default for the single configuration item declared by configurationDescriptors.
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * @methodtype getter
	 */
	public ItemDescriptor[] configurationDescriptors()
	{
		// Declares one String item, ApplicationName, with a short description attached.
		ItemDescriptor[] ids = new ItemDescriptor[1];
		ids[0] = ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName",
			String.class, new Object[]
				{ "shortDescription", "Application Name." });
		return ids;
	}

	/**
	 * @methodtype getter
	 */
	public ItemDescriptor[] outputDescriptors()
	{
		return null;
	}

	/**
	 * @methodtype getter/signal
	 */
	public ItemDescriptor[] inputDescriptors()
	{
		return null;
	}

	/**
	 * @methodtype runtime
	 */
	public String getActivityDescription()
	{
		return FoundationVersion.getBuildInfo() + "- IConnectable Control";
	}

	/**
	 * @methodtype getter
	 */
	protected String[] getActivityEvents()
	{
		return null;
	}

	/**
	 * @methodtype runtime
	 */
	protected void configurationItemSet(String name, Object value)
	{
	}

	/**
	 * @methodtype runtime
	 */
	protected void configurationLoaded()
	{
	}

	/**
	 * @methodtype runtime
	 */
	protected void inputItemSet(String name, Object value)
	{
	}

	/**
	 * @methodtype runtime
	 */
	public Response activityExecute()
	{
		// Nothing is computed on execute, and the response carries a null payload.
		return getFunctions().createResponseObject(null);
	}

	/**
	 * @methodtype runtime
	 */
	protected void updateAfterExecute()
	{
	}

	/**{@inheritDoc}*/
	protected void startup()
	{
		// Registers this class on the viewer's inner control both as control listener, for
		// connection requests handled by onControlEvent, and as select listener, handled by
		// onSelectEvent. The casts choose between the two addEventListener overloads.
		ConnectableControl jp = cConnectable.getConnectableControl();
		jp.addEventListener((IControlEventListener) this);
		jp.addEventListener((ISelectEventListener) this);
	}

	/**{@inheritDoc}*/
	protected void shutdown()
	{
		// Loading null detaches the client-object and status listeners from the current object and
		// disables the add buttons.
		setObject(null);
	}

	/**{@inheritDoc}*/
	public void objectSaved(KeyedStatusEvent event)
	{
	}

	/**{@inheritDoc}*/
	public void objectRefreshed(KeyedStatusEvent event)
	{
		// Reapplies the same object so that the viewer, the tree and the listeners are rebuilt
		// from its refreshed state.
		setObject(m_object);
	}

	/**{@inheritDoc}*/
	public void objectDeleted(KeyedStatusEvent event)
	{
		// After deletion the control shows nothing and stops listening.
		setObject(null);
	}

	/**{@inheritDoc}*/
	public void dispatch(ClientObjectEvent event)
	{
		// Any client-object event triggers the same full reload as a refresh.
		setObject(m_object);
	}

	/**{@inheritDoc}*/
	public void onSelectEvent(SelectEvent e)
	{
		// The event source is either a single object or a list of selected objects. For a list
		// only the first element decides, and an empty list counts as no selection.
		Object arg = e.getSource();

		if(arg instanceof List)
			if(((List)arg).size()>0)
				arg = ((List)arg).get(0);
			else
				arg = null;
			
		// The remove button is enabled for a connection, for a port only when the edited object
		// owns it, and for any other connectable.
		if (arg instanceof Connection)
		{
			btnRemove.setEnabled(true);
		} 
		else if (arg instanceof Port) {
			if ((m_object).equals(((Port) arg).getOwner()))
				btnRemove.setEnabled(true);
		}
		else if (arg instanceof IConnectable) {
			btnRemove.setEnabled(true);
		}
		
		// Focus returns to the diagram after every selection event.
		cConnectable.getConnectableControl().requestFocus();
	}

	/**{@inheritDoc}*/
	public void onControlEvent(ControlEvent e)
	{
		// Only event type 1 is handled; every other type is ignored.
		switch (e.getType()) {
			case 1 :
		
				// The data for this event is an array whose first two elements are the endpoints,
				// and both must be ports or nothing is created.
				Object args[] = (Object[]) e.getData();
				if (args[0] instanceof Port && args[1] instanceof Port) {

					try {
						// The connection is named after its endpoints. For example, ports IN and
						// OUT give IN-OUT, or IN-OUT1 if that name is already taken, and the new
						// connection becomes the diagram selection.
						Connection newlink = m_object.addConnection_(generateName(Connection.class, ((Port) args[0]).getName() + "-" + ((Port) args[1]).getName()), ((Port) args[0]), ((Port) args[1]));
						if (newlink != null)
							cConnectable.getConnectableControl().setSelection(newlink);
					} catch (Throwable err) {
						// Failures from the server call go to the event log instead of propagating
						// into the viewer.
						EventLog.dispatchException(err, this, "onControlEvent(" + args[0] + ", " + args[1] + ")");
					}
				}
		
				break;
		}
	}

	/**
	 * Accepts null to clear the control, and the current object to reload it.
	 */
	public void setObject(IConnectable object)
	{
		// Listeners are removed from the old object before the field changes, so a replaced object
		// no longer triggers reloads here.
		if (m_object != null) {
			((Keyed) m_object).removeClientObjectListener(this);
			((Keyed) m_object).removeKeyedStatusListener(this);
		}

		this.m_object = object;
		cConnectable.setObject(this.m_object);
		
		// The rebuild is queued on the event thread and reads m_object when it runs, so it
		// reflects the latest assignment.
		populateTree(m_object);
		setConnectableControlDividers();
		
		// Listeners are added only after the viewer and the tree have been given the new object.
		if (m_object != null) {
			((Keyed) m_object).addClientObjectListener(this);
			((Keyed) m_object).addKeyedStatusListener(this);
		}
		
		// The five add buttons follow whether an object is loaded. The remove, zoom and other
		// buttons are not touched here.
		boolean b = (m_object != null);
		
		FlatButton[] btns = new FlatButton[] { btnAddInput, btnAddOutput, btnAddBiDirectional, btnAddInternal, btnAddInternalBidirectional };
		for (int i = 0; i < btns.length; i++)
			btns[i].setEnabled(b);
		
	}

	private void doAdd(short type) {
		
		// Looks up the name base for the type code. For example, type 4 gives INTERNAL, and an
		// unmapped code falls back to the Port class prefix from ClassUtility.
		String str = map.get(Short.valueOf(type)); 
		
		try {
			// The generated name is unique among the object's port names, so repeated clicks give
			// INPUT, then INPUT1, then INPUT2. The new port is selected in the diagram.
			Port newpt = m_object.addPort_(generateName(Port.class, (str != null ? str : ClassUtility.getPrefix(Port.class))), type);
			if (newpt != null)
				cConnectable.getConnectableControl().setSelection(newpt);
		} catch (Throwable e) {
			// A failure is logged and the diagram is left unchanged.
			EventLog.logException(e, this, "doAdd");
		}
	}
	
	private void doRemove()
	{
		// Walks the diagram's current selection and handles each item by its kind. Anything that
		// is neither a port nor a connection is removed from the object's references.
		for (Object key : cConnectable.getConnectableControl().getSelection()) {

			// Ports and connections are removed only when this object owns them; ones owned
			// elsewhere are skipped.
			if (key instanceof Port) {
				Port ptkey = (Port) key; 
				if ((m_object).equals(ptkey.getOwner())) {
					m_object.removePort(ptkey);
				}
			}
			else 
			if ( key instanceof Connection) {
				Connection clkey = (Connection) key;
				if ((m_object).equals(clkey.getOwner())) {
					m_object.removeConnection(clkey);
				}
			}
			else
				ReferenceSupport.get(m_object).removeReference(key);
		}
	}

	private void doZoom(int step) {
		// Each click moves the scale by one step. Both buttons are then enabled from the scale
		// read back from the control, so zoom-in stops at 5 and zoom-out at -10. For example, at
		// scale 4 one zoom-in gives 5 and disables btnZoomIn.
		cConnectable.getConnectableControl().setScale(cConnectable.getConnectableControl().getScale() + step);
		btnZoomIn.setEnabled(cConnectable.getConnectableControl().getScale()<5);
		btnZoomOut.setEnabled(cConnectable.getConnectableControl().getScale()>-10);
	}

	private void doPreferences() {
		// The array order is fixed: index 0 is show-grid and index 1 is show-label, and
		// PreferencesPanel.getResult returns the two values in the same order.
		PreferencesPanel pp = new PreferencesPanel( new boolean[] { cConnectable.getConnectableControl().getShowGrid(), cConnectable.getConnectableControl().getShowLabel() } );

		// With DEFAULT_OPTION and no custom options, the dialog shows a single OK button and is
		// parented to the viewer's form.
		int option = JOptionPane.showOptionDialog(cConnectable.getForm().getJComponent(), 
				pp,
				"Preferences", 
				JOptionPane.DEFAULT_OPTION, 
				JOptionPane.PLAIN_MESSAGE, 
				null, 
				null, 
				null);
		// Closing the dialog returns CLOSED_OPTION, so the settings are applied only when OK is
		// pressed.
		if(option == JOptionPane.OK_OPTION)
		{
			boolean[] o = pp.getResult();
			cConnectable.getConnectableControl().setShowGrid(o[0]);
			cConnectable.getConnectableControl().setShowLabel(o[1]);
		}

	}

	private void doSnapshot() {
		try {
			
			// The wait cursor covers both rendering and the clipboard transfer, and the finally
			// block restores the default cursor even when either step fails.
			cConnectable.getJComponent().setCursor ( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
			// Snapshot paints the diagram in its constructor, so the image shows the diagram as it
			// was at the moment of the click.
			new Snapshot().copyToClipboard();
		} catch (Throwable e) {
			EventLog.logException(e, this, "doSnapshot()");
		}
		finally {
			cConnectable.getJComponent().setCursor ( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
		}
	}
	
	private void doSpin() {
		// Rotation is delegated to the viewer's control, and this control is repainted afterward.
		cConnectable.getConnectableControl().spinInternalPort();
		this.repaint();
	}


	private boolean isCarrierInventory(Object o)
	{
		// Only carriers are filtered: a carrier passes only if it is an inventory type, and every
		// other object passes.
		if(o instanceof Carrier)
			return ((Carrier)o).isTypeInventory();
		else
			return true;
	}
	

	protected void doDrop(Point p, Object o)
	{
		// A dropped list is placed item by item, each one 200 units below the previous one (100
		// shifted left by one). The point object itself is moved, so the caller's point ends up
		// below the last item. For example, dropping three items at (50,40) places them at y 40,
		// 240 and 440.
		if (o instanceof List) {
			int i = 100;
			for (Iterator it = ((List)o).iterator(); it.hasNext();) {
				doDrop(p, it.next());
				p.translate(0, i << 1);
			}
		} else if (o instanceof IConnectable && isCarrierInventory(o)) {
			// The dropped connectable becomes a reference of the edited object, is placed at the
			// drop point and is selected in the diagram. Objects that are not connectable, and
			// carriers that are not inventory types, are ignored without a message.
			ReferenceSupport.get(m_object).addReference(o);
			m_object.setCoordinate(((Keyed) o), p);

			cConnectable.getConnectableControl().setSelection(((Keyed) o));
		}
	}

	protected boolean canDrop(Object o)
	{
		// A list is accepted only if each of its elements is. The first rejected element stops the
		// scan, and an element rejected by verifyObjectOwner has already shown its error dialog.
		if (o instanceof List)
		{
			for (Iterator i = ((List)o).iterator(); i.hasNext();)
			{
				if (!canDrop(i.next()))
				{
					return false;
				}
			}
		} 
		else if(o instanceof Keyed)
		{
			// A keyed object must pass the ownership check, be connectable and have a positive
			// key, so an object whose key is 0 or less is refused.
			if(verifyObjectOwner(o))
				return (o instanceof IConnectable && ((Keyed)o).getKey()>0);
			else
				return false;
		}

		// A list whose elements all pass, an empty list and a non-keyed object are accepted
		// whenever an object is loaded, since a null m_object is not an IConnectable.
		return (m_object instanceof IConnectable);
	}

	/**
	 * For each listed type, this counts same-named objects under any parent of the matching kind;
	 * a count of 0 means the object is not yet contained. Types not listed, and any
	 * AlleviaException, give false. Every false result shows an error dialog.
	 */
	private boolean verifyObjectOwner(Object o)
	{
		// The result starts false, so a type that matches none of the branches below is reported
		// as already contained.
		boolean retVal=false;
		
		try 
		{ 
			// These filters carry no conditions of their own; each one serves as the set of
			// possible parents of one kind.
			SiteFilter sF = new SiteFilter(getServer()); 
			AreaFilter aF = new AreaFilter(getServer()); 
			
		    ProductionLineFilter pLF = new ProductionLineFilter(getServer()); 
			WorkCenterFilter wCF = new WorkCenterFilter(getServer()); 
			
		    StorageZoneFilter sZF = new StorageZoneFilter(getServer()); 
		    EquipmentFilter eF = new EquipmentFilter(getServer()); 
		    

		    // The type checks are separate ifs, not else-ifs, so for an object of more than one
		    // listed type the result is true when any one of its counts is zero.
		    if(o instanceof ProductionLine )
		    {
		    	ProductionLine pl = (ProductionLine)o;
	    		// Counts production lines with this name whose parent is any area. For example,
	    		// dropping line L1 while a line named L1 already sits under some area gives a
	    		// count of 1 and a false result.
	    		ProductionLineFilter internal_pl = new ProductionLineFilter(getServer()); 
	    		internal_pl.forParentAreasIn(aF);	    		    		
	    		internal_pl.forNameEqualTo(pl.getName());
	    		
	    		if(internal_pl.getCount()==0)
	    		{
	    			retVal=true;
	    		}
		    }
	    	
		    if(o instanceof StorageZone )
			{
	    		StorageZone sz = (StorageZone)o;
	    		StorageZoneFilter internal_sz = new StorageZoneFilter(getServer()); 
	    		internal_sz.forParentAreasIn(aF);	    		    		
	    		internal_sz.forNameEqualTo(sz.getName());
				
	    		if(internal_sz.getCount()==0)
	    		{
	    			retVal=true;
	    		}
			}
	    	
		    if(o instanceof WorkCenter )
			{
	    		WorkCenter wc = (WorkCenter)o;	
	    		
	    		WorkCenterFilter internal_wc = new WorkCenterFilter(getServer()); 
	    		// Work centers are matched by name under any production line.
	    		internal_wc.forParentProductionLinesIn(pLF);	    		    		
	    		internal_wc.forNameEqualTo(wc.getName());
	    		
	    		if(internal_wc.getCount()==0)
	    		{
	    			retVal=true;
	    		}
			}
	    	
		    if(o instanceof Carrier )
			{
	    		Carrier c = (Carrier)o;	
	    		CarrierFilter internal_c = new CarrierFilter(getServer()); 
	    		
	    		// Carriers are matched by carrier name against production-line, work-center and
	    		// storage-zone parents together.
	    		internal_c.forParentProductionLinesIn(pLF);	    		    		
	    		internal_c.forParentWorkCentersIn(wCF);	
	    		internal_c.forParentStorageZonesIn(sZF);	    		    		

	    		internal_c.forCarrierNameEqualTo(c.getName());
	    		
	    		if(internal_c.getCount()==0)
	    		{
	    			retVal=true;
	    		}
			}
			    	
			if(o instanceof StorageUnit )
			{
				StorageUnit sUnit = (StorageUnit)o;
	    		StorageUnitFilter internal_sUnit = new StorageUnitFilter(getServer()); 
	    		
	    		internal_sUnit.forParentProductionLinesIn(pLF);	    		    		
	    		internal_sUnit.forParentWorkCentersIn(wCF);	
	    		internal_sUnit.forParentStorageZonesIn(sZF);	    		    		
	    		
	    		internal_sUnit.forNameEqualTo(sUnit.getName());
	    		
	    		if(internal_sUnit.getCount()==0)
	    		{
	    			retVal=true;
	    		}
			}
			
			if(o instanceof Equipment )
			{
	    		Equipment eq = (Equipment)o;
	    		EquipmentFilter internal_eq = new EquipmentFilter(getServer()); 

	    		// Equipment is matched by name under work centers and under other equipment.
	    		internal_eq.forParentWorkCentersIn(wCF);	    		    		
	    		internal_eq.forParentEquipmentIn(eF);	    		    					    		
	    		internal_eq.forNameEqualWith(eq.getName());
	    		
	    		if(internal_eq.getCount()==0)
	    		{
	    			retVal=true;
	    		}
			}
			
			if(o instanceof Area )
			{
	    		Area ar = (Area)o;
	    		AreaFilter internal_ar = new AreaFilter(getServer()); 

	    		// Areas are matched by name under other areas and under sites.
	    		internal_ar.forParentAreasIn(aF);	    		    		
	    		internal_ar.forParentSitesIn(sF);	    		    					    		
	    		internal_ar.forNameEqualWith(ar.getName());
	    		
	    		if(internal_ar.getCount()==0)
	    		{
	    			retVal=true;
	    		}
			}

		} catch(AlleviaException e) 
		{   
			// A server error is logged and treated as a rejection, so the drop is refused and the
			// dialog below still appears.
			EventLog.logException(e, this, "verifyObjectOwner");
			retVal=false;
		}

		if(!retVal)
		{
			// The message uses the object's simple class name and its toString text.
			getFunctions().dialogError("This " + o.getClass().getSimpleName() + " " + o.toString() + " is already contained in another object");
		}
		
		return retVal;
	}

	private void drop(DropTargetDropEvent e)
	{
		try {
			// The transferable is turned into objects through the loaded object's server, so a
			// drop needs an object to be loaded.
			Object o = toObject(e.getTransferable());

			if (canDrop(o)) {
				// The drop is accepted before doDrop changes the model, and the drop location is
				// converted by the viewer's control into its own coordinates.
				e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				doDrop(cConnectable.getConnectableControl().convert(e.getLocation()), o);
				e.dropComplete(true);
			} else {
				// A rejected drop leaves the model untouched; any ownership dialog has already
				// been shown by canDrop.
				e.rejectDrop();
			}
		} catch (Exception err) {
			// Conversion and model errors are dispatched to the event log instead of propagating
			// to the AWT drop handler.
			EventLog.dispatchException(err, this, "drop(...)");
		}
	}
	
	private Object toObject(Transferable t) throws Exception
	{
		// Builds the adapter's delegate from m_object's server implementation, so m_object must be
		// Keyed.
		return TransferableAdapter.toObject(new TransferableDelegate(((Keyed) m_object).getServerImpl()), t);
	}

	private String generateName(Class type, String string) {
		
		// Collects the existing names for the kind being created: connection names when the type
		// is Connection, and port names for any other type.
		HashSet<String> hs = new HashSet<String>();
		int i = 1;
		if (type==Connection.class) {
			Vector<Connection> v = m_object.getConnections();
			for (Iterator it = v.iterator(); it.hasNext();) {
				hs.add(((Connection) it.next()).getName());
			}
		} else {
			Vector<Port> v = m_object.getPorts();
			for (Iterator it = v.iterator(); it.hasNext();) {
				hs.add(((Port) it.next()).getName());
			}
		}
		
		// The base name is returned unchanged when it is free. Numbering starts at 1, so with IN
		// and IN1 taken the result is IN2.
		if (!hs.contains(string))
			return string;

		// Append an increasing number until the name is unique
		String candidate;
		do {
			candidate = string + Integer.toString(i++);
		} while (hs.contains(candidate));

		return candidate;
		
	}

	private void initialize()
	{
		// Each add button passes its type code to doAdd on click, and codes 1 to 5 line up with
		// the map entries for port name bases.
		btnAddInput.setName("btnAddInput");
		btnAddInput.setActivityName("btnAddInput");
		btnAddInput.setEnabled(false);
		btnAddInput.setDock(3);
		btnAddInput.setMessages(UIUtilities.getMessagesHolder(btnAddInput, "FS_ACTIVITY_MESSAGES"));
		btnAddInput.setToolTipId(UIUtilities.getMessageIdHolder(btnAddInput, "FS_CONNECTABLE_ADDINPUT_TT"));
		btnAddInput.setToolTipText("Add Input Port");
		btnAddInput.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/inputPort.png"));
		// Only click events trigger the add; other events from the button are ignored.
		btnAddInput.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doAdd((short) 1);
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnAddInput);

		btnAddOutput.setName("btnAddOutput");
		btnAddOutput.setActivityName("btnAddOutput");
		btnAddOutput.setEnabled(false);
		btnAddOutput.setDock(3);
		btnAddOutput.setMessages(UIUtilities.getMessagesHolder(btnAddOutput, "FS_ACTIVITY_MESSAGES"));
		btnAddOutput.setToolTipId(UIUtilities.getMessageIdHolder(btnAddOutput, "FS_CONNECTABLE_ADDOUTPUT_TT"));
		btnAddOutput.setToolTipText("Add Output Port");
		btnAddOutput.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/outputPort.png"));
		btnAddOutput.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doAdd((short) 2);
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnAddOutput);

		btnAddBiDirectional.setName("btnAddBiDirectional");
		btnAddBiDirectional.setActivityName("btnAddBiDirectional");
		btnAddBiDirectional.setEnabled(false);
		btnAddBiDirectional.setDock(3);
		btnAddBiDirectional.setMessages(UIUtilities.getMessagesHolder(btnAddBiDirectional, "FS_ACTIVITY_MESSAGES"));
		btnAddBiDirectional.setToolTipId(UIUtilities.getMessageIdHolder(btnAddBiDirectional, "FS_CONNECTABLE_ADDBIDIRECTIONAL_TT"));
		btnAddBiDirectional.setToolTipText("Add Bidirectional Port");
		btnAddBiDirectional.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/bidirectionalPort.png"));
		btnAddBiDirectional.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doAdd((short) 3);
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnAddBiDirectional);

		btnAddInternal.setName("btnAddInternal");
		btnAddInternal.setActivityName("btnAddInternal");
		btnAddInternal.setEnabled(false);
		btnAddInternal.setDock(3);
		btnAddInternal.setMessages(UIUtilities.getMessagesHolder(btnAddInternal, "FS_ACTIVITY_MESSAGES"));
		btnAddInternal.setToolTipId(UIUtilities.getMessageIdHolder(btnAddInternal, "FS_CONNECTABLE_ADDINTERNAL_TT"));
		btnAddInternal.setToolTipText("Add Internal Port");
		btnAddInternal.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/internalPort.png"));
		btnAddInternal.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doAdd((short) 4);
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnAddInternal);

		btnAddInternalBidirectional.setName("btnAddInternalBidirectional");
		btnAddInternalBidirectional.setActivityName("btnAddInternalBidirectional");
		btnAddInternalBidirectional.setEnabled(false);
		btnAddInternalBidirectional.setDock(3);
		btnAddInternalBidirectional.setMessages(UIUtilities.getMessagesHolder(btnAddInternalBidirectional, "FS_ACTIVITY_MESSAGES"));
		btnAddInternalBidirectional.setToolTipId(UIUtilities.getMessageIdHolder(btnAddInternalBidirectional, "FS_CONNECTABLE_ADDINTERANLBI_TT"));
		btnAddInternalBidirectional.setToolTipText("Add Internal Bidirectional Port");
		btnAddInternalBidirectional.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/internalBidirectionalPort.png"));
		btnAddInternalBidirectional.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doAdd((short) 5);
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnAddInternalBidirectional);

		// Remove acts on the whole diagram selection and stays disabled until onSelectEvent sees a
		// removable item.
		btnRemove.setName("btnRemoveParameter");
		btnRemove.setActivityName("btnRemoveParameter");
		btnRemove.setEnabled(false);
		btnRemove.setDock(3);
		btnRemove.setMessages(UIUtilities.getMessagesHolder(btnRemove, "FS_ACTIVITY_MESSAGES"));
		btnRemove.setToolTipId(UIUtilities.getMessageIdHolder(btnRemove, "FS_CONNECTABLE_REMOVE_TT"));
		btnRemove.setToolTipText("Remove");
		btnRemove.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/btnDelete.gif"));
		btnRemove.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doRemove();
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnRemove);

		// The zoom buttons start enabled, and doZoom later enables or disables them against the
		// scale limits.
		btnZoomIn.setName("btnZoomIn");
		btnZoomIn.setActivityName("btnZoomIn");
		btnZoomIn.setDock(3);
		btnZoomIn.setMessages(UIUtilities.getMessagesHolder(btnZoomIn, "FS_ACTIVITY_MESSAGES"));
		btnZoomIn.setToolTipId(UIUtilities.getMessageIdHolder(btnZoomIn, "FS_CONNECTABLE_ZOOMIN_TT"));
		btnZoomIn.setToolTipText("Zoom In");
		btnZoomIn.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/btnZoomIn.gif"));
		btnZoomIn.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doZoom(1);
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnZoomIn);

		btnZoomOut.setName("btnZoomOut");
		btnZoomOut.setActivityName("btnZoomOut");
		btnZoomOut.setDock(3);
		btnZoomOut.setMessages(UIUtilities.getMessagesHolder(btnZoomOut, "FS_ACTIVITY_MESSAGES"));
		btnZoomOut.setToolTipId(UIUtilities.getMessageIdHolder(btnZoomOut, "FS_CONNECTABLE_ZOOMOUT_TT"));
		btnZoomOut.setToolTipText("Zoom Out");
		btnZoomOut.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/btnZoomOut.gif"));
		btnZoomOut.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				if("click".equals(e.getEvent()))
				{
					doZoom(-1);
				}
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnZoomOut);

		btnPreferences.setName("tbPreferences");
		btnPreferences.setActivityName("tbPreferences");
		btnPreferences.setMessages(UIUtilities.getMessagesHolder(btnPreferences, "FS_ACTIVITY_MESSAGES"));
		btnPreferences.setToolTipId(UIUtilities.getMessageIdHolder(btnPreferences, "FS_CONNECTABLE_PREFERENCES_TT"));
		btnPreferences.setToolTipText("Preferences");
		btnPreferences.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/btnPreferences.gif"));
		btnPreferences.setDock(3);
		// This listener does not check the event name, so every event the button fires calls
		// doPreferences; the snapshot and rotate listeners below work the same way.
		btnPreferences.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				doPreferences();
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnPreferences);

		btnSnapshot.setName("btnSnapshot");
		btnSnapshot.setActivityName("btnSnapshot");
		btnSnapshot.setMessages(UIUtilities.getMessagesHolder(btnSnapshot, "FS_ACTIVITY_MESSAGES"));
		btnSnapshot.setToolTipId(UIUtilities.getMessageIdHolder(btnSnapshot, "FS_CONNECTABLE_SNAPSHOT_TT"));
		btnSnapshot.setToolTipText("Snapshot");
		btnSnapshot.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/btnSnapshot.gif"));
		btnSnapshot.setDock(3);
		btnSnapshot.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				doSnapshot();
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnSnapshot);

		btnRotate.setName("btnRotate");
		btnRotate.setActivityName("btnRotate");
		btnRotate.setMessages(UIUtilities.getMessagesHolder(btnRotate, "FS_ACTIVITY_MESSAGES"));
		btnRotate.setToolTipId(UIUtilities.getMessageIdHolder(btnRotate, "FS_CONNECTABLE_ROTATE_TT"));
		btnRotate.setToolTipText("Rotate Selected Port of a 90 degree angle clockwise");
		btnRotate.setImageHolder(UIUtilities.getImage(ConnectableControl23.class, "images/spinningPort90degrees.png"));
		btnRotate.setDock(3);
		btnRotate.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				doSpin();
				return null;
			}});
		UIUtilities.initToolbarButtonLaF(btnRotate);
		
		// Fixed-width spacers set the remove button apart from the add group and the zoom group.
		Panel pl = new Panel();
		pl.setActivityName("spacerL");
		pl.setName("spacerL");
		pl.setPreferredSize(new Dimension(10,28));
		pl.setDock(3);
		
		Panel pr = new Panel();
		pr.setActivityName("spacerR");
		pr.setName("spacerR");
		pr.setPreferredSize(new Dimension(10,28));
		pr.setDock(3);

		
		pToolBar.setName("pToolBar");
		pToolBar.setActivityName("pToolBar");
		pToolBar.setDock(1);
		pToolBar.setBorderStyle(0);
		pToolBar.setPreferredSize(new Dimension(400,28));
		pToolBar.setLocation(15, 15);
		// The toolbar order follows the add calls: five add buttons, rotate, spacer, remove,
		// spacer, then zoom in, zoom out, preferences and snapshot.
		pToolBar.add(btnAddInput);
		pToolBar.add(btnAddOutput);
		pToolBar.add(btnAddBiDirectional);
		pToolBar.add(btnAddInternal);
		pToolBar.add(btnAddInternalBidirectional);
		pToolBar.add(btnRotate);
		
		pToolBar.add(pl);
		pToolBar.add(btnRemove);
		pToolBar.add(pr);

		pToolBar.add(btnZoomIn);
		pToolBar.add(btnZoomOut);
		pToolBar.add(btnPreferences);
		pToolBar.add(btnSnapshot);

		cConnectable.setName("cConnectable");
		cConnectable.setActivityName("cConnectable");
		cConnectable.setDock(5);
		// Drops on the diagram's native component go to the shared drop method, and the tree gets
		// an identical drop target further down.
		DropTarget dt = new DropTarget((JComponent) cConnectable.getNativeComponent(), new DropTargetAdapter()
		{
			public void drop(DropTargetDropEvent e)
			{
				ConnectableControl23.this.drop(e);
			}
		});
		((JComponent) cConnectable.getNativeComponent()).setDropTarget(dt);
		cConnectable.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e)
			{
				// Mirrors a diagram selection into the tree. The node is found by identity
				// starting from rootNode, then selected, and its object is shown in the property
				// panel; objects with no node in the tree are skipped.
				if(e.getEvent().equals("elementSelected"))
				{
					Object key = e.getArgs()[0].getArgument();

					TreeNodeAdapter n = rootNode.find(key);
					if (n != null)
					{
						treeView.setSelectedNode(n);
						ConnectableControl23.this.show(n.getUserObject());
					}
				}
				return null;
			}
		});

		FlatLabel LName = new FlatLabel();
		LName.setName("lName");
		LName.setActivityName("lName");
		LName.setMessages(UIUtilities.getMessagesHolder(LName, "FS_ACTIVITY_MESSAGES"));
		LName.setText("Name");
		LName.setTextId(UIUtilities.getMessageIdHolder(LName, "FS_CONNECTABLE_NAME"));
		LName.setTextAlign(20);
		LName.setPreferredSize(new Dimension(100,25));

		edName.setName("edName");
		edName.setActivityName("edName");
		edName.setEnabled(false);
		edName.setMessages(UIUtilities.getMessagesHolder(edName, "FS_ACTIVITY_MESSAGES"));
		edName.setToolTipText("Enter Name of Connectables");
		edName.setToolTipId(UIUtilities.getMessageIdHolder(edName, "FS_CONNECTABLE_NAME_TT"));
		UIUtilities.initEditLaF(edName, false);		
		// This class listens to all four edit fields and the checkbox, and ccomponentEventFired
		// tells them apart by event source.
		edName.addCComponentEventListener(this);

		FlatLabel LText = new FlatLabel();
		LText.setName("lText");
		LText.setActivityName("lText");
		LText.setMessages(UIUtilities.getMessagesHolder(LText, "FS_ACTIVITY_MESSAGES"));
		LText.setText("Text");
		LText.setTextId(UIUtilities.getMessageIdHolder(LText, "FS_CONNECTABLE_TEXT"));		
		LText.setTextAlign(20);
		LText.setPreferredSize(new Dimension(100,25));

		edText.setName("edText");
		edText.setActivityName("edText");
		edText.setEnabled(false);
		edText.setMessages(UIUtilities.getMessagesHolder(edText, "FS_ACTIVITY_MESSAGES"));
		edText.setToolTipText("Enter Text of Connectables");
		edText.setToolTipId(UIUtilities.getMessageIdHolder(edText, "FS_CONNECTABLE_TEXT_TT"));
		UIUtilities.initEditLaF(edText, false);
		edText.addCComponentEventListener(this);

		FlatLabel LDescription = new FlatLabel();
		LDescription.setName("lDescription");
		LDescription.setActivityName("lDescription");
		LDescription.setMessages(UIUtilities.getMessagesHolder(LDescription, "FS_ACTIVITY_MESSAGES"));
		LDescription.setText("Description");
		LDescription.setTextId(UIUtilities.getMessageIdHolder(LDescription, "FS_CONNECTABLE_DESCRIPTION"));		
		LDescription.setTextAlign(20);
		LDescription.setPreferredSize(new Dimension(100,25));
		
		edDescription.setName("edDescription");
		edDescription.setActivityName("edDescription");
		edDescription.setEnabled(false);
		edDescription.setMessages(UIUtilities.getMessagesHolder(edDescription, "FS_ACTIVITY_MESSAGES"));
		edDescription.setToolTipText("Enter Description of Connectables");
		edDescription.setToolTipId(UIUtilities.getMessageIdHolder(edDescription, "FS_CONNECTABLE_DESCRIPTION_TT"));
		UIUtilities.initEditLaF(edDescription, false);		
		edDescription.addCComponentEventListener(this);

		FlatLabel LCategory = new FlatLabel();
		LCategory.setName("lCategory");
		LCategory.setActivityName("lCategory");
		LCategory.setMessages(UIUtilities.getMessagesHolder(LCategory, "FS_ACTIVITY_MESSAGES"));
		LCategory.setText("Category");
		LCategory.setTextId(UIUtilities.getMessageIdHolder(LCategory, "FS_CONNECTABLE_CATEGORY"));		
		LCategory.setTextAlign(20);
		LCategory.setPreferredSize(new Dimension(100,25));
		
		edCategory.setName("edCategory");
		edCategory.setActivityName("edCategory");
		edCategory.setEnabled(false);
		edCategory.setMessages(UIUtilities.getMessagesHolder(edCategory, "FS_ACTIVITY_MESSAGES"));
		edCategory.setToolTipText("Enter Category of Connectables");
		edCategory.setToolTipId(UIUtilities.getMessageIdHolder(edCategory, "FS_CONNECTABLE_CATEGORY_TT"));
		UIUtilities.initEditLaF(edCategory, false);		
		edCategory.addCComponentEventListener(this);

		FlatLabel LEnable = new FlatLabel();
		LEnable.setName("lEnable");
		LEnable.setActivityName("lEnable");
		LEnable.setMessages(UIUtilities.getMessagesHolder(LEnable, "FS_ACTIVITY_MESSAGES"));
		LEnable.setText("Enable");
		LEnable.setTextId(UIUtilities.getMessageIdHolder(LEnable, "FS_CONNECTABLE_ENABLE"));
		LEnable.setTextAlign(20);
		LEnable.setPreferredSize(new Dimension(100,25));

		// The instance created at the field declaration is replaced here. Field initializers run
		// before the constructor calls initialize, so this is the checkbox that is laid out and
		// listened to.
		cbEnable = new FlatCheckBox();
		cbEnable.setName("cbEnable");
		cbEnable.setActivityName("cbEnable");
		cbEnable.setMessages(UIUtilities.getMessagesHolder(cbEnable, "FS_ACTIVITY_MESSAGES"));
		cbEnable.setBackColor(Color.WHITE);
		cbEnable.setPreferredSize(new Dimension(200,25));
		cbEnable.setMessages(UIUtilities.getMessagesHolder(cbEnable, "FS_ACTIVITY_MESSAGES"));
		cbEnable.setToolTipId(UIUtilities.getMessageIdHolder(cbEnable, "FS_CONNECTABLE_ENABLE_TT"));
		cbEnable.setToolTipText("Check to Enable/Disable Connectables");
		// The box starts checked, and show overwrites its state for each selected item.
		cbEnable.setChecked(true);
		cbEnable.addCComponentEventListener(this);
		
		Panel pInfo = new Panel();
		pInfo.setName("infoPane");
		pInfo.setActivityName("infoPane");
		pInfo.add(LName);
		pInfo.add(edName);
		pInfo.add(LText);
		pInfo.add(edText);
		pInfo.add(LDescription);
		pInfo.add(edDescription);
		pInfo.add(LCategory);
		pInfo.add(edCategory);
		pInfo.add(LEnable);
		pInfo.add(cbEnable);

		// Labels and editors were added in pairs, so a two-column grid places each label beside
		// its field.
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(pInfo, 2);
		((JPanel) pInfo.getNativeComponent()).setAlignmentX(JPanel.LEFT_ALIGNMENT);
		((JPanel) pInfo.getNativeComponent()).setAlignmentY(JPanel.TOP_ALIGNMENT);
		
		Panel pPanel = new Panel();
		pPanel.setName("Panel");
		pPanel.setActivityName("Panel");
		pPanel.setAnchor(15);
		pPanel.setBorderStyle(0);
		pPanel.setLocation(15, 15);
		pPanel.add(pInfo);
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(pPanel, 2);

		Panel pProperties = new Panel();
		pProperties.setName("pProperties");
		pProperties.setActivityName("pProperties");
		pProperties.setBorderStyle(0);
		// Adds a 15-unit margin on each side of the inner panel, so a 300 by 200 inner panel gives
		// 330 by 230.
		pProperties.setPreferredSize(new Dimension(15 + pPanel.getPreferredSize().width + 15,15 + pPanel.getPreferredSize().height + 15));
		pProperties.setLayoutStyle(0);
		pProperties.add(pPanel);

		Panel pSProperties = new Panel();
		pSProperties.setName("spProperties");
		pSProperties.setActivityName("spProperties");
		pSProperties.setDock(5);
		pSProperties.add(pProperties);

		// Tree
		treeView.setName("treeView");
		treeView.setActivityName("treeView");
		treeView.setBorderStyle(0);
		treeView.setDock(5);
		treeView.setToolTipText("Tree View of Connectibles");
		treeView.setScrollable(true);
		treeView.setHotTracking(true);
		UIUtilities.initTreeLaF(treeView);
		treeView.setVisible(true);
		treeView.addCComponentEventListener(new CComponentEventListener()
		{
			public Object ccomponentEventFired(CComponentEvent e2)
			{
				// Both single and double clicks show the selected node's object in the property
				// panel.
				if("doubleClick".equals(e2.getEvent()) || "click".equals(e2.getEvent()))
				{
					TreeNode treeNode = treeView.getSelectedNode();
					if ( treeNode != null && treeNode instanceof TreeNodeAdapter )
					{
						Object key = ((TreeNodeAdapter)treeNode).getUserObject();
						show(treeNode.getUserObject());
						
						// && binds tighter than ||, so ports and connections are always selected
						// in the diagram, while other connectables are selected only when they are
						// not the edited object itself.
						if (key instanceof Keyed && (key instanceof Port || key instanceof Connection || key instanceof IConnectable && !(m_object).equals(key)))
						{
							cConnectable.getConnectableControl().setSelection(((Keyed) key));
							cConnectable.repaint();
						}
					}
				}
				return null;
			}});

		JTree tr = treeView.getJTree();
		// Drops onto the tree's JTree use the same drop path as the diagram.
		DropTarget dt2 = new DropTarget(tr, new DropTargetAdapter()
		{
			public void drop(DropTargetDropEvent e)
			{
				ConnectableControl23.this.drop(e);
			}
		});
		tr.setDropTarget(dt2);

		treeSplitPane.setName("treeSplitPane");
		treeSplitPane.setActivityName("treeSplitPane");
		treeSplitPane.setOrientation(1);
		treeSplitPane.setDock(5);
		treeSplitPane.setLeftComponent(treeView);
		treeSplitPane.setRightComponent(pSProperties);
		treeSplitPane.setOneTouchExpandable(true);
		// Initial divider settings; setConnectableControlDividers replaces them each time an
		// object is loaded.
		treeSplitPane.setDividerLocation(0.4);
		treeSplitPane.setResizeWeight(0.9);
		
		Panel pBottom = new Panel();
		pBottom.setName("pBottom");
		pBottom.setActivityName("pBottom");
		pBottom.setDock(5);
		pBottom.add(pToolBar);
		pBottom.add(cConnectable);

		vSplitPane.setName("vSplitPane");
		vSplitPane.setActivityName("vSplitPane");
		vSplitPane.setOrientation(0);
		vSplitPane.setDock(5);
		vSplitPane.setTopComponent(treeSplitPane);
		vSplitPane.setBottomComponent(pBottom);
		vSplitPane.setOneTouchExpandable(true);
		vSplitPane.setDividerLocation(0.618);
		vSplitPane.setResizeWeight(0.618);

		// The vertical split holds the tree-and-properties split on top and the toolbar plus
		// diagram below.
		this.add(vSplitPane);
		this.setDock(5);

	}
	
	public void setConnectableControlDividers() 
	{
		// Called from setObject after each load, so these settings win over the ones made in
		// initialize.
		treeSplitPane.setDividerLocation(0.4);
		treeSplitPane.setResizeWeight(0.6);

		vSplitPane.setDividerLocation(0.32);
		vSplitPane.setResizeWeight(0.32);
	}

	private void show(Object key)
	{
		// A null key leaves the fields as they are.
		if(key != null)
		{
			// The listeners are removed while the fields are filled so that these programmatic
			// changes are not handled by ccomponentEventFired as edits and written back to the
			// object. They are added again at the end.
			edName.removeCComponentEventListener(this);
			edText.removeCComponentEventListener(this);
			edDescription.removeCComponentEventListener(this);
			edCategory.removeCComponentEventListener(this);
			cbEnable.removeCComponentEventListener(this);

			if (key instanceof Connection) {
				Connection icl = (Connection) key;
				edName.setText(icl.getName());
				edText.setText(icl.getText());
				edDescription.setText(icl.getDescription());
				edCategory.setText(icl.getCategory());
				cbEnable.setChecked(icl.isEnabled());

			} else if (key instanceof Port) {
				Port ipt = (Port) key;
				edName.setText(ipt.getName());
				edText.setText(ipt.getText());
				edDescription.setText(ipt.getDescription());
				edCategory.setText(ipt.getCategory());
				cbEnable.setChecked(ipt.isEnabled());
			} else {
				// Any other object clears the fields and unchecks the box, and the block below
				// disables them, so only ports and connections can be edited.
				edName.setText(null);
				edText.setText(null);
				edDescription.setText(null);
				edCategory.setText(null);
				cbEnable.setChecked(false);
			}
			if(key instanceof Connection || key instanceof Port )
			{
				edName.setEnabled(true);
				edText.setEnabled(true);
				edDescription.setEnabled(true);
				edCategory.setEnabled(true);
				cbEnable.setEnabled(true);
			}else
			{
				edName.setEnabled(false);
				edText.setEnabled(false);
				edDescription.setEnabled(false);
				edCategory.setEnabled(false);
				cbEnable.setEnabled(false);
			}
			
			edName.addCComponentEventListener(this);
			edText.addCComponentEventListener(this);
			edDescription.addCComponentEventListener(this);
			edCategory.addCComponentEventListener(this);
			cbEnable.addCComponentEventListener(this);
		}
	}
	
	private void populateTree(final IConnectable source)
	{
		// Single selection matches ccomponentEventFired and the diagram mirror, both of which act
		// on one selected node.
		treeView.getJTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treeView.getJTree().setShowsRootHandles(false);
		
		// Deferred to the Swing event thread. The runnable reads m_object when it runs instead of
		// the source argument.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					// The tree is rebuilt only when the loaded object is Keyed.
					if(m_object instanceof Keyed)
					{
						treeView.removeAll();
						
						ImageIcon folderIcon = (ImageIcon)IconFactory.getFolderImage(m_object.getClass());
						
						// The root gets the folder icon for the object's class and is filled by
						// init before it is added and expanded.
						rootNode = new TreeNodeAdapter((Keyed)m_object, folderIcon);
						rootNode.init();
						treeView.addNode(rootNode);
						rootNode.expand();
					}
				} catch(Throwable e)
				{
					// Failures while building are logged, and the tree may then be partly built.
					EventLog.logException(e, this, "populateTree");
				}
			}
		});
	}

	private TreeNodeAdapter createNode(Object obj)
	{
		TreeNodeAdapter leaf = null;

		if (obj instanceof List)
		{
			// A list becomes a folder node named from its first element; for example, three
			// elements whose class type is Port give Ports(3). An empty list throws
			// IndexOutOfBoundsException from get(0), which init catches and dispatches.
			Object element = ((List) obj).get(0);
			if (element instanceof Keyed)
			{
				Object ts = null;
				Keyed zero = (Keyed) element;

				String name = ( zero.getClassType() + "s(" + ((List) obj).size() + ")" );

				leaf = new TreeNodeAdapter(obj, (ImageIcon)IconFactory.getFolderImage(zero.getClass()));
				
				leaf.setText(name);
			}
		} 
		else if(obj instanceof Keyed)
		{
			// A single keyed object gets a leaf node with its class's default icon. Anything else,
			// including a list whose first element is not keyed, yields null.
			Keyed keyed = (Keyed) obj;
			
			leaf = new TreeNodeAdapter(obj, (ImageIcon) IconFactory.getDefaultImage(keyed.getClass()));
		}
		
		return leaf;

	}

	/**{@inheritDoc}*/
	public Object ccomponentEventFired(CComponentEvent e)
	{
		// Edits apply to the object of the tree's selected node, not to the diagram selection, and
		// with no node selected the event is ignored.
		TreeNodeAdapter node = (TreeNodeAdapter) treeView.getSelectedNode();
		if (node != null)
		{
			Object key = node.getUserObject();
			// Each editor applies its text on textChanged and the checkbox applies its state on
			// click, to a port or a connection; other node objects are not changed.
			if (e.getSource().equals(edName) && "textChanged".equals(e.getEvent()))
			{
				if (key instanceof Port)
					((Port) key).setName(edName.getText());
				if (key instanceof Connection)
					((Connection) key).setName(edName.getText());
			}
			else if (e.getSource().equals(edText) && "textChanged".equals(e.getEvent()))
			{
				if (key instanceof Port)
					((Port) key).setText(edText.getText());
				if (key instanceof Connection)
					((Connection) key).setText(edText.getText());
			}
			else if (e.getSource().equals(edDescription) && "textChanged".equals(e.getEvent()))
			{
				if (key instanceof Port)
					((Port) key).setDescription(edDescription.getText());
				if (key instanceof Connection)
					((Connection) key).setDescription(edDescription.getText());
			}
			else if (e.getSource().equals(edCategory) && "textChanged".equals(e.getEvent()))
			{
				if (key instanceof Port)
					((Port) key).setCategory(edCategory.getText());
				if (key instanceof Connection)
					((Connection) key).setCategory(edCategory.getText());
			}
			else if (e.getSource().equals(cbEnable) && "click".equals(e.getEvent()))
			{
				if (key instanceof Port)
					((Port) key).setEnabled(cbEnable.getChecked());
				if (key instanceof Connection)
					((Connection) key).setEnabled(cbEnable.getChecked());
			}
		}
		return null;
	}

	/**
	 * Clipboard payload that offers the snapshot only in the image flavor.
	 */
	class ClipboardImage implements Transferable
	{
		Image image;
		
		ClipboardImage(Image image)
		{
			this.image = image;
		}

		public synchronized DataFlavor[] getTransferDataFlavors()
		{
			return new DataFlavor[] {DataFlavor.imageFlavor};
		}

		public boolean isDataFlavorSupported(DataFlavor flavor)
		{
			return DataFlavor.imageFlavor.equals(flavor);
		}

		public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
		{
			// Any other flavor is refused with UnsupportedFlavorException.
			if(!DataFlavor.imageFlavor.equals(flavor))
			{
				throw new UnsupportedFlavorException(flavor);
			}

			return image;
		}
	}
	
	class Snapshot implements ClipboardOwner
	{
		Image img;

		Snapshot()
		{
			// Renders the control at its current size into an RGB buffer by calling its
			// paintComponent directly. A zero width or height makes the BufferedImage constructor
			// throw IllegalArgumentException, which doSnapshot logs.
			Dimension d = cConnectable.getConnectableControl().getSize();
			BufferedImage bi = new BufferedImage(d.width, d.height, BufferedImage .TYPE_INT_RGB);
			
			Graphics2D g = bi.createGraphics();
			cConnectable.getConnectableControl().paintComponent(g);

			img = new ImageIcon(bi).getImage();
			g.dispose();
		}

		public void copyToClipboard()
		{
			Toolkit tk = Toolkit.getDefaultToolkit();
			Clipboard cp = tk.getSystemClipboard();
			// Places the image on the system clipboard with this Snapshot as owner. lostOwnership
			// does nothing, so later clipboard contents simply replace the image.
			cp.setContents(new ClipboardImage(img), this);
		}

		public void lostOwnership(Clipboard clip, Transferable trans)
		{
		}
	}

	/**
	 * Dialog body for doPreferences: the constructor takes the pair {showGrid, showLabel} and
	 * getResult returns the pair in the same order.
	 */
	class PreferencesPanel extends JPanel
	{
		JCheckBox cbShowGrid = new JCheckBox("Show Grid");
		JCheckBox cbShowLabel = new JCheckBox("Show Label");

		PreferencesPanel(boolean[] b)
		{
			initForm();

			cbShowGrid.setSelected(b[0]);
			cbShowLabel.setSelected(b[1]);
		}
		
		boolean[] getResult()
		{
			return new boolean[] {cbShowGrid.isSelected(),cbShowLabel.isSelected()};
		}

		private void initForm()
		{
			// A vertical stack with an 11-unit gap above each checkbox.
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			this.add(Box .createRigidArea(new Dimension(0,11)));
			this.add(cbShowGrid);
			this.add(Box .createRigidArea(new Dimension(0,11)));
			this.add(cbShowLabel);
		}
	}

	class TreeNodeAdapter extends TreeNode
	{
		TreeNodeAdapter(Object object, ImageIcon icon)
		{
			super(object, icon);
		}

		/**
		 * Fills the node's children only when it has none yet. A list user object yields one child
		 * per element, and any other object yields one child per reference from ReferenceSupport.
		 * Each child is filled in turn unless isNodeRecursive finds its text on its own path,
		 * which stops endless descent through cyclic references.
		 */
		private void init()
		{
			if(!children().hasMoreElements())
			{
				// The wait cursor is shown on the tree for the whole subtree build. Errors are
				// caught inside, so the reset below always runs.
				treeView.getJComponent().setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				Object obj = this.getUserObject();
				if ( obj != null )
				{
					try
					{
						if (obj instanceof List)
						{
							for(Iterator it = ((List)obj).iterator(); it.hasNext();)
							{
								TreeNodeAdapter node = createNode(it.next());
								addNode(node);
								if(!isNodeRecursive(node))
									node.init();
							}
						} 
						else if(obj instanceof Object)
						{
							// Every non-null user object that is not a list takes this branch.
							Object keyed = obj;
							for ( Iterator it = ReferenceSupport.get(keyed).getReferences().iterator(); it.hasNext();)
							{
								TreeNodeAdapter node = createNode(it.next());
								addNode(node);
								if(!isNodeRecursive(node))
									node.init();
							}
						}
					} catch(Throwable ex)
					{
						// A failure stops filling this node, and the children added before it
						// remain.
						EventLog.dispatchException(ex, this, ex.getMessage());
					}
				}
				treeView.getJComponent().setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}

		// A node is recursive when its text already appears higher up in its path
		private boolean isNodeRecursive(TreeNodeAdapter node)
		{
			// Path components are separated by single backslashes, which the regex-escaped pattern
			// splits on. The last component is the node itself, so the loop stops one short of it.
			String path = node.getFullPath();
			String[] nodes = path.split("\\\\");
			if(nodes.length > 0)
			{
				for(int i = 0; i < (nodes.length - 1); i++)
				{
					// This is an equality test, not a substring test: a node named "A" is not
					// recursive under an ancestor named "AB". Example: path "Site\Area\Site" with
					// text "Site" gives true, so that node is not expanded.
					if(nodes[i].equals(node.getText()))
						return true;
				}
			}
			
			return false;
		}

		public int getChildCount()
		{
			// Fills the node lazily on the first query when the superclass has no child list yet.
			if ( children() == null )
			{
				init();
			}
			
			return super.getChildCount();
		}

		public TreeNode getChildAt(int index)
		{
			if ( children() == null )
			{
				init();
			}
			
			return (TreeNode)super.getChildAt(index);
		}

		public String toString()
		{
			Object key = this.getUserObject();

			// A keyed node displays the object's name, which may be null, and other nodes use the
			// superclass text.
			if ( key instanceof Keyed )
			{
				String name = null;
				if(key != null)
					name = ((Keyed) key).getName();
				
				return name;
			} 
			else
			{
				return super.toString();
			}

		}

		protected TreeNodeAdapter find(Object key)
		{
			// Depth-first search by reference identity, not equals, so the key must be the very
			// instance stored in the tree. It returns the first match, or null when there is none.
			if (this.getUserObject() == key)
				return this;

			if (children() != null)
			{
				for (Enumeration e = children(); e.hasMoreElements();)
				{
					TreeNodeAdapter found = ((TreeNodeAdapter) e.nextElement()).find(key);
					if (found != null)
						return found;
				}
			}
			return null;
		}
	}
}
