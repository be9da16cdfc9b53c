package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Carrier template library, the top of the carrier hierarchy. Its children are CarrierTemplateGrp
 * rows.
 */
public class CarrierTemplateLibrary extends AbstractTemplateLibrary {
	/**
	 * Returns the AT definition to be used by this class.
	 */
	protected String getATDefinitionName() {
		return "CarrierTemplateLib";
	}

	/**
	 * Creates a carrier template library for the given AT row.
	 */
	protected static CarrierTemplateLibrary getCarrierTemplateLibrary( ParentATRow atrow1 ) {
		// Each call builds a new wrapper, and no instance is cached.
		return new CarrierTemplateLibrary( atrow1 );
	}

	/**
	 * Creates a library with no AT row.
	 */
	protected CarrierTemplateLibrary() {
		this((ParentATRow)null);
	}

	/**
	 * Method CarrierTemplateLibrary
	 *
	 * @param atrow1
	 *
	 */
	protected CarrierTemplateLibrary( ParentATRow atrow1 ) {
		super(atrow1);
	}

	protected AbstractFoundationObject getFoundationObject( ParentATRow atrow1 )
			throws Exception {
		return getCarrierTemplateLibrary( atrow1 );
	}
	/**
	 * Recursively returns children of the entity.
	 */
	public Vector<AbstractFoundationObject> getChildren()
	        throws Exception {
		// Builds one group per direct child row, and the groups' own children are not loaded here.
		// Failures are logged and rethrown.
		Vector<AbstractFoundationObject> objects = new Vector<AbstractFoundationObject>();
		try {
			Enumeration<ParentATRow> atrows = getChildATRows().elements();
			while ( atrows.hasMoreElements() ) {
				objects.add( CarrierTemplateGroup.
				        getCarrierTemplateGroup( atrows.nextElement() ) );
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
		return "CarrierTemplateLibFuncs";
	}

	protected ATDefinition getChildATDefinition()
	        throws Exception {
		// Must name the same definition as CarrierTemplateGroup.getATDefinitionName so child rows
		// match the groups built in getChildren.
		return (ATDefinition) serverImpl.getATDefinitionManager().getObject( "CarrierTemplateGrp" );
	}

	/**
	 * Returns the parent for the foundation object. The objects is at the
	 * top of the hierarchy so there is no parent. Return a null.
	 **/
	public AbstractFoundationObject getParent() {
		// Always null, whatever the AT row holds.
		return null;
	}

	/**
	 * Returns the AT definition to be used by this class.
	 */
	protected String getTSDATDefinitionName() {
		return "CarrierTemplateLibTSDef";
	}

}
