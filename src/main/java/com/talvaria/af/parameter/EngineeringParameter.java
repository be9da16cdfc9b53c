/*
 * Wraps one dependent AT row and exposes its columns as typed getters and setters that read and
 * write the row directly, keeping no copy of the data. The columns are name, description, unit,
 * type code, value and four named limits. The value column holds text: getValue converts it by the
 * type code, and setValue stores the toString of whatever it is given. The wrapper listens to its
 * row and passes every property change to its parent EngineeringParameterSet, which passes it on
 * to the owner resource.
 */
package com.talvaria.af.parameter;

import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.utility.DataConverter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

/**
 * An example of a class that owns a DependentAT.
 */
public class EngineeringParameter implements IEngineeringParameter, PropertyChangeListener{
        /**
         * The row that holds all column data; only setRow replaces it after construction.
         */
        private DependentATRow datrow = null;
        private EngineeringParameterSet parent = null;

        /**
         * Package visible constructor, meant to be called
         * from the EngineeringParameterSet.
         */
        protected EngineeringParameter(EngineeringParameterSet parent, DependentATRow datrow)
        throws IllegalArgumentException {
                super();
                this.parent = parent;
                this.datrow = datrow;
                // Both fields are assigned before the checks, but the row listener is added only
                // after both references are known to be non-null.
                if(parent == null){
                        throw new IllegalArgumentException("EngineeringParameter needs a non-null parent");
                }
                if(this.datrow == null){
                        throw new IllegalArgumentException("EngineeringParameter needs a non-null ATRow");
                }
                this.datrow.addPropertyChangeListener(this);
        }

        /**
         * Called by the row and forwarded unchanged to the set, which updates the owner's
         * parameter and notifies any callback.
         */
        @Override
		public void propertyChange(PropertyChangeEvent event){
                getParent().propertyChange(event);
        }

        /**
         * The set removes this row from the parent row and this wrapper from its list, and reports
         * the deletion as a change.
         */
        public void delete() throws AlleviaException {
                parent.deleteEngineeringParameter(this);
        }

        /**
         * Gives -1 when the type column is empty, so an unset type falls to the default branch of
         * getValue and the raw text comes back.
         */
        public short getDataType(){
                short result = -1;

                Number value = (Number) datrow.getValue(DEP_COLUMN_TYPE);
                if(value == null){
                        result = -1;
                } else {
                        result = value.shortValue();
                }

                return result;
        }

        public String getDescription(){
                return (String) datrow.getValue(DEP_COLUMN_DESCRIPTION);
        }

        public BigDecimal getHigh(){
                return (BigDecimal) datrow.getValue(DEP_COLUMN_HI_VALUE);
        }

        public BigDecimal getHighHigh(){
                return (BigDecimal) datrow.getValue(DEP_COLUMN_HIHI_VALUE);
        }

        public String getHighHighName(){
                return (String) datrow.getValue(DEP_COLUMN_HIHI_NAME);
        }

        public String getHighName(){
                return (String) datrow.getValue(DEP_COLUMN_HI_NAME);
        }

        public BigDecimal getLow(){
                return (BigDecimal) datrow.getValue(DEP_COLUMN_LO_VALUE);
        }

        public BigDecimal getLowLow(){
                return (BigDecimal) datrow.getValue(DEP_COLUMN_LOLO_VALUE);
        }

        public String getLowLowName(){
                return (String) datrow.getValue(DEP_COLUMN_LOLO_NAME);
        }

        public String getLowName(){
                return (String) datrow.getValue(DEP_COLUMN_LO_NAME);
        }

        public String getName(){
                return (String) datrow.getValue(DEP_COLUMN_NAME);
        }

        public EngineeringParameterSet getParent(){
                return parent;
        }

        protected DependentATRow getRow(){
                return datrow;
        }

        public String getUnitOfMeasure(){
                return (String)datrow.getValue(DEP_COLUMN_UOM);
        }

