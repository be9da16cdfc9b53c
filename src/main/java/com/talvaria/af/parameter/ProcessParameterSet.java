/*
 * Loads, edits and saves a recipe's process parameters. It keeps one parent row (patRow) per owner
 * and one ProcessParameter wrapper per dependent row it uses. The getProcessParameterSet factories
 * choose a constructor by owner type. Each constructor resolves the parent and child table
 * definitions, registers the set as a status listener on the owner, then finds or creates patRow
 * and fills the vector. Control recipe sets, including sequences and read-only views, filter and
 * merge rows by sequence and version; owner save, refresh and delete events drive patRow until
 * cleanup detaches the listeners.
 */
package com.talvaria.af.parameter;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.ClassUtility;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATHandler;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.ManagerSupport;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.ProcessOrder;
import com.allevia.compatibility.client.ProcessStep;
import com.allevia.compatibility.client.ProcessStepControlRecipe;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Step;
import com.allevia.compatibility.client.TemplateRecipe;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulate all ProcessParameters for the owning recipe. It also
 * provides the methods to modify, add, delete (remove) a ProcessParameter from
 * the set and a method to save these changes.
 */
public class ProcessParameterSet
        implements IProcessParameter, KeyedStatusListener, Serializable {

    /**
     * When true, owner save events save this set, and owner delete events save the deletion of
     * patRow at once.
     */
    private boolean autoSave = true;
    /**
     * Definition of the dependent parameter rows: MR_ProcessParameter for Master and Template
     * owners, CR_ProcessParameter for control recipes; createRow builds rows from it.
     */
    private ATDefinition childATDef = null;
    /**
     * The recipe these parameters belong to; its parameter entry holds patRow, and its status
     * events drive this set.
     */
    private Categorical owner = null;
    /**
     * Definition of the parent row, FS_MasterParameters or FS_ControlParameters depending on the
     * owner type.
     */
    private ATDefinition parentATDef = null;
    /**
     * The single parent row holding every dependent parameter row; it carries OWNER_NAME and
     * OWNER_TYPE, and for control recipes also VERSION and PROCESS_ORDER.
     */
    private ParentATRow patRow = null;
    /**
     * One wrapper per dependent row in use; for control recipes only the rows picked by mergeRows,
     * so it can hold fewer entries than patRow has rows.
     */
    private Vector<ProcessParameter> processParameters = new Vector<ProcessParameter>();
    /**
     * -100 for Master and Template owners, -1 for a regular Control Recipe, 0 or more for a recipe
     * sequence; each ProcessParameter of the set receives it.
     */
    private int sequenceNumber = -1;
    /**
     * Set only by the constructor that takes a version; save then throws, and mergeRows drops rows
     * newer than readOnlyVersion.
     */
    private boolean readOnly = false;
    private int readOnlyVersion = -1;
    /**
     * Once setIncrementVersionNeeded sets it, every later save of a changed or new patRow raises
     * VERSION by one; nothing here clears it.
     */
    private boolean incrementVersionNeeded = false;
    /**
     * Created in initializeRecipe, so only for Master and Template owners, so that a refresh of
     * patRow resyncs the wrappers; cleanup removes it.
     */
    private KeyedStatusListener patRowListener = null;

    /**
     * Builds a Master Recipe set, creating and attaching a parent row when the recipe has none.
     */
    public static ProcessParameterSet getProcessParameterSet (MasterRecipe mr)
            throws Exception {
        return new ProcessParameterSet(mr);
    }

    /**
     * Same as the Master Recipe factory, but a newly created parent row is marked with owner type
     * Template Recipe.
     */
    public static ProcessParameterSet getProcessParameterSet (TemplateRecipe tr)
            throws Exception {
        return new ProcessParameterSet(tr);
    }

    /**
     * Instantiate ProcessParameterSet for a regular Control Recipe, using the
     * sequence number -1.
     */
    public static ProcessParameterSet getProcessParameterSet (
            ProcessStepControlRecipe pscr) throws Exception {
        return getProcessParameterSet(pscr, -1);
    }

    /**
     * Instantiate ProcessParameterSet for Recipe Sequences. If the sequence
     * number is greater than zero and the Control Recipe has no parameter set
     * yet, the regular Control Recipe parameter set is created and saved first.
     */
    public static ProcessParameterSet getProcessParameterSet (
            ProcessStepControlRecipe pscr, int seqNumber) throws Exception {
        // Only sequences above zero bootstrap a base set. With no ControlRecipeProcessParameters
        // entry, the -1 set copies the Master Recipe rows and stores the parent row. The sequence
        // set below then finds that row and merges it instead of creating its own.
        if (seqNumber > 0) {
            Parameter[] params = pscr
                    .getParameters("ControlRecipeProcessParameters");
            if (params == null || params.length == 0) {
                ProcessParameterSet base = getProcessParameterSet(pscr);
                try {
                    base.save();
                } finally {
                    // cleanup in finally detaches the temporary set's listeners even when save
                    // throws, so the owner stops notifying it.
                    base.cleanup();
                }
            }
        }

        return new ProcessParameterSet(pscr, seqNumber);
    }

    /**
     * Read-only view of a control recipe set as of maxVersion: rows with a higher VERSION are
     * dropped and save throws IllegalStateException. Unlike the two-argument factory, it creates
     * no base set first.
     */
    public static ProcessParameterSet getProcessParameterSet (
            ProcessStepControlRecipe pscr, int seqNumber, int maxVersion)
            throws Exception {
        return new ProcessParameterSet(pscr, seqNumber, maxVersion);
    }

    protected ProcessParameterSet(MasterRecipe owner) throws Exception {
        this.owner = owner;
        // Master sets use -100 rather than -1, so no sequence logic applies; their
        // ProcessParameters receive -100.
        sequenceNumber = -100;
        parentATDef = (ATDefinition) this.owner.getServerImpl()
                .getATDefinitionManager().getObject(
                        "FS_MasterParameters");
        if (null == parentATDef)
            throw new RuntimeException("'FS_MasterParameters' not found");

        childATDef = parentATDef
                .getDependentATDefinition("MR_ProcessParameter");
        if (null == childATDef)
            throw new RuntimeException("'MR_ProcessParameter' not found");
        // Registered before initialization so that owner events reach the set from the start;
        // cleanup is where it is removed.
        this.owner.addKeyedStatusListener(this);

        initializeRecipe("Master Recipe");
    }

    protected ProcessParameterSet(TemplateRecipe owner) throws Exception {
        this.owner = owner;
        sequenceNumber = -100;
        parentATDef = (ATDefinition) this.owner.getServerImpl()
                .getATDefinitionManager().getObject(
                        "FS_MasterParameters");
        if (null == parentATDef)
            throw new RuntimeException("'FS_MasterParameters' not found");

        childATDef = parentATDef
                .getDependentATDefinition("MR_ProcessParameter");
        if (null == childATDef)
            throw new RuntimeException("'MR_ProcessParameter' not found");
        this.owner.addKeyedStatusListener(this);

        initializeRecipe("Template Recipe");
    }

    protected ProcessParameterSet(ProcessStepControlRecipe owner,
                                  int sequenceNumber) throws Exception {
        this.sequenceNumber = sequenceNumber;
        this.owner = owner;
        parentATDef = (ATDefinition) this.owner.getServerImpl()
                .getATDefinitionManager().getObject(
                        "FS_ControlParameters");
        if (null == parentATDef)
            throw new RuntimeException("'FS_ControlParameters' not found");

        childATDef = parentATDef
                .getDependentATDefinition("CR_ProcessParameter");
        if (null == childATDef)
            throw new RuntimeException("'CR_ProcessParameter' not found");
        this.owner.addKeyedStatusListener(this);

        initializeControlRecipe();
    }

    protected ProcessParameterSet(ProcessStepControlRecipe owner,
                                  int sequenceNumber, int readOnlyVersion) throws Exception {
        // readOnly and readOnlyVersion must be set before initializeControlRecipe, which reads
        // them to skip the VERSION rewrite and to filter rows by version in mergeRows.
        readOnly = true;
        this.readOnlyVersion = readOnlyVersion;
        this.sequenceNumber = sequenceNumber;
        this.owner = owner;
        parentATDef = (ATDefinition) this.owner.getServerImpl()
                .getATDefinitionManager().getObject(
                        "FS_ControlParameters");
        if (null == parentATDef)
            throw new RuntimeException("'FS_ControlParameters' not found");

        childATDef = parentATDef
                .getDependentATDefinition("CR_ProcessParameter");
        if (null == childATDef)
            throw new RuntimeException("'CR_ProcessParameter' not found");
        this.owner.addKeyedStatusListener(this);

        initializeControlRecipe();
    }

    /**
     * Creates a new row under patRow and copies sixteen column values from the source row into it,
     * leaving the source untouched; patRow must already be assigned because createRow uses it.
     */
    private DependentATRow cloneRow (DependentATRow originalRow)
            throws AlleviaException {
        String[] originalColumnNames = {"CAN_EDIT",
                "DESCRIPTION", "HI_NAME",
                "HI_VALUE",
                "HIHI_NAME", "HIHI_VALUE",
                "LO_NAME", "LO_VALUE",
                "LOLO_NAME", "LOLO_VALUE",
                "PARAMETER_NAME", "PARAMETER_TYPE",
                "PARAMETER_UOM", "PARAMETER_VALUE",
                "STEP", "SCALE"};

        DependentATRow clonedRow = this.createRow();
        for (int i = 0; i < originalColumnNames.length; ++i) {
            clonedRow.setValue(originalColumnNames[i], originalRow
                    .getValue(originalColumnNames[i]));
        }
        // if the owner of the ProcessParameterSet (Parent ATRow) is a
        // ProcessStepControlRecipe, then the cloned row should be -1 indicating
        // a regular Control Recipe.
        if (isOwnerControlRecipe()) {
            clonedRow.setValue("SEQUENCE_NUMBER", -1);

            // The cloned row always starts off with version zero (0) instead
            // of inheriting the version of the source row.
            clonedRow.setValue("VERSION", 0);
        }
        return clonedRow;
    }

    /**
     * Only Master and Template sets may add parameters; control sets throw IllegalStateException.
     * The new row starts editable and reaches the database only through save.
     */
    public ProcessParameter createProcessParameter () throws AlleviaException {
        ProcessParameter newParam = null;
        if (isOwnerMasterRecipe() || isOwnerTemplateRecipe()) {
            DependentATRow dependentRow = createRow();

            dependentRow.setValue("CAN_EDIT", true);
            newParam = new ProcessParameter(this, dependentRow,
                                            sequenceNumber);
            processParameters.add(newParam);
        } else {
            throw new IllegalStateException(
                    "Can only create new ProcessParameters for MasterRecipes");
        }
        return newParam;
    }

    protected DependentATRow createRow () throws AlleviaException {
        // Precondition: patRow must be set, because rows are created under it with the child
        // definition.
        return getParentATRow().createDependentATRow_(childATDef, null);
    }

    /**
     * Removes the row from patRow and the wrapper from the vector. It then forwards a change event
     * named after the parameter, with old value p and new value null, to the owner's parameter
     * entry; nothing is saved here.
     */
    public void deleteProcessParameter (ProcessParameter p)
            throws AlleviaException {
        patRow.removeDependentATRow(p.getRow());
        processParameters.remove(p);
        propertyChange(new PropertyChangeEvent(this, p.getName(), p, null));
    }

    public Categorical getOwner () {
        return owner;
    }

    protected ParentATRow getParentATRow () {
        return patRow;
    }

    /**
     * Returns the field itself, so a caller's changes to this vector change the set.
     */
    public Vector<ProcessParameter> getProcessParameters () {
        return processParameters;
    }

    /**
     * Matches on the route step of the process step; a null step yields an empty vector.
     */
    public Vector<ProcessParameter> getProcessParameters (ProcessStep step) {
        Vector<ProcessParameter> vector = new Vector<ProcessParameter>();
        if (step != null) vector = getProcessParameters(step.getRouteStep());
        return vector;
    }

    /**
     * Filters by equals against each parameter's step into a new vector; a null step yields an
     * empty one.
     */
    public Vector<ProcessParameter> getProcessParameters (Step step) {
        Vector<ProcessParameter> vector = new Vector<ProcessParameter>();
        if (step != null) {
            for (ProcessParameter p : processParameters) {
                if (step.equals(p.getStep())) {
                    vector.add(p);
                }
            }
        }
        return vector;
    }

    /**
     * Narrows the step match to parameters whose phase SFC step equals phaseStep; a null phaseStep
     * yields an empty vector even when step matches.
     */
    public Vector<ProcessParameter> getProcessParameters (Step step,
                                                          ActivitySetStep phaseStep) {
        Vector<ProcessParameter> vector = new Vector<ProcessParameter>();
        if (phaseStep != null) {
            Vector<ProcessParameter> params = getProcessParameters(step);
            for (ProcessParameter param : params) {
                if (phaseStep.equals(param.getPhaseSFCStep())) {
                    vector.add(param);
                }
            }
        }
        return vector;
    }

    public int getSequenceNumber () {
        return sequenceNumber;
    }

    protected ServerImpl getServerImpl () {
        ServerImpl serverImpl = null;
        if (null != owner) {
            serverImpl = owner.getServerImpl();
        }
        return serverImpl;
    }

    /**
     * Read-only sets report the version they were opened at. Otherwise VERSION counts only when
     * stored as a Long, so a stored Long 7 gives 7, while a missing value or an Integer 7 gives 0.
     */
    public int getVersion () {
        if (readOnly)
            return readOnlyVersion;

        Object ver = patRow.getValue("VERSION");
        if (null != ver && ver instanceof Long) {
            return ((Long) ver).intValue();
        }
        return 0;
    }

    /**
     * Finds the control recipe's parent row, or builds one seeded from the Master Recipe rows,
     * then fills the vector. Exceptions are logged rather than thrown, so the constructor returns
     * either way.
     */
    private void initializeControlRecipe () {
        try {
            Parameter[] params = owner
                    .getParameters("ControlRecipeProcessParameters");
            patRow = (params != null && params.length > 0) ? (ParentATRow) params[0]
                    .getValue()
                    : null;
            if (null == patRow) {
                // patRow is assigned before the copy below because cloneRow creates each new row
                // under getParentATRow().
                patRow = (ParentATRow) parentATDef.createATRow_();
                patRow.setValue("OWNER_NAME", owner.getName());
                patRow.setValue("OWNER_TYPE", "Control Recipe");
                patRow.setValue("VERSION", 0);
                // Links the new parent row to the parent of this recipe's order item;
                // changePurgeStatus later finds rows by this PROCESS_ORDER column.
                patRow.setValue("PROCESS_ORDER",
                                ((ProcessStepControlRecipe) owner)
                                        .getProcessOrderItem().getParent());

                // This Control Recipe does not have a Process Parameter Set,
                // Copy the one from the Master Recipe
                Parameter[] mrParams = ((ProcessStepControlRecipe) owner)
                        .getParameters("MasterRecipeProcessParameters");
                ParentATRow mrPatRow = (mrParams != null && mrParams.length > 0) ? (ParentATRow) mrParams[0]
                        .getValue()
                        : null;
                if (null != mrPatRow) {
                    Vector<DependentATRow> dependentRows = mrPatRow
                            .getDependentATRows();
                    Vector<DependentATRow> newDependentRows = new Vector<DependentATRow>();
                    for (DependentATRow originalRow : dependentRows) {
                        newDependentRows.add(cloneRow(originalRow));
                    }
                    // The clones become wrappers directly, with no merge, since the fresh parent
                    // row holds only these rows.
                    populateProcessParameterVector(newDependentRows);
                }
                // The parent row is saved before it is attached and the owner saved, so the
                // owner's ControlRecipeProcessParameters entry refers to a stored row.
                Response r = patRow.save(null, null, null);
                if (r.isError()) {
                    throw new AlleviaException(r);
                }
                Parameter p = owner
                        .addParameter("ControlRecipeProcessParameters");
                p.setType((short) 8);
                p.setObjectType((short) 168);
                p.setValue(patRow);
                r = owner.save(null, null);
                if (r.isError()) {
                    throw new AlleviaException(r);
                }
            } else {
                // Refresh first so the merge works on the stored rows rather than cached ones.
                patRow.refresh();
                // Only an editable regular control set rewrites VERSION, using the int from
                // getVersion; a value that is not a Long is therefore written back as 0.
                if (!readOnly && getSequenceNumber() == -1)
                    patRow.setValue("VERSION", getVersion());
                // Only rows picked by mergeRows become wrappers; the other dependent rows stay in
                // patRow untouched.
                populateProcessParameterVector(mergeRows(patRow
                                .getDependentATRows(),
                        sequenceNumber));
            }
        } catch (Exception ex) {
            EventLog.logException(ex, this, "initializeControlRecipe()");
        }
    }

    /**
     * Finds or creates the Master or Template parent row, wraps every dependent row without
     * merging, and hooks patRowListener. ownerType is written to OWNER_TYPE only for a new row,
     * and appears in the logged method name on failure.
     */
    private void initializeRecipe (String ownerType) {
        try {
            Parameter[] params = owner
                    .getParameters("MasterRecipeProcessParameters");
            patRow = (params != null && params.length > 0) ? (ParentATRow) params[0]
                    .getValue()
                    : null;
            if (null == patRow) {
                patRow = (ParentATRow) parentATDef.createATRow_();
                patRow.setValue("OWNER_NAME", owner.getName());
                patRow.setValue("OWNER_TYPE", ownerType);
                // A new parent row is saved before it is stored in the owner's
                // MasterRecipeProcessParameters entry.
                Response r = patRow.save(null, null, null);
                if (r.isError()) {
                    throw new AlleviaException(r);
                }
                Parameter p = owner
                        .addParameter("MasterRecipeProcessParameters");
                p.setType((short) 8);
                p.setObjectType((short) 168);
                p.setValue(patRow);
            }
            populateProcessParameterVector(patRow.getDependentATRows());

            // The null check keeps a single listener instance, so cleanup removes exactly the one
            // that was added.
            if (patRowListener == null) {
                patRowListener = new KeyedStatusListener() {
                    public void objectDeleted (KeyedStatusEvent kse) {
                    }

                    public void objectRefreshed (KeyedStatusEvent kse) {
                        // A resync reuses existing wrappers by row name rather than rebuilding
                        // them, so wrappers that callers hold get the refreshed rows.
                        syncProcessParameterVector(patRow
                                .getDependentATRows());
                    }

                    public void objectSaved (KeyedStatusEvent kse) {
                    }
                };
            }
            patRow.addKeyedStatusListener(patRowListener);
        } catch (Exception ex) {
            EventLog.logException(ex, this, "initializeRecipe("
                                            + ownerType + ")");
        }
    }

    public boolean isAutoSave () {
        return autoSave;
    }

    /**
     * Null-safe equality: two nulls are equal; null and non-null are not.
     */
    private boolean equal (Object a, Object b) {
        return null == a ? null == b : a.equals(b);
    }


    /**
     * Rows clash when PARAMETER_NAME and STEP are both equal under equal, so two rows with a null
     * STEP and the same name also clash.
     */
    private boolean isDuplicate (DependentATRow a, DependentATRow b) {
        boolean duplicate = false;
        if (equal(a.getValue("PARAMETER_NAME"), b
                .getValue("PARAMETER_NAME"))) {
            if (equal(a.getValue("STEP"), b
                    .getValue("STEP"))) {
                duplicate = true;
            }
        }
        return duplicate;
    }

    public boolean isOwnerControlRecipe () {
        // True only for the regular control set with sequence -1; a sequence set of the same
        // recipe counts as a recipe sequence instead.
        return owner instanceof ProcessStepControlRecipe && sequenceNumber == -1;
    }

    public boolean isOwnerMasterRecipe () {
        return owner instanceof MasterRecipe;
    }

    public boolean isOwnerTemplateRecipe () {
        return owner instanceof TemplateRecipe;
    }

    public boolean isOwnerRecipeSequence () {
        // Sequence 0 already counts as a recipe sequence here, while the factory bootstraps a base
        // set only for numbers above zero.
        return owner instanceof ProcessStepControlRecipe && sequenceNumber > -1;
    }

    /**
     * Non-numeric or missing values read as 0, so a row without SEQUENCE_NUMBER is treated as
     * sequence 0, not -1.
     */
    private int getIntValue (DependentATRow row, String columnName) {
        Object value = row.getValue(columnName);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /**
     * Sets the purge status of all control parameter sets attached to the
     * supplied process order.
     */
    public static void changePurgeStatus (ProcessOrder order, boolean purged)
            throws Exception {
        if (null == order) {
            return; // nothing to do
        }

        // Loads every FS_ControlParameters parent row whose PROCESS_ORDER is this order through
        // one handler. It marks each row refreshed and sets its purge flag, then saves them
        // together; an error response is thrown as AlleviaException.
        ATHandler parameterSet = ManagerSupport
                .createATHandler((ATDefinition) order.getServerImpl()
                        .getATDefinitionManager().getObject(
                                "FS_ControlParameters"));
        ATRowFilter filter = new ATRowFilter(order.getServerImpl(),
                                             "FS_ControlParameters");
        filter.forColumnNameEqualTo("PROCESS_ORDER", order);
        Vector<ATRow> parentRows = parameterSet.getATRowsByFilter(filter, false);
        for (ATRow row : parentRows) {
            row.setInstanceRefreshed(true);
            row.setPurgeStatus(purged);
        }
        Response r = parameterSet.save();
        if (r.isError()) {
            throw new AlleviaException(r);
        }
    }

    /**
     * A row qualifies when its sequence is -1 or this set's; read-only sets also need rowVersion
     * at or below readOnlyVersion. Example with read-only version 2 and sequence 3: a row with
     * sequence -1 and version 2 passes, a sequence 3 row at version 3 fails, and a sequence 5 row
     * always fails.
     */
    private boolean isPossibleCandidate (int rowSequenceNumber, int rowVersion,
                                         int parameterSetSeq) {
        if (rowSequenceNumber == -1 || rowSequenceNumber == parameterSetSeq) {
            if (!readOnly) {
                return true;
            } else if (rowVersion <= readOnlyVersion) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines from the row itself and the context if this row should be
     * merged with the collection. IN READONLY MODE, only rows whose version is
     * LESS than or EQUAL to the read only version are used.
     */
    private Vector<DependentATRow> mergeRows (Vector<DependentATRow> others,
                                              int parameterSetSeq) {

        // masks holds at most one row per name and step pair, which is why the inner loop can stop
        // at the first duplicate.
        Vector<DependentATRow> masks = new Vector<DependentATRow>();
        for (DependentATRow row : others) {

            int rowVer = getIntValue(row, "VERSION");
            int rowSeq = getIntValue(row, "SEQUENCE_NUMBER");
            if (!isPossibleCandidate(rowSeq, rowVer, parameterSetSeq)) {
                continue;
            }

            Vector<DependentATRow> dupes = new Vector<DependentATRow>();
            for (DependentATRow existingRow : masks) {
                if (isDuplicate(row, existingRow)) {

                    int existingRowSeq = getIntValue(existingRow,
                            "SEQUENCE_NUMBER");
                    int existingRowVer = getIntValue(existingRow,
                            "VERSION");
                    // For the regular set only sequence -1 rows get here, so the higher VERSION
                    // wins and a tie lets the later row replace the earlier. Example: versions 1
                    // then 3 keep 3; versions 3 then 1 also keep 3.
                    if (parameterSetSeq == -1) {
                        if (rowVer < existingRowVer)
                            row = null;
                        else
                            dupes.add(existingRow);
                    } else {
                        // For a sequence set, a row of this sequence beats a -1 row whatever their
                        // versions. Example with set 4: a kept row with sequence -1 and version 5
                        // is replaced by a new row with sequence 4 and version 0. In the reverse
                        // order the sequence 4 row stays.
                        if (rowSeq == parameterSetSeq) {
                            dupes.add(existingRow);
                        } else if (existingRowSeq == parameterSetSeq) {
                            row = null;
                        } else {
                            // Both rows are -1 rows here, so the higher version wins, and a tie
                            // goes to the later row.
                            if (rowVer < existingRowVer)
                                row = null;
                            else
                                dupes.add(existingRow);
                        }
                    }
                    break;
                }
            }
            // Replaced rows are removed and the winner appended, so winners move to the end of the
            // result; a row set to null is dropped.
            if (!dupes.isEmpty()) {
                masks.removeAll(dupes);
            }
            if (null != row) {
                masks.add(row);
            }
        }
        return masks;
    }

    public void objectDeleted (KeyedStatusEvent kse) {
        // Only owners other than Master and Template Recipes delete the row
        if ((!(owner instanceof MasterRecipe))) {
            if (!(owner instanceof TemplateRecipe)) {
                patRow.delete();
                // With autoSave the deletion is saved at once; a save error is only written to the
                // event log.
                if (autoSave) {
                    Response r = patRow.save(null, null, null);
                    if (r.isError()) {
                        EventLog.writeError(r.getFirstErrorMessage(), this,
                                            "objectDeleted()");
                    }
                }
            }

        }
    }

    /**
     * Reloads patRow when the owner is refreshed; errors are logged, not thrown.
     */
    public void objectRefreshed (KeyedStatusEvent kse) {
        if (null != patRow) {
            try {
                patRow.refresh();
            } catch (Exception ex) {
                EventLog.logException(ex, this, "objectRefreshed()");
            }
        }
    }

    /**
     * Saves along with the owner when autoSave is on; for a read-only set save throws
     * IllegalStateException, which is only logged here.
     */
    public void objectSaved (KeyedStatusEvent kse) {
        if (autoSave) {
            try {
                save();
            } catch (Exception ex) {
                EventLog.logException(ex, this, "objectSaved()");
            }
        }
    }

    /**
     * Appends one fresh wrapper per row, carrying this set's sequence number; it does not clear
     * existing entries first.
     */
    private void populateProcessParameterVector (Vector<DependentATRow> rows) {
        for (DependentATRow row : rows) {
            processParameters.add(new ProcessParameter(this, row,
                    sequenceNumber));
        }
    }

    /**
     * Indexes the current wrappers by row name and empties the vector, then rebuilds it in the
     * order of rows. Known names keep their wrapper with the new row, unknown names get a new
     * wrapper, and wrappers whose row is gone are dropped. If two wrappers share a row name, only
     * the later one survives in the index.
     */
    private void syncProcessParameterVector (Vector<DependentATRow> rows) {
        Hashtable<String, ProcessParameter> cachedParameters = new Hashtable<String, ProcessParameter>();
        for (ProcessParameter p : processParameters) {
            cachedParameters.put(p.getRow().getName(), p);
        }
        processParameters.removeAllElements();

        for (DependentATRow row : rows) {
            ProcessParameter p = cachedParameters.get(row.getName());
            if (null != p) {
                p.setRow(row);
            } else {
                p = new ProcessParameter(this, row, sequenceNumber);
            }
            p.syncCachedStep();
            processParameters.add(p);
        }
    }

    /**
     * Marks patRow deleted with the given audit data; this does not save it.
     */
    public void remove (Time timestamp, String note, AccessPrivilege accessPriv)
            throws Exception {
        patRow.delete(timestamp, note, accessPriv);
    }

    /**
     * This method saves any changes to the ProcessParameters to the database.
     */
    public void save () throws AlleviaException, IllegalStateException {
        save(null, null, null);
    }

    /**
     * Same save method as above except that these same parameters are used for
     * all changes.
     */
    public void save (Time timestamp, String note, AccessPrivilege override)
            throws AlleviaException, IllegalStateException {
        // Read-only sets throw before anything changes. The row name is kept equal to
        // toString(owner) and OWNER_NAME to the owner's current name, so a renamed owner shows up
        // at the next save. The row is written only when it is changed or new.
        if (readOnly) {
            throw new IllegalStateException(
                    "This ProcessParameterSet is for read only.  It cannot be saved.");
        } else if (!equal(toString(owner), patRow.getName())) {
            patRow.setName(ProcessParameterSet.toString(owner));
        }
        if (!equal(owner.getName(), patRow
                .getValue("OWNER_NAME"))) {
            patRow.setValue("OWNER_NAME", owner.getName());
        }
        if (patRow.isChanged() || patRow.isNew()) {
            if (incrementVersionNeeded) {
                // Example: VERSION 4 with the flag set becomes 5 before this save.
                patRow.setValue("VERSION", getVersion() + 1);
            }
            Response r = patRow.save(timestamp, note, override);
            if (r.isError()) {
                throw new AlleviaException(r);
            }
        }
    }

    public void setAutoSave (boolean autoSave) {
        this.autoSave = autoSave;
    }

    /**
     * For control sets only, opens the Master Recipe set and walks its parameters on the step's
     * route step. Each one's settings are copied onto the control parameter with the same name on
     * that step, and unmatched names are skipped. The temporary set is cleaned up, and failures
     * are logged.
     */
    public void reset (ProcessStep step) {
        if (!(isOwnerMasterRecipe() || isOwnerTemplateRecipe())) {
            try {
                ProcessParameterSet p = getProcessParameterSet(((ProcessStepControlRecipe) owner)
                        .getMasterRecipe());
                Vector<ProcessParameter> masterProcessParams = p
                        .getProcessParameters(step.getRouteStep());
                for (ProcessParameter masterParam : masterProcessParams) {
                    ProcessParameter param = findProcessParameter(masterParam
                                    .getName(),
                            step);
                    if (null != param) {
                        copy(masterParam, param);
                    }
                }
                p.cleanup();
            } catch (Throwable e) {
                EventLog.logException(e, this, "reset(" + step + ")");
            }
        }
    }

    /**
     * Like reset, but over every master parameter, each matched to a control parameter by name and
     * step key.
     */
    public void resetAll () {
        if (!(isOwnerMasterRecipe() || isOwnerTemplateRecipe())) {
            try {
                ProcessParameterSet p = getProcessParameterSet(((ProcessStepControlRecipe) owner)
                        .getMasterRecipe());
                Vector<ProcessParameter> masterProcessParams = p
                        .getProcessParameters();
                for (ProcessParameter masterParam : masterProcessParams) {
                    ProcessParameter param = findProcessParameter(masterParam
                                    .getName(),
                            masterParam.getStep());
                    if (null != param) {
                        copy(masterParam, param);
                    }
                }
                p.cleanup();
            } catch (Throwable e) {
                EventLog.logException(e, this, "reset()");
            }
        }
    }

    /**
     * Returns the first parameter on the step's route step whose name matches, or null.
     */
    private ProcessParameter findProcessParameter (String name, ProcessStep step) {
        Vector<ProcessParameter> ppWithEqualStep = getProcessParameters(step);
        for (ProcessParameter p : ppWithEqualStep) {
            if (equal(name, p.getName())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Matches by name and equal step keys; a null step argument or a parameter without a step
     * never matches.
     */
    private ProcessParameter findProcessParameter (String name, Step step) {
        Vector<ProcessParameter> processParams = getProcessParameters();
        for (ProcessParameter p : processParams) {
            if (equal(name, p.getName())) {
                Step pStep = p.getStep();
                if (step != null && pStep != null) {
                    if (step.getKey() == pStep.getKey()) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies thirteen settings from the master to the control parameter; step, scale and sequence
     * are left as they are.
     */
    private void copy (ProcessParameter masterParam,
                       ProcessParameter controlParam) {
        controlParam.setCanEdit(masterParam.getCanEdit());
        controlParam.setDescription(masterParam.getDescription());
        controlParam.setHighName(masterParam.getHighName());
        controlParam.setHigh(masterParam.getHigh());
        controlParam.setHighHighName(masterParam.getHighHighName());
        controlParam.setHighHigh(masterParam.getHighHigh());
        controlParam.setLowName(masterParam.getLowName());
        controlParam.setLow(masterParam.getLow());
        controlParam.setLowLowName(masterParam.getLowLowName());
        controlParam.setLowLow(masterParam.getLowLow());
        controlParam.setDataType(masterParam.getDataType());
        controlParam.setUnitOfMeasure(masterParam.getUnitOfMeasure());
        controlParam.setValue(masterParam.getValue());
    }

    /**
     * Forwards to the first entry of the owner's process parameter set parameter; any failure,
     * including a missing entry, is logged rather than thrown.
     */
    protected void propertyChange (PropertyChangeEvent evt) {
        // Forward the change to the owner's process parameter set parameter
        try {
            Parameter param = null;
            if (owner instanceof MasterRecipe || owner instanceof TemplateRecipe) {
                param = owner.getParameters("MasterRecipeProcessParameters")[0];
            } else if (owner instanceof ProcessStepControlRecipe) {
                param = owner.getParameters("ControlRecipeProcessParameters")[0];
            }
            param.propertyChange(evt);
        } catch (Throwable t) {
            EventLog.logException(t, this, "propertyChange("
                                           + evt.getPropertyName() + ")");
        }
    }

    protected void setIncrementVersionNeeded () {
        this.incrementVersionNeeded = true;
    }

    /**
     * Detaches every wrapper from its row and removes both listeners, so the set no longer reacts
     * to owner or patRow events.
     */
    public void cleanup () {
        for (ProcessParameter p : getProcessParameters()) {
            p.setRow(null);
        }
        if (null != patRow) {
            if (null != patRowListener) {
                patRow.removeKeyedStatusListener(patRowListener);
                patRowListener = null;
            }
        }
        if (null != owner) {
            owner.removeKeyedStatusListener(this);
        }
    }

    /** @return a simple toString designating the owner Categorical */
    public static String toString (Categorical owner) {
        // Joins the owner's object type and toString with a colon and truncates to 64 characters;
        // save uses this as patRow's name. Example: a 70-character result keeps only its first 64.
        StringBuffer nameBuffer = new StringBuffer();
        nameBuffer.append(ClassUtility.toObjectType(owner)).append(":").append(
                owner.toString());
        if (nameBuffer.length() > 64) {
            nameBuffer.setLength(64);
        }
        return nameBuffer.toString();
    }
}
