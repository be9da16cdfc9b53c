package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Carrier template. Its parent is a CarrierTemplateGroup, and its children are carriers stored as
 * CarrierSupport rows.
 */
public class CarrierTemplate extends AbstractTemplate {
	/**
	 * Creates a carrier template for the given AT row.
	 */
	protected static CarrierTemplate getCarrierTemplate( ParentATRow atrow1 ) {
		// Each call builds a new wrapper, and no instance is cached.
		return new CarrierTemplate( atrow1 );
	}

	/**
	 * Creates a template with no AT row.
	 */
	protected CarrierTemplate() {
		this((ParentATRow)null);
	}
	/**
	 * Method CarrierTemplate
	 *
	 * @param atrow1
	 *
	 */
	protected CarrierTemplate( ParentATRow atrow1 ) {
		super(atrow1);
	}

	/**
	 * Returns the AT definition to be used by this class.
	 */
	protected String getATDefinitionName() {
		return "CarrierTemplate";
	}

	protected ATDefinition getChildATDefinition()
	        throws Exception {
		// Children are CarrierSupport rows, matching the FoundationCarrier objects built in
		// getChildren.
		return (ATDefinition) serverImpl.getATDefinitionManager().getObject("CarrierSupport");
	}

	/**
	 * Recursively returns children of the entity.
	 */
	public Vector<AbstractFoundationObject> getChildren()
	        throws Exception {
		// Builds one carrier per direct child row, and the children are not expanded further here.
		// Failures are logged and rethrown.
		Vector<AbstractFoundationObject> objects = new Vector<AbstractFoundationObject>();
		try {
			Enumeration<ParentATRow> atrows = getChildATRows().elements();
			while ( atrows.hasMoreElements() ) {
				objects.add( FoundationCarrier.getFoundationCarrier( atrows.nextElement() ) );
			}
		} catch (Exception e) {
			EventLog.logException( e, this, "getChildren" );
			throw e;
		}

		return objects;
	}

	protected AbstractFoundationObject getFoundationObject( ParentATRow atrow1 )
			throws Exception {
		return getCarrierTemplate( atrow1 );
	}

	/**
	 * Returns the AT definition for function support objects to be used by this class.
	 */
	protected String getFunctionATDefinitionName() {
		return "CarrierTemplateFuncs";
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
					parent = CarrierTemplateGroup.getCarrierTemplateGroup( parentATRow );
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
		return "CarrierTemplateTSDef";
	}
}