        /**
         * Returns the value column converted by type code: 2 gives a Long, 5 a BigDecimal, 9 a
         * Boolean, and any other code the text itself.
         */
        public Object getValue(){
                Object result = null;
                String value = (String) datrow.getValue(DEP_COLUMN_VALUE);

                // For example, type 5 with text "12.50" yields the BigDecimal from
                // DataConverter.toDecimal, while type 2 with text "" yields null.
                switch (getDataType()) {
                        case 2:
                                Long lValue = null;
                                try {
                                        // Null or empty text is not parsed, so types 2 and 5 yield
                                        // null; a parse failure is logged and also yields null.
                                        if((value != null) && (value.length() > 0)){
                                                lValue = DataConverter.toLong(value);
                                        }
                                } catch(Throwable t){
                                        EventLog.logException(t, this, "getValue("+value+")");
                                } 
                                result = lValue;
                                break;
                        case 5:
                                BigDecimal dValue = null;
                                try {
                                        if((value != null) && (value.length() > 0)){
                                                dValue = DataConverter.toDecimal(value);;
                                        }
                                } catch(Throwable t){
                                        EventLog.logException(t, this, "getValue("+value+")");
                                }
                                result = dValue;
                                break;
                        case 9:
                                Boolean bValue;
                                try {
                                        // Type 9 starts from FALSE, so empty text and a failed
                                        // parse both give FALSE rather than null.
                                        bValue = Boolean.FALSE;
                                        if((value != null) && (value.length() > 0)){
                                                bValue = DataConverter.toBoolean(value);
                                        }
                                } catch(Throwable t){
                                        EventLog.logException(t, this, "getValue("+value+")");
                                        bValue = Boolean.FALSE;
                                }
                                result = bValue;
                                break;
                        default:
                                result = value;
                                break;
                }

                return result;
        }

        /**
         * Writing the current code changes nothing; a different code also clears the value, so
         * text written under the old type is not parsed under the new one.
         */
        public void setDataType(short dataType){
                if(getDataType() != dataType){
                        datrow.setValue(DEP_COLUMN_TYPE, new Short(dataType));
                        datrow.setValue(DEP_COLUMN_VALUE, null);
                }
        }

        public void setDescription(String description){
                datrow.setValue(DEP_COLUMN_DESCRIPTION, description);
        }

        public void setHigh(BigDecimal value){
                datrow.setValue(DEP_COLUMN_HI_VALUE, value);
        }

        public void setHighHigh(BigDecimal value){
                datrow.setValue(DEP_COLUMN_HIHI_VALUE, value);
        }

        public void setHighHighName(String name){
                datrow.setValue(DEP_COLUMN_HIHI_NAME, name);
        }

        public void setHighName(String name){
                datrow.setValue(DEP_COLUMN_HI_NAME, name);
        }

        public void setLow(BigDecimal value){
                datrow.setValue(DEP_COLUMN_LO_VALUE, value);
        }

        public void setLowLow(BigDecimal value){
                datrow.setValue(DEP_COLUMN_LOLO_VALUE, value);
        }

        public void setLowLowName(String name){
                datrow.setValue(DEP_COLUMN_LOLO_NAME, name);
        }

        public void setLowName(String name){
                datrow.setValue(DEP_COLUMN_LO_NAME, name);
        }

        public void setName(String name){
                datrow.setValue(DEP_COLUMN_NAME, name);
        }

        /**
         * The set calls this during a resync. The listener moves from the old row to the new one,
         * so events from the replaced row stop reaching the set. Unlike the constructor, null is
         * accepted here and leaves the wrapper without a row.
         */
        protected void setRow(DependentATRow datrow){
                if(this.datrow != null){
                        this.datrow.removePropertyChangeListener(this);
                }
                this.datrow = datrow;
                if(this.datrow != null){
                        this.datrow.addPropertyChangeListener(this);
                }
        }

        public void setUnitOfMeasure(String unitOfMeasure){
                datrow.setValue(DEP_COLUMN_UOM, unitOfMeasure);
        }

        /**
         * Stores the text form, so setValue(Long.valueOf(7)) under type 2 stores "7", which
         * getValue parses back to a Long; null clears the column.
         */
        public void setValue(Object newValue){
                String value = null;

                value = ((newValue == null) ? null : newValue.toString());
                datrow.setValue(DEP_COLUMN_VALUE, value);
        }
}
