/*
 * Keeps one EngineeringParameterSet per owner resource, holding a list of EngineeringParameter
 * wrappers over the dependent rows of one parent AT row. The constructor resolves both AT
 * definitions. Then initialize finds the parent row through the owner's PARAM_ENGINEERING
 * parameter, or creates, saves and attaches one, and it wraps the existing dependent rows. Changes
 * flow from a row to its wrapper and then to propertyChange here, which passes them to the owner's
 * parameter and any callback. An owner save event saves the parent row when autoSave is on, an
 * owner refresh refreshes it, and refresh events on the parent row rebuild the list by row name.
 */
package com.talvaria.af.parameter;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.ClassUtility;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessResource;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.core.eventlog.EventLog;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * EngineeringParameterSet is the class that manages access to
 * a set of EngineeringParameters for any given ProductionLine,
 * WorkCenter, or Equipment.
 */
public class EngineeringParameterSet implements IEngineeringParameter, KeyedStatusListener {
        /**
         * One set per owner, created on first request. It is keyed by the AccessResource object
         * itself through its equals and hashCode.
         */
        static Hashtable map = new Hashtable();
        /**
         * Optional; when present, it is told about the owner after each forwarded change.
         */
        IEngineeringParameterCallback callback = null;
        /**
         * When true, each save event from the owner also saves the parent row.
         */
        private boolean autoSave = true;
        private ATDefinition childATDef = null;
        /**
         * Wrappers for the parent row's dependent rows, rebuilt by syncEngineeringParameterVector
         * when the parent row is refreshed.
         */
        private Vector<EngineeringParameter> engineeringParameters = new Vector<EngineeringParameter>();
        private AccessResource owner = null;
        private ATDefinition parentATDef = null;
        /**
         * Holds every dependent row; initialize sets it and stores it as the value of the owner's
         * PARAM_ENGINEERING parameter.
         */
        private ParentATRow patRow = null;

        /**
         * If the constructor throws, nothing is cached and the exception reaches the caller, so a
         * later call tries again.
         */
        public static EngineeringParameterSet getEngineeringParameterSet(AccessResource resource) throws Exception {
                EngineeringParameterSet result =
                        (EngineeringParameterSet) map.get(resource);

                if(result == null){
                        result = new EngineeringParameterSet(resource);
                        map.put(resource, result);
                }

                return result;
        }

        /**
         * Constructor, meant to be called from getEngineeringParameterSet(...).
         *
         * Current implementation requires an owner of one of the following types:
         *      ProductionLine
         *      WorkCenter
         *      Equipment
         */
        protected EngineeringParameterSet(AccessResource owner) throws AlleviaException {
                // Stops with a RuntimeException if either AT definition is missing on the
                // server, then registers for the owner's save and refresh events.
                super();

                this.owner = owner;

                parentATDef = (ATDefinition) owner.getServerImpl().
                        getATDefinitionManager().getObject(ATDEF_ENGINEERING);
                if(parentATDef == null){
                        throw new RuntimeException("'" + ATDEF_ENGINEERING + "' not found");
                }
                childATDef = parentATDef.getDependentATDefinition(DATDEF_ENGINEERING_PARAMETER);
                if(childATDef == null){
                        throw new RuntimeException("'" + DATDEF_ENGINEERING_PARAMETER + "' not found");
                }

                // Errors inside initialize are logged and then thrown as a RuntimeException, so
                // no set exists without a parent row.
                initialize();
                this.owner.addKeyedStatusListener(this);
        }

        /**
         * Adds a new dependent row under the parent row and appends a wrapper for it, which starts
         * listening to that row.
         */
        public EngineeringParameter createEngineeringParameter() throws AlleviaException {
                DependentATRow datrow = null;
                datrow = getParentATRow().createDependentATRow_(childATDef, null);

                EngineeringParameter result = new EngineeringParameter(this, datrow);
                engineeringParameters.add(result);

                return result;
        }

        /**
         * Creates a dependent row under the parent row without wrapping it or adding it to the
         * list.
         */
        protected DependentATRow createRow() throws AlleviaException {
                return getParentATRow().createDependentATRow_(childATDef, null);
        }

