/*
 * Wraps one ParentATRow as a production line template and plugs it into the AbstractTemplate
 * hierarchy by naming its AT, function and tag-set definitions. Upward navigation goes to a
 * ProductionLineTemplateGroup built from the parent row, and downward navigation turns each child
 * row into a FoundationProductionLine, with ProdLineSupport as the child definition. The run type
 * lives in the row's RUN_TYPE attribute, with -1 standing for unset.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

/**
 * Foundation object for Production Line Template. Provides hierarchy retrieval
 * methods for Production Line Template object. It's wrapping ParentATRow class.
 */

public class ProductionLineTemplate extends AbstractTemplate {

    /**
     * Always builds a new wrapper; two calls for the same row give two distinct objects.
     */
    protected static ProductionLineTemplate getProductionLineTemplate(ParentATRow atrow) {
        return new ProductionLineTemplate(atrow);
    }

    /**
     * Starts with no row, so getRunType and setRunType, which use atrow directly, need a row
     * assigned first.
     */
    protected ProductionLineTemplate() {
        this((ParentATRow) null);
    }

    protected ProductionLineTemplate(ParentATRow atrow) {
        super(atrow);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getATDefinitionName()
     */
    @Override
    protected String getATDefinitionName() {
        return IATRowDef.PROD_LINE_TEMPLATE_AT_DEF;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getChildATDefinition()
     */
    @Override
    protected ATDefinition getChildATDefinition() throws Exception {
        return (ATDefinition) serverImpl.getATDefinitionManager().getObject(
                IATRowDef.PROD_LINE_SUPPORT_AT_DEF);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getChildren()
     */
    @Override
    public Vector<AbstractFoundationObject> getChildren() throws Exception {
        // A fresh vector per call; with no child rows the result is empty rather than null.
        Vector<AbstractFoundationObject> children = new Vector<AbstractFoundationObject>();
        try {
            Vector<ParentATRow> atrows = getChildATRows();
            for (ParentATRow atrow : atrows) {
                children.add(FoundationProductionLine.getFoundationProductionLine(atrow));
            }
        } catch (Exception e) {
            // Logs and rethrows, so callers never see a partial list.
            EventLog.logException(e, this, "getChildren");
            throw e;
        }
        return children;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getFoundationObject(com.allevia.compatibility.client.ParentATRow)
     */
    @Override
    protected AbstractFoundationObject getFoundationObject(ParentATRow atrow) throws Exception {
        return getProductionLineTemplate(atrow);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getFunctionATDefinitionName()
     */
    @Override
    protected String getFunctionATDefinitionName() {
        return IATRowDef.PROD_LINE_TEMPLATE_FUNCT_AT_DEF;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getParent()
     */
    @Override
    public AbstractFoundationObject getParent() {
        try {
            ParentATRow parentAtrow = getParentATRow();
            if (parentAtrow != null) {
                // The parent wrapper is created once and then re-pointed at the current parent
                // row, so a caller holding an earlier result sees it change.
                if (this.parent == null) {
                    this.parent = ProductionLineTemplateGroup.getProductionLineTemplateGroup(parentAtrow);
                } else {
                    this.parent.assignATRow(parentAtrow);
                }
            }
        } catch (Exception e) {
            EventLog.logException(e, this, "getParent");
            // On failure the cached parent is dropped and null returned; when there is no parent
            // row, whatever was cached before is returned unchanged.
            this.parent = null;
        }

        return this.parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.af.foundation.object.AbstractFoundationObject#getTSDATDefinitionName()
     */
    @Override
    protected String getTSDATDefinitionName() {
        return IATRowDef.PROD_LINE_TEMPLATE_TSDEF_AT_DEF;
    }

    /** Sets the run type and fires a property change event unless it is unchanged. */
    public void setRunType(short runType) {
        short currentValue = getRunType();
        // Unset (-1) always writes, even when runType is -1 too; otherwise only a real change
        // writes. E.g. current 0, setRunType(1) stores 1 and fires 0 to 1; current 1,
        // setRunType(1) does nothing.
        if (currentValue == -1 || currentValue != runType) {
            atrow.setValue(IATRowDef.PROD_LINE_TEMPLATE_RUN_TYPE, runType);
            firePropertyChangeEvent(IATRowDef.PROD_LINE_TEMPLATE_RUN_TYPE, currentValue, runType);
        }
    }

    /** Returns the run type, or -1 if none is set. */
    public short getRunType() {
        // Stored as a short by setRunType but read back as a Long and narrowed, so values are
        // expected to fit a short.
        Long val = (Long) atrow.getValue(IATRowDef.PROD_LINE_TEMPLATE_RUN_TYPE);
        if (val != null) {
            return val.shortValue();
        }
        return -1;
    }

}
