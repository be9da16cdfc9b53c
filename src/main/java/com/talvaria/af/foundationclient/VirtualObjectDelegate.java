/*
 * Adapts foundation objects to the IObjectDelegate contract that StdExController calls. These
 * objects are carriers, equipment, production lines, work centers, storage zones and storage
 * units, each with its templates, template groups and template libraries. The constructor wires up
 * list support and icons once, using the controller it is given. Most methods check whether the
 * argument is an AbstractFoundationObject or an IExternalObject, then forward to
 * FoundationObjectSupport or to the object itself, and answer false, null or an empty result for
 * anything else. Many failures are logged and turned into a return value rather than thrown, while
 * saveAs reports a failed save by throwing.
 */
package com.talvaria.af.foundationclient;

import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ClassUtility;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.NamedPath;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.af.activity.ui.constants.IExternalObject;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.IObjectDelegate;
import com.talvaria.af.foundation.ObjectEvent;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.CarrierTemplate;
import com.talvaria.af.foundation.object.CarrierTemplateGroup;
import com.talvaria.af.foundation.object.CarrierTemplateLibrary;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.EquipmentTemplateGroup;
import com.talvaria.af.foundation.object.EquipmentTemplateLibrary;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundation.object.ProductionLineTemplateGroup;
import com.talvaria.af.foundation.object.ProductionLineTemplateLibrary;
import com.talvaria.af.foundation.object.StorageUnitTemplate;
import com.talvaria.af.foundation.object.StorageUnitTemplateGroup;
import com.talvaria.af.foundation.object.StorageUnitTemplateLibrary;
import com.talvaria.af.foundation.object.StorageZoneTemplate;
import com.talvaria.af.foundation.object.StorageZoneTemplateGroup;
import com.talvaria.af.foundation.object.StorageZoneTemplateLibrary;
import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.foundation.object.WorkCenterTemplateGroup;
import com.talvaria.af.foundation.object.WorkCenterTemplateLibrary;
import com.talvaria.af.foundation.stdex.StdExController;
import com.talvaria.af.foundationclient.util.CarrierSupportSetListSupport;
import com.talvaria.af.foundationclient.util.CarrierTemplateGroupSetListSupport;
import com.talvaria.af.foundationclient.util.CarrierTemplateLibrarySetListSupport;
import com.talvaria.af.foundationclient.util.CarrierTemplateSetListSupport;
import com.talvaria.af.foundationclient.util.EquipmentSupportSetListSupport;
import com.talvaria.af.foundationclient.util.EquipmentTemplateGroupSetListSupport;
import com.talvaria.af.foundationclient.util.EquipmentTemplateLibrarySetListSupport;
import com.talvaria.af.foundationclient.util.EquipmentTemplateSetListSupport;
import com.talvaria.af.foundationclient.util.ProductionLineSupportSetListSupport;
import com.talvaria.af.foundationclient.util.ProductionLineTemplateGroupSetListSupport;
import com.talvaria.af.foundationclient.util.ProductionLineTemplateLibrarySetListSupport;
import com.talvaria.af.foundationclient.util.ProductionLineTemplateSetListSupport;
import com.talvaria.af.foundationclient.util.StorageUnitSupportSetListSupport;
import com.talvaria.af.foundationclient.util.StorageUnitTemplateGroupSetListSupport;
import com.talvaria.af.foundationclient.util.StorageUnitTemplateLibrarySetListSupport;
import com.talvaria.af.foundationclient.util.StorageUnitTemplateSetListSupport;
import com.talvaria.af.foundationclient.util.StorageZoneSupportSetListSupport;
import com.talvaria.af.foundationclient.util.StorageZoneTemplateGroupSetListSupport;
import com.talvaria.af.foundationclient.util.StorageZoneTemplateLibrarySetListSupport;
import com.talvaria.af.foundationclient.util.StorageZoneTemplateSetListSupport;
import com.talvaria.af.foundationclient.util.WorkCenterSupportSetListSupport;
import com.talvaria.af.foundationclient.util.WorkCenterTemplateGroupSetListSupport;
import com.talvaria.af.foundationclient.util.WorkCenterTemplateLibrarySetListSupport;
import com.talvaria.af.foundationclient.util.WorkCenterTemplateSetListSupport;
import com.talvaria.af.ui.control.SetList23;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class VirtualObjectDelegate implements IObjectDelegate
{

	/**
	 * Shared by every method that needs the surrounding application: icon registration, the server
	 * used for filters and error objects, the host window for dialogs, and firing the duplicate
	 * event. Only getFilter checks it for null; save, saveAs and canSave dereference it directly.
	 */
	StdExController controller;


	/**
	 * The controller must be assigned before the icon calls, because loadVirtualObjectImage reads
	 * the field. Each SetList23 registration is a static call keyed by class, so it is not tied to
	 * this delegate instance.
	 */
	public VirtualObjectDelegate(StdExController controller)
	{
		this.controller = controller;
		
		// Twenty-four registrations in total: six object kinds, each covering the object class
		// plus its template, template group and template library. Each support object receives the
		// same controller.
		SetList23.setDelegate(FoundationCarrier.class, new CarrierSupportSetListSupport(controller));
		SetList23.setDelegate(CarrierTemplate.class, new CarrierTemplateSetListSupport(controller));
		SetList23.setDelegate(CarrierTemplateGroup.class, new CarrierTemplateGroupSetListSupport(controller));
		SetList23.setDelegate(CarrierTemplateLibrary.class, new CarrierTemplateLibrarySetListSupport(controller));
		SetList23.setDelegate(FoundationEquipment.class, new EquipmentSupportSetListSupport(controller));
		SetList23.setDelegate(EquipmentTemplate.class, new EquipmentTemplateSetListSupport(controller));
		SetList23.setDelegate(EquipmentTemplateGroup.class, new EquipmentTemplateGroupSetListSupport(controller));
		SetList23.setDelegate(EquipmentTemplateLibrary.class, new EquipmentTemplateLibrarySetListSupport(controller));
		SetList23.setDelegate(FoundationProductionLine.class, new ProductionLineSupportSetListSupport(controller));
		SetList23.setDelegate(ProductionLineTemplate.class,  new ProductionLineTemplateSetListSupport(controller));
		SetList23.setDelegate(ProductionLineTemplateGroup.class, new ProductionLineTemplateGroupSetListSupport(controller));
		SetList23.setDelegate(ProductionLineTemplateLibrary.class, new ProductionLineTemplateLibrarySetListSupport(controller));
		SetList23.setDelegate(FoundationWorkCenter.class, new WorkCenterSupportSetListSupport(controller));
		SetList23.setDelegate(WorkCenterTemplate.class, new WorkCenterTemplateSetListSupport(controller));
		SetList23.setDelegate(WorkCenterTemplateGroup.class, new WorkCenterTemplateGroupSetListSupport(controller));
		SetList23.setDelegate(WorkCenterTemplateLibrary.class, new WorkCenterTemplateLibrarySetListSupport(controller));
		SetList23.setDelegate(FoundationStorageZone.class, new StorageZoneSupportSetListSupport(controller));
		SetList23.setDelegate(StorageZoneTemplate.class, new StorageZoneTemplateSetListSupport(controller));
		SetList23.setDelegate(StorageZoneTemplateGroup.class, new StorageZoneTemplateGroupSetListSupport(controller));
		SetList23.setDelegate(StorageZoneTemplateLibrary.class, new StorageZoneTemplateLibrarySetListSupport(controller));
		SetList23.setDelegate(FoundationStorageUnit.class, new StorageUnitSupportSetListSupport(controller));
		SetList23.setDelegate(StorageUnitTemplate.class, new StorageUnitTemplateSetListSupport(controller));
		SetList23.setDelegate(StorageUnitTemplateGroup.class, new StorageUnitTemplateGroupSetListSupport(controller));
		SetList23.setDelegate(StorageUnitTemplateLibrary.class, new StorageUnitTemplateLibrarySetListSupport(controller));
		

		// Load objects images.
		loadVirtualObjectImage(false, WorkCenterTemplateLibrary.class, "classImages/workcenter_template_library.gif");
		// Class icons cover the template, group and library classes only; the Foundation* object
		// classes get list support above but no icon here. A resource that cannot be found is
		// logged by loadVirtualObjectImage and does not abort the constructor.
		loadVirtualObjectImage(false, WorkCenterTemplateGroup.class, "classImages/workcenter_template_group.gif");
		loadVirtualObjectImage(false, WorkCenterTemplate.class, "classImages/workcenter_template.gif");

		loadVirtualObjectImage(false, EquipmentTemplateLibrary.class, "classImages/equipment_template_library.gif");
		loadVirtualObjectImage(false, EquipmentTemplateGroup.class, "classImages/equipment_template_group.gif");
		loadVirtualObjectImage(false, EquipmentTemplate.class, "classImages/equipment_template.gif");

		loadVirtualObjectImage(false, CarrierTemplateLibrary.class, "classImages/carrier_template_library.gif");
		loadVirtualObjectImage(false, CarrierTemplateGroup.class, "classImages/carrier_template_group.gif");
		loadVirtualObjectImage(false, CarrierTemplate.class, "classImages/carrier_template.gif");

		loadVirtualObjectImage(false, ProductionLineTemplateLibrary.class, "classImages/production_line_template_library.gif");
		loadVirtualObjectImage(false, ProductionLineTemplateGroup.class, "classImages/production_line_template_group.gif");
		loadVirtualObjectImage(false, ProductionLineTemplate.class, "classImages/production_line_template.gif");
		
		loadVirtualObjectImage(false, StorageZoneTemplateLibrary.class, "classImages/storageZoneTemplateLibrary.gif");
		loadVirtualObjectImage(false, StorageZoneTemplateGroup.class, "classImages/storageZoneTemplateGroup.gif");
		loadVirtualObjectImage(false, StorageZoneTemplate.class, "classImages/storageZoneTemplate.gif");

		loadVirtualObjectImage(false, StorageUnitTemplateLibrary.class, "classImages/storageUnitTemplateLibrary.gif");
		loadVirtualObjectImage(false, StorageUnitTemplateGroup.class, "classImages/storageUnitTemplateGroup.gif");
		loadVirtualObjectImage(false, StorageUnitTemplate.class, "classImages/storageUnitTemplate.gif");
		
		
		
		// Load folder images
		loadVirtualObjectImage(true, WorkCenterTemplateLibrary.class, "folderImages/work-center-template-library-folder.gif");
		// Folder icons are registered with isFolder true for the same eighteen template, group and
		// library classes, so each of these classes ends up with both a class image and a folder
		// image.
		loadVirtualObjectImage(true, WorkCenterTemplateGroup.class, "folderImages/work-center-template-group-folder.gif");
		loadVirtualObjectImage(true, WorkCenterTemplate.class, "folderImages/work-center-template-folder.gif");

		loadVirtualObjectImage(true, EquipmentTemplateLibrary.class, "folderImages/equipment-template-library-folder.gif");
		loadVirtualObjectImage(true, EquipmentTemplateGroup.class, "folderImages/equipment-template-group-folder.gif");
		loadVirtualObjectImage(true, EquipmentTemplate.class, "folderImages/equipment-template-folder.gif");

		loadVirtualObjectImage(true, ProductionLineTemplateLibrary.class, "folderImages/production-line-template-library-folder.gif");
		loadVirtualObjectImage(true, ProductionLineTemplateGroup.class, "folderImages/production-line-template-group-folder.gif");
		loadVirtualObjectImage(true, ProductionLineTemplate.class, "folderImages/production-line-template-folder.gif");

		loadVirtualObjectImage(true, CarrierTemplateLibrary.class, "folderImages/carrier-template-library-folder.gif");
		loadVirtualObjectImage(true, CarrierTemplateGroup.class, "folderImages/carrier-template-group-folder.gif");
		loadVirtualObjectImage(true, CarrierTemplate.class, "folderImages/carrier-template-folder.gif");

		loadVirtualObjectImage(true, StorageZoneTemplateLibrary.class, "folderImages/storageZoneTemplateLibraryFolder.gif");
		loadVirtualObjectImage(true, StorageZoneTemplateGroup.class, "folderImages/storageZoneTemplateGroupFolder.gif");
		loadVirtualObjectImage(true, StorageZoneTemplate.class, "folderImages/storageZoneTemplateFolder.gif");
		
		loadVirtualObjectImage(true, StorageUnitTemplateLibrary.class, "folderImages/storageUnitTemplateLibraryFolder.gif");
		loadVirtualObjectImage(true, StorageUnitTemplateGroup.class, "folderImages/storageUnitTemplateGroupFolder.gif");
		loadVirtualObjectImage(true, StorageUnitTemplate.class, "folderImages/storageUnitTemplateFolder.gif");
		
		
		// NamedPath receives a class image and a folder image from png resources. It is registered
		// after the template families, through the same helper.
		loadVirtualObjectImage(false, NamedPath.class, "classImages/namedPath.png"); //$NON-NLS-1$ //$NON-NLS-2$
		loadVirtualObjectImage(true, NamedPath.class, "folderImages/namedPath-folder.png"); //$NON-NLS-1$ //$NON-NLS-2$
	
	}
	
	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#canDelegate(java.lang.Object, int)    
	 */
	@Override
	public boolean canDelegate(Object o, int type)
	{
		// Type codes 0 and 2 through 8 accept any IExternalObject. Code 1, and every value outside
		// 0 to 8, returns false whatever the object is. For example, canDelegate(x, 1) is false
		// even when x is an IExternalObject.
		switch(type) {
		case 0:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			return o instanceof IExternalObject;
		default:
			break;
		}
		return false;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#canDelete(java.lang.Object)    
	 */
	@Override
	public boolean canDelete(Object o)
	{
		// Objects that are not foundation objects are always deletable. A foundation object is
		// deletable only when getChildren returns an empty vector; a failed lookup logs the
		// exception and answers false.
		boolean ok = true;
		if (o instanceof AbstractFoundationObject)
		{
			AbstractFoundationObject foundationObject = (AbstractFoundationObject)o;
			Vector children = null;
			try
			{
				children = foundationObject.getChildren();
				// A null children vector is treated like a non-empty one, so an object whose
				// children cannot be determined is never reported as deletable. An object with
				// three children also returns false.
				if(children == null || children.size() > 0)
				{
					return false;
				}
			}
			catch(Exception e)
			{
				ok = false;
				EventLog.logException(e, this, "canDelete");
				e.printStackTrace();
			}
		}

		return ok;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#canSave(java.lang.Object, java.lang.String)    
	 */
	@Override
	public boolean canSave(Object o, String string)
	{
		// A name that is null, empty or only whitespace (for example "   ", which trims to length
		// 0) shows a modal message and refuses the save. The dialog casts the environment to
		// FormEnvironment to find its parent window.
		if (o instanceof AbstractFoundationObject)
		{
			AbstractFoundationObject aafo = (AbstractFoundationObject)o;
			String n = aafo.getFoundationName();
			if(n == null || n.trim().length() == 0)
			{
				JOptionPane.showMessageDialog(((FormEnvironment)controller.getEnvironment()).getHost(), "Please Enter a Name", "Save " + ClassUtility.getDisplayName(o.getClass()), JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
		// Any object that is not a foundation object is refused without a dialog.
		return o instanceof AbstractFoundationObject;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#checkIn(java.lang.Object, boolean, com.allevia.compatibility.client.AccessPrivilege)    
	 */
	@Override
	public void checkIn(Object o, boolean linkFlag, AccessPrivilege acc) throws Exception
	{
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#checkOut(java.lang.Object, boolean, com.allevia.compatibility.client.AccessPrivilege)    
	 */
	@Override
	public void checkOut(Object o, boolean linkFlag, AccessPrivilege acc) throws Exception
	{
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#undoCheckOut(java.lang.Object, com.allevia.compatibility.client.AccessPrivilege)    
	 */
	@Override
	public void undoCheckOut(Object o, AccessPrivilege acc) throws Exception
	{
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#createObject(java.lang.Class)    
	 */
	@Override
	public Object createObject(Class clazz)
	{
		Object result = null;
		
		try
		{
			// Only classes that FoundationObjectSupport recognises are created; any other class
			// yields null. This is the same test isClassSupported uses.
			if (FoundationObjectSupport.isFoundationObjectClass(clazz))
			{
				// The new object gets a generated unique-looking name, so canSave's blank-name
				// check passes until the user clears it.
				result = FoundationObjectSupport.createFoundationObject(clazz, generateName(clazz));				
			}
		}
		catch (Throwable e)
		{
			// Throwable is caught, so even errors raised during construction become a null result
			// after logging.
			EventLog.logException(e, this, "createObject");
			result = null;
		}
		return result;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#deleteObject(java.lang.Object, com.allevia.compatibility.client.AccessPrivilege)    
	 */
	@Override
	public boolean deleteObject(Object o, AccessPrivilege pr)
	{
		// Objects that are not foundation objects are reported as deleted without any action. For
		// foundation objects the first two delete arguments are passed as null, and any exception
		// is discarded and turned into false.
		if (o instanceof AbstractFoundationObject)
		{
			try
			{
				((AbstractFoundationObject)o).delete(null, null, pr);
			}
			catch (Exception e)
			{
				return false;
			}
		}
		return true;
	}

	
	private String generateName(Class clazz)
	{
		Date d = new Date();		
		// The class name as returned by Utility.stripClassName, an underscore, then the current
		// time in milliseconds. For example, a stripped name X at time 1700000000000 gives
		// "X_1700000000000". Two calls for the same class within one millisecond produce the same
		// name.
		return Utility.stripClassName(clazz.getName()) + "_" + d.getTime(); //$NON-NLS-1$
	}
	
	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#getAllObjects(com.allevia.compatibility.client.Filter)    
	 */
	@Override
	public List<Object> getAllObjects(Filter filter) throws Exception
	{
		// A filter that is not an ATRowFilter, including null, yields an empty list. Exceptions
		// from the ATRowFilter lookup propagate to the caller, unlike most methods here.
		ArrayList result = new ArrayList<>();
		
		if (filter instanceof ATRowFilter) {
			result = FoundationObjectSupport.getFoundationObjectsByFilter((ATRowFilter)filter);
		}
		
		return result;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#getFilter(java.lang.Class)    
	 */
	@Override
	public Filter getFilter(Class clazz)
	{
		ATRowFilter result=null;
		try {
			// The controller's server is used when a controller is present; otherwise the default
			// server is used. Any failure is logged and null is returned, so callers must handle a
			// null filter.
			result = FoundationObjectSupport.createATRowFilter(clazz, 
					(controller != null ? controller.getEnvironment().getServer() : ServerImpl.getDefaultServer()));
		}
		catch (Exception e) {
			EventLog.logException(e, this, "getFilter(" + clazz+")");
		}
		return result;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#getObject(java.lang.Class, long)    
	 */
	@Override
	public Object getObject(Class clazz, long id)
	{
		// Lookup by numeric id is not supported here and always answers null, whatever the class
		// and id.
		return null;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#getObject(java.lang.Class, java.lang.String)    
	 */
	@Override
	public Object getObject(Class clazz, String name)
	{
		AbstractFoundationObject result = null;
		
		try {
			// A lookup that throws is logged and printed, and null is returned in its place, so
			// callers cannot tell a failed lookup from an empty result.
			result = FoundationObjectSupport.getFoundationObjectByName(clazz, name);
		} catch (Exception e) {
			EventLog.logException(e, this, "getObject");
			e.printStackTrace();
		}

		return result;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#isChanged(java.lang.Object)    
	 */
	@Override
	public boolean isChanged(Object o2)
	{
		boolean result = false;
		// Only IExternalObject instances can report changes; every other object counts as
		// unchanged.
		if(o2 instanceof IExternalObject)
			result = ((IExternalObject)o2).isChanged();
		
		return result;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#isClassSupported(java.lang.Class)    
	 */
	@Override
	public boolean isClassSupported(Class clazz)
	{
		return FoundationObjectSupport.isFoundationObjectClass(clazz);
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#isFilterSupported(com.allevia.compatibility.client.Filter)    
	 */
	@Override
	public boolean isFilterSupported(Filter filter)
	{
		// A filter is supported only when it is an ATRowFilter and FoundationObjectSupport can
		// derive a class from it; any other filter, including null, gives false.
		Class result = null;
		if (filter instanceof ATRowFilter) {
			result = FoundationObjectSupport.getClassTypeFromATRowFilter((ATRowFilter)filter);
		}

		return result != null;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#isNew(java.lang.Object)    
	 */
	@Override
	public boolean isNew(Object o1)
	{
		boolean result = false;
		// Objects that are not IExternalObject are never considered new.
		if(o1 instanceof IExternalObject)
			result = ((IExternalObject)o1).isNew();
		
		return result;
	}

	private void loadVirtualObjectImage(boolean isFolder, Class virtualClass, String imagePath) {

		try
		{
			// Class.getResource resolves the path relative to this class's package. When the
			// resource is missing it returns null, and the ImageIcon constructor then fails.
			// Throwable is caught, so that failure is written through ControllerUtil and the next
			// registration still runs.
			controller.registerClassImage(
				virtualClass,
				new ImageIcon(this.getClass().getResource(imagePath)),
				isFolder, false);
		}
		catch(Throwable t)
		{
			ControllerUtil.writeException(t, this, "loadVirtualObjectImage(" + isFolder + ", " + virtualClass.getName() + ", " + imagePath + ")");
		}
	}
	
	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#refresh(java.lang.Object)    
	 */
	@Override
	public void refresh(Object o1) throws AlleviaException
	{
		// Objects that are not foundation objects are ignored. fireRefreshed runs only after
		// refresh succeeds. A failure is logged and printed rather than thrown, even though the
		// signature allows AlleviaException.
		if (o1 instanceof AbstractFoundationObject)
		{
			AbstractFoundationObject aafo = (AbstractFoundationObject)o1;
			try
			{
				aafo.refresh();
				aafo.fireRefreshed();
			}
			catch (Exception e)
			{
				EventLog.logException(e, this, "refresh");
				e.printStackTrace();
			}
		}
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#save(java.lang.Object, com.allevia.compatibility.ui.Time, java.lang.String, com.allevia.compatibility.client.AccessPrivilege)    
	 */
	@Override
	public Response save(Object o, Time t, String string, AccessPrivilege ap)
	{
		Response result = null;
		// The caller always receives a Response rather than an exception. Errors are wrapped
		// together with the controller's server.
		if (o instanceof AbstractFoundationObject)
		{
			try
			{
				result = ((AbstractFoundationObject)o).save(t, string, ap);
				// Listeners are told of the save only when the Response is ok. If save returns
				// null, the dereference fails and the catch below turns it into an error Response.
				if(result.isOk())
					((AbstractFoundationObject)o).fireSaved();
			}
			catch(Throwable th)
			{
				com.allevia.compatibility.client.Error e = new com.allevia.compatibility.client.Error(th, this.controller.getEnvironment().getServer());
				result = new Response();
				result.addError(e);
			}
		}
		else
		{
			// The object must be non-null here, because its class is read to build the message.
			// The error text names the class through ClassUtility.
			com.allevia.compatibility.client.Error e = new com.allevia.compatibility.client.Error(new Exception("Cannot save " + ClassUtility.getDisplayName(o.getClass())), this.controller.getEnvironment().getServer());
			result = new Response();
			result.addError(e);
		}
		return result;
	}

	/*   
	 * @see com.talvaria.af.foundation.IObjectDelegate#saveAs(java.lang.Object, java.lang.String, java.lang.String, com.allevia.compatibility.client.AccessPrivilege)    
	 */
	@Override
	public Object saveAs(Object o, String name, String desc, AccessPrivilege acc) throws AlleviaException, Exception
	{
		Object result = null;
		if (o instanceof AbstractFoundationObject)
		{
			AbstractFoundationObject aafo = (AbstractFoundationObject)o;				
			// The comparison is exact and case-sensitive, so "Line1" and "line1" count as
			// different names and a duplicate is made. name must be non-null, since equals is
			// called on it.
			if(name.equals(aafo.getFoundationName()) == false)
			{
				result = aafo.duplicate(name);
				// The event is fired for the duplicate before it is saved, so listeners see it
				// while it is still unsaved. When the Response from save reports an error it is
				// thrown instead of returning the duplicate.
				controller.fireObjectEvent(ObjectEvent.OBJECT_DUPLICATED, result);
				// The duplicate is saved through save above, with no time and a null string, so a
				// save failure arrives as an error Response rather than an exception.
				Response saved = save(result, null, null, acc);
				if(saved.isError())
					throw new AlleviaException(saved);
			}
			else
			{
				// When the new name equals the current one, the user is shown a message and null
				// is returned; no duplicate is made and no event is fired.
				JOptionPane.showMessageDialog(((FormEnvironment)controller.getEnvironment()).getHost(), "Cannot Save As " + ClassUtility.getDisplayName(o.getClass()) + " With The Same Name", "Save As " + ClassUtility.getDisplayName(o.getClass()), JOptionPane.INFORMATION_MESSAGE);				
			}
		}
		// Null is also returned for any object that is not a foundation object; otherwise the
		// result is the saved duplicate.
		return result;
	}

}