        /**
         * The event has the set as its source, the parameter's name as the property name, the
         * wrapper as the old value and null as the new value, so a deletion reaches the owner like
         * any edit.
         */
        public void deleteEngineeringParameter(EngineeringParameter param) throws AlleviaException {
                patRow.removeDependentATRow(param.getRow());
                engineeringParameters.remove(param);
                propertyChange(new PropertyChangeEvent(this, param.getName(), param,  null));
        }

        /**
         * Walks an array copy, because each delete removes an element from the vector.
         */
        public void deleteAllEngineeringParameters() throws AlleviaException {
                EngineeringParameter[] result = new EngineeringParameter[0];
                EngineeringParameter[] list = engineeringParameters.toArray(result);

                for(int idx = 0 ; idx < list.length ; idx++){
                        deleteEngineeringParameter(list[idx]);
                }
        }

        /**
         * Returns the field itself, so callers see later additions, deletions and resyncs.
         */
        public Vector<EngineeringParameter> getEngineeringParameters(){
                return engineeringParameters;
        }

        public AccessResource getOwner(){
                return owner;
        }

        protected ParentATRow getParentATRow(){
                return patRow;
        }

        /**
         *  Attempts to locate the ParentATRow associated with this
         * EngineeringParameterSet.  If no ParentATRow is found,
         * then a new one is created, saved, and associated with
         * this owner.
         */
        private void initialize(){
                try {
                        // The first PARAM_ENGINEERING parameter of the owner, if there is one,
                        // holds the parent row.
                        Parameter[] params = owner.getParameters(PARAM_ENGINEERING);
                        patRow = null;
                        if(params != null){
                                if(params.length > 0){
                                        patRow = (ParentATRow) params[0].getValue();
                                }
                        }
                        if(patRow == null){
                                // With no stored row, a new one is named after the owner and
                                // tagged with its kind; an owner of any other class leaves
                                // OWNER_TYPE unset.
                                patRow = (ParentATRow) parentATDef.createATRow_();
                                patRow.setValue(PAR_COLUMN_NAME, owner.getName());
                                if(owner instanceof ProductionLine){
                                        patRow.setValue(PAR_COLUMN_TYPE, OWNER_TYPE_PRODUCTION_LINE);
                                } else if(owner instanceof WorkCenter){
                                        patRow.setValue(PAR_COLUMN_TYPE, OWNER_TYPE_WORK_CENTER);
                                } else if(owner instanceof Equipment){
                                        patRow.setValue(PAR_COLUMN_TYPE, OWNER_TYPE_EQUIPMENT);
                                }
                                // The row is saved before it is attached, so an error response
                                // throws before any parameter is added to the owner.
                                Response resp = patRow.save(null,null,null);
                                if(resp.isError()){
                                        throw new AlleviaException(resp);
                                }

                                Parameter param = owner.addParameter(PARAM_ENGINEERING);
                                param.setType((short) 8);
                                param.setObjectType((short) 168);
                                param.setValue(patRow);
                        }

                        // Wraps each existing dependent row in order, and each wrapper registers
                        // itself as a listener on its row.
                        Enumeration rows = patRow.getDependentATRows().elements();
                        while(rows.hasMoreElements()){
                                DependentATRow row = (DependentATRow) rows.nextElement();
                                engineeringParameters.add(new EngineeringParameter(this, row));
                        }

                        // Of the parent row's events, only refresh is acted on: it rebuilds the
                        // wrapper list from the row's current dependent rows.
                        patRow.addKeyedStatusListener(new KeyedStatusListener(){
                                @Override
								public void objectDeleted(KeyedStatusEvent event){
                                }

                                @Override
								public void objectRefreshed(KeyedStatusEvent event){
                                                syncEngineeringParameterVector(patRow.getDependentATRows());
                                }

                                @Override
								public void objectSaved(KeyedStatusEvent event){
                                }
                        });
                } catch(Exception e){
                        // Because the failure is rethrown, the constructor stops before it starts
                        // listening to the owner.
                        EventLog.logException(e, this, "initialize()");
                        throw new RuntimeException(e);
                }
        }

        /**
         * Deleting the owner is ignored, and the set stays in the map.
         */
        @Override
		public void objectDeleted(KeyedStatusEvent event){
        }


        /**
         * Refreshes the parent row when the owner is refreshed; failures are logged and not passed
         * on.
         */
        @Override
		public void objectRefreshed(KeyedStatusEvent event){
                try {
                        patRow.refresh();
                } catch(Exception e){
                        EventLog.logException(e, this, "objectRefreshed()");
                }
        }

