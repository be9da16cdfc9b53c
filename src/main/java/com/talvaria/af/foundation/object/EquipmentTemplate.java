package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Equipment template. Its parent is an EquipmentTemplateGroup, and its children are equipment
 * stored as EquipmentSupport rows.
 */
public class EquipmentTemplate extends AbstractTemplate {
	/**
	 * Creates an equipment template for the given AT row.
	 */
	protected static EquipmentTemplate getEquipmentTemplate( ParentATRow atrow1 ) {
		// Each call builds a new wrapper, and no instance is cached.
		return new EquipmentTemplate( atrow1 );
	}

	/**
	 * Creates a template with no AT row.
	 */
	protected EquipmentTemplate() {
		this((ParentATRow)null);
	}
	/**
	 * Method EquipmentTemplate
	 *
	 * @param atrow1
	 *
	 */
	protected EquipmentTemplate( ParentATRow atrow1 ) {
		super(atrow1);
	}
	/**
	 * Returns the AT definition to be used by this class.
	 */
	protected String getATDefinitionName() {
		return "EquipmentTemplate";
	}

	/**
	 * Returns the AT definition for function support objects to be used by this class.
	 */
	protected String getFunctionATDefinitionName() {
		return "EquipmentTemplateFuncs";
	}

	protected ATDefinition getChildATDefinition()
	        throws Exception {
		// Children are EquipmentSupport rows, matching the FoundationEquipment objects built in
		// getChildren.
		return (ATDefinition) serverImpl.getATDefinitionManager().
		        getObject( "EquipmentSupport" );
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
				if ( parent == null) {
					parent = EquipmentTemplateGroup.getEquipmentTemplateGroup( parentATRow );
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
	 * Recursively returns children of the entity.
	 */
	
	 public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Builds one equipment object per direct child row, with no further expansion. Failures
		// are logged and rethrown.
		Vector<AbstractFoundationObject> objects = new Vector<AbstractFoundationObject>();
		try {
			Enumeration<ParentATRow> atrows = getChildATRows().elements();
			while ( atrows.hasMoreElements() ) {
				objects.add( FoundationEquipment.
				        getFoundationEquipment( atrows.nextElement() ) );
			}
		} catch (Exception e) {
			EventLog.logException( e, this, "getChildren" );
			throw e;
		}
	
		return objects;
	 }

	protected AbstractFoundationObject getFoundationObject( ParentATRow atrow1 )
			throws Exception {
		return getEquipmentTemplate( atrow1 );
	}
	
	/**
	 * Returns the AT definition to be used by this class.
	 */
	protected String getTSDATDefinitionName() {
		return "EquipmentTemplateTSDef";
	}
}
