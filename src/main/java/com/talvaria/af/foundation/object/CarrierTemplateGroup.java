package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Carrier template group. Its parent is a CarrierTemplateLibrary, and its children are
 * CarrierTemplate rows.
 */
public class CarrierTemplateGroup extends AbstractTemplateGroup {
	/**
	 * Returns the AT definition to be used by this class.
	 */
	protected String getATDefinitionName() {
		return "CarrierTemplateGrp";
	}
	/**
	 * Creates a carrier template group for the given AT row.
	 */
	protected static CarrierTemplateGroup getCarrierTemplateGroup( ParentATRow atrow1 ) {
		// Each call builds a new wrapper, and no instance is cached.
		return new CarrierTemplateGroup( atrow1 );
	}

	/**
	 * Creates a group with no AT row.
	 */
	protected CarrierTemplateGroup() {
		this((ParentATRow)null);
	}
	
	/**
	 * Method CarrierTemplateGroup
	 *
	 * @param atrow1
	 *
	 */
	protected CarrierTemplateGroup( ParentATRow atrow1 ) {
		super(atrow1);
	}

	protected AbstractFoundationObject getFoundationObject( ParentATRow atrow1 )
			throws Exception {
		return getCarrierTemplateGroup( atrow1 );
	}
	/**
	 * Recursively returns children of the entity.
	 */
	public Vector<AbstractFoundationObject> getChildren()
	        throws Exception {
		// Builds one template per direct child row, and the templates' own children are not loaded
		// here. Failures are logged and rethrown.
		Vector<AbstractFoundationObject> objects = new Vector<AbstractFoundationObject>();
		try {
			Enumeration<ParentATRow> atrows = getChildATRows().elements();
			while ( atrows.hasMoreElements() ) {
				objects.add( CarrierTemplate.getCarrierTemplate( atrows.nextElement() ) );
			}
		} catch (Exception e) {
			EventLog.logException( e, this, "getChildren" );
			throw e;
		}

		return objects;
	}
	/**
	 * Returns the AT definition for function support objects to be used by this class.
	 */
	protected String getFunctionATDefinitionName() {
		return "CarrierTemplateGrpFuncs";
	}

	protected ATDefinition getChildATDefinition()
	        throws Exception {
		// Must name the same definition as CarrierTemplate.getATDefinitionName so child rows match
		// the templates built in getChildren.
		return (ATDefinition) serverImpl.getATDefinitionManager().
		        getObject( "CarrierTemplate" );
	}

	/**
	 * Returns the parent for the foundation object.
	 **/
	public AbstractFoundationObject getParent() {
		// The cached parent is reused by assigning it the current row, so repeated calls return
		// the same object. A null parent row leaves the cached parent as it is. Any failure clears
		// the cache and returns null.
		try {
			ParentATRow parentATRow = getParentATRow();
			if ( parentATRow != null ) {
				if ( parent == null ) {
					parent = CarrierTemplateLibrary.getCarrierTemplateLibrary( parentATRow );
				}
				else {
					parent.assignATRow( parentATRow );
				}
				
			}
		} catch (Exception e) {
			EventLog.logException( e, this, "getParent" );
			parent = null;
		}
		return parent;
	}

	/**
	 * Returns the AT definition to be used by this class.
	 */
	protected String getTSDATDefinitionName() {
		return "CarrierTemplateGrpTSDef";
	}

}
