/*
 * Wraps one ParentATRow as a production line template group, the middle level between
 * ProductionLineTemplateLibrary above and ProductionLineTemplate below. It names its own AT,
 * function and tag-set definitions, fetches ProdLineTemplate as its child definition, turns each
 * child row into a ProductionLineTemplate and caches its parent wrapper.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

/**
 * Represents Foundation object for Production Line Template Group. 
 * Provides hierarchy retrieval methods for Production Line Template Group object.
 * It's wrapping ParentATRow class.
 */

public class ProductionLineTemplateGroup extends AbstractTemplateGroup
{

    /**
     * Always returns a new wrapper; ProductionLineTemplate.getParent uses it the first time it
     * needs a parent.
     */
    protected static ProductionLineTemplateGroup getProductionLineTemplateGroup(ParentATRow atrow)
    {
        return new ProductionLineTemplateGroup(atrow);
    }

    /**
     * Row-less instance; a row must be assigned before anything reads it.
     */
    protected ProductionLineTemplateGroup()
    {
        this((ParentATRow) null);
    }

    protected ProductionLineTemplateGroup(ParentATRow atrow)
    {
        super(atrow);
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getFoundationObject(com.allevia.compatibility.client.ParentATRow)
     */
    @Override
    protected AbstractFoundationObject getFoundationObject(ParentATRow atrow) throws Exception
    {
        // Wraps a row at this group's own level, whereas getChildren wraps rows one level down.
        return getProductionLineTemplateGroup(atrow);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getChildren()
     */
    @Override
    public Vector<AbstractFoundationObject> getChildren() throws Exception
    {
        // New vector each call, empty when there are no child rows.
        Vector<AbstractFoundationObject> children = new Vector<AbstractFoundationObject>();
        try
        {
            Vector<ParentATRow> atrows = getChildATRows();
            for (ParentATRow atrow : atrows)
            {
                children.add(ProductionLineTemplate.getProductionLineTemplate(atrow));
            }
        }
        catch (Exception e)
        {
            // Logs under getChildren and rethrows, so no partial list escapes.
            EventLog.logException(e, this, "getChildren");
            throw e;
        }
        return children;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getFunctionATDefinitionName()
     */
    @Override
    protected String getFunctionATDefinitionName()
    {
        return IATRowDef.PROD_LINE_TEMPLATE_GROUP_FUNCT_AT_DEF;
    }

    /**
     * Get actual child row definition
     * 
     * @return child AT definition
     */
    @Override
    protected ATDefinition getChildATDefinition() throws Exception
    {
        // The cast relies on the manager returning an ATDefinition for the ProdLineTemplate name.
        return (ATDefinition) serverImpl.getATDefinitionManager().getObject(IATRowDef.PROD_LINE_TEMPLATE_AT_DEF);
    }

    /**
     * Returns parent object of this FO
     * 
     * @return com.talvaria.af.foundation.object.AbstractFoundationObject
     */
    @Override
    public AbstractFoundationObject getParent()
    {
        try
        {
            ParentATRow parentAtrow = getParentATRow();
            if (parentAtrow != null)
            {
                // Created on the first call and afterwards re-pointed with assignATRow, so one
                // library wrapper is reused across calls.
                if (this.parent == null)
                {
                    this.parent = ProductionLineTemplateLibrary.getProductionLineTemplateLibrary(parentAtrow);
                }
                else
                {
                    this.parent.assignATRow(parentAtrow);
                }
            }
        }
        catch (Exception e)
        {
            EventLog.logException(e, this, "getParent");
            // Any exception clears the cache and yields null; with no parent row the previously
            // cached value, possibly null, comes back.
            this.parent = null;
        }

        return this.parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractTemplateGroup#getATDefinitionName()
     */
    @Override
    protected String getATDefinitionName()
    {
        // Uses the Grp-suffixed names, matching the level this class wraps.
        return IATRowDef.PROD_LINE_TEMPLATE_GROUP_AT_DEF;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractTemplateGroup#getTSDATDefinitionName()
     */
    @Override
    protected String getTSDATDefinitionName()
    {
        return IATRowDef.PROD_LINE_TEMPLATE_GROUP_TSDEF_AT_DEF;
    }
}