        @Override
		public void objectSaved(KeyedStatusEvent event){
                // A failed save is only logged, so handling of the owner's save event goes on.
                if(autoSave == true){
                        try {
                                save();
                        } catch(Exception e){
                                EventLog.logException(e, this, "objectSaved()");
                        }
                }
        }

        /**
         * Utility method used to compare two objects.
         */
        private boolean equal(Object obj1, Object obj2){
                // Treats two nulls as equal, and a null against a non-null as not equal.
                boolean result = false;

                if(obj1 == null){
                        result = (obj2 == null);
                } else {
                        result = obj1.equals(obj2);
                }

                return result;
        }

        /**
         * Updates the ParentATRow with the owner's current data and
         * saves it if it is new or changed.
         */
        public void save() throws AlleviaException, IllegalStateException {
                // The row name tracks toString(owner) and OWNER_NAME tracks owner.getName(). Each
                // is written only when it differs, so an unchanged owner leaves the row unchanged.
                if(equal(toString(owner), patRow.getName()) == false){
                        patRow.setName(toString(owner));
                }
                if(equal(owner.getName(), patRow.getValue(PAR_COLUMN_NAME)) == false){
                        patRow.setValue(PAR_COLUMN_NAME, owner.getName());
                }

                // Nothing is sent unless the row is new or changed, and an error response becomes
                // an AlleviaException.
                if(patRow.isChanged() || patRow.isNew()){
                        Response resp = patRow.save(null,null,null);
                        if(resp.isError()){
                                throw new AlleviaException(resp);
                        }
                }
        }

        /**
         * Delegates the property change to the owner to have it mark itself as
         * dirty when one of its child ATRows is flagged as dirty.
         */
        protected void propertyChange(java.beans.PropertyChangeEvent pce){
                try {
                        // The callback runs only if forwarding to the first parameter succeeds,
                        // since both share one try block.
                        Parameter[] params = owner.getParameters(PARAM_ENGINEERING);
                        params[0].propertyChange(pce);
                        if(callback != null){
                                callback.saveModifiedObj(owner);
                        }
                } catch(Throwable t){
                        // Any failure, including an owner with no such parameter, is logged and
                        // not rethrown, so the wrapper that forwarded the event gets no exception
                        // from here.
                        EventLog.logException(t, this, "propertyChange(" + pce.getPropertyName() + ")");
                }
        }

        public void setCallback(IEngineeringParameterCallback cb) {
                callback = cb;
        }

        /**
         * Synchronizes the EngineeringParameter vector with the set
         * of ATRows associated with this EngineeringParameterSet.
         */
        private void syncEngineeringParameterVector(Vector<DependentATRow> rows){
                // Indexes the current wrappers by row name; if names repeat, the later wrapper in
                // the list wins.
                Hashtable dict = new Hashtable();
                Iterator<EngineeringParameter> iterator = engineeringParameters.iterator();
                while(iterator.hasNext()){
                        EngineeringParameter param = iterator.next();
                        dict.put(param.getRow().getName(), param);
                }

                // Rebuilds the list in the order of the given rows. For example, wrappers for rows
                // A and B with refreshed rows B and C give the old B wrapper moved to the new B,
                // then a new wrapper for C, and A's wrapper is dropped.
                engineeringParameters.removeAllElements();
                Iterator<DependentATRow> rowIterator = rows.iterator();
                while(rowIterator.hasNext()){
                        DependentATRow datrow = rowIterator.next();
                        EngineeringParameter param = (EngineeringParameter) dict.get(datrow.getName());
                        if(param != null){
                                param.setRow(datrow);
                        } else {
                                param = new EngineeringParameter(this, datrow);
                        }
                        engineeringParameters.add(param);
                }
        }

        /**
         * Generates a useful string that can be stored in the ParentATRow that is related.
         */
        private String toString(AccessResource resource) {
                // Builds the object type, a colon and resource.toString(), cut to 64 characters,
                // so an 80-character result keeps only its first 64.
                StringBuffer buffer = new StringBuffer();

                buffer.append(ClassUtility.toObjectType(resource)).append(":").append(resource.toString());
                if(buffer.length() > 64){
                        buffer.setLength(64);
                }

                return buffer.toString();
        }
}
