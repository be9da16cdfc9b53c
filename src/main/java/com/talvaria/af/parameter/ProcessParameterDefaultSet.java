/*
 * Keeps the process parameter defaults of one owner, which is either a FoundationFunction or a
 * TSDHolder. The data lives in a parent AT row of type FS_ProcessParamDefaults, with one
 * ProcessParameterDefault dependent row per entry. The getInstance factories cache one set as a
 * transient property on the owner's AT row, and replace it when the owner's tag set definition no
 * longer equals the one the set was built for. Construction resolves the AT definitions and calls
 * initialize. That call loads the stored rows, or rebuilds them from the tag definitions, and
 * first creates and links a parent row if the owner has none.
 */
package com.talvaria.af.parameter;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.TSDHolder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class ProcessParameterDefaultSet implements IProcessParameterDefault, PropertyChangeListener {
  /**
   * Each constructor sets only one of these two owner fields. Every owner lookup checks function
   * first, then tsdHolder.
   */
  private FoundationFunction function = null;
  private TSDHolder tsdHolder = null;
  private ATDefinition parentATDef = null;
  /**
   * Definition used for every new dependent row created by createProcessParameterDefault.
   */
  ATDefinition childATDef = null;
  // The tag set definition the defaults were loaded or made for.
  private LDTagSetDefinition tagSetDefinition = null;
  public static final String PROCESS_PARAMETERS = "Process_Parameters";

  /**
   * Entries in load or build order. getProcessParameterDefaults hands out this same vector, not a
   * copy.
   */
  Vector<ProcessParameterDefault> procParamdefaults = new Vector<ProcessParameterDefault>();

  /**
   * Returns null for a null function. Also returns null when nothing is cached and the phase has
   * no process parameter tag set.
   */
  public static ProcessParameterDefaultSet getInstance(FoundationFunction function) throws Throwable {
    if (function != null) {
      DependentATRow dependetATRow = function.getFunctionATRow();
      ProcessParameterDefaultSet procParamDefaultSet =
          (ProcessParameterDefaultSet) dependetATRow.getTransientProperty(ProcessParameterDefaultSet.class.getName());

      //the phase may have changed and we may need to drop and replace the cached set
      if (procParamDefaultSet != null &&
          !equals(procParamDefaultSet.tagSetDefinition, function.getPhaseProcParamTagSetDef())) {
        // Storing null clears the cache entry, so a stale set stays gone even when no new set can
        // be built below.
        procParamDefaultSet = null;
        dependetATRow.setTransientProperty(ProcessParameterDefaultSet.class.getName(), procParamDefaultSet);
      }

      // A new set is built and cached only when there is a tag set to build from. Building may
      // save new rows.
      if (procParamDefaultSet == null && function.getPhaseProcParamTagSetDef() != null) {
        procParamDefaultSet = new ProcessParameterDefaultSet(function);
        dependetATRow.setTransientProperty(ProcessParameterDefaultSet.class.getName(), procParamDefaultSet);
      }
      return procParamDefaultSet;
    }
    return null;
  }

  /**
   * Same caching rules as the function variant, keyed on the holder's own AT row and tag set
   * definition.
   */
  public static ProcessParameterDefaultSet getInstance(TSDHolder tsdHolder) throws Throwable {
    if (tsdHolder != null) {
      DependentATRow dependetATRow = tsdHolder.getTSDHolderATRow();
      ProcessParameterDefaultSet procParamDefaultSet =
          (ProcessParameterDefaultSet) dependetATRow.getTransientProperty(ProcessParameterDefaultSet.class.getName());

      //the tag set definition may have changed and we may need to drop and replace the cached set
      if (procParamDefaultSet != null &&
          !equals(procParamDefaultSet.tagSetDefinition, tsdHolder.getTSDefinition())) {
        procParamDefaultSet = null;
        dependetATRow.setTransientProperty(ProcessParameterDefaultSet.class.getName(), procParamDefaultSet);
      }
      // The cached set may have been made through another object's holder; it goes on through
      // the holder asked for, which reads the current definition and marks its own container.
      if (procParamDefaultSet != null) {
        procParamDefaultSet.tsdHolder = tsdHolder;
      }

      // A cache miss with no tag set definition returns null.
      if (procParamDefaultSet == null && tsdHolder.getTSDefinition() != null) {
        procParamDefaultSet = new ProcessParameterDefaultSet(tsdHolder);
        dependetATRow.setTransientProperty(ProcessParameterDefaultSet.class.getName(), procParamDefaultSet);
      }
      return procParamDefaultSet;
    }
    return null;

  }

  /**
   * Null-safe equality, so two null tag sets count as equal and keep a cached set.
   */
  private static boolean equals(Object obj1, Object obj2) {
    return ((obj1 == null) ? (obj2 == null) : obj1.equals(obj2));
  }

  private ProcessParameterDefaultSet(FoundationFunction function) throws Throwable {
    this.function = function;
    // Both definitions are looked up by name. A missing one throws, so no set is built or cached.
    parentATDef = (ATDefinition) (Object) function.getContainerObject().getServerImpl().getATDefinitionManager()
        .getObject("FS_ProcessParamDefaults");
    if (parentATDef == null) {
      throw new RuntimeException("'FS_ProcessParamDefaults' not found");
    }

    childATDef = parentATDef.getDependentATDefinition("ProcessParameterDefault");
    if (childATDef == null) {
      throw new RuntimeException("'ProcessParameterDefault' not found");
    }

    // An error response aborts construction. getInstance caches only after the constructor
    // returns, so a failed set is never stored.
    Response response = initialize();
    if (response.isError()) {
      throw new AlleviaException(response);
    }
  }

  /**
   * Same steps as the function constructor, resolving definitions through the holder's container.
   */
  private ProcessParameterDefaultSet(TSDHolder tsdHolder) throws Throwable {
    this.tsdHolder = tsdHolder;
    parentATDef = (ATDefinition) (Object) tsdHolder.getContainerObject().getServerImpl().getATDefinitionManager()
        .getObject("FS_ProcessParamDefaults");
    if (parentATDef == null) {
      throw new RuntimeException("'FS_ProcessParamDefaults' not found");
    }

    childATDef = parentATDef.getDependentATDefinition("ProcessParameterDefault");
    if (childATDef == null) {
      throw new RuntimeException("'ProcessParameterDefault' not found");
    }

    Response response = initialize();
    if (response.isError()) {
      throw new AlleviaException(response);
    }
  }

  /**
   * Returns the owner's existing defaults parent row, or null if the owner has none yet.
   */
  private ParentATRow getOwnerParentAtRow() {
    if (function != null) {
      return function.getProcParamDefaultParentATRow();
    } else if (tsdHolder != null) {
      //the tsd holder we fetched and the one in the holders vector could be different objects because a
      //user deleted and re-added a TSDHolder object.
      TSDHolder holder = tsdHolder.getContainerObject().getTSDHolderByName(PROCESS_PARAMETERS);
      if (holder != null) {
        // Side effect: the field now points at the holder currently registered under
        // PROCESS_PARAMETERS. If none is registered, the old holder is kept.
        tsdHolder = holder;
      }
      return tsdHolder.getProcParamDefaultParentATRow();
    }
    return null;

  }

  /**
   * This value is written into the new parent row's Function column, even when the owner is a
   * holder.
   */
  private String getOwnerName() {
    if (function != null) {
      return function.getFunctionName();
    } else if (tsdHolder != null) {
      return tsdHolder.getSystemName();
    }
    return null;
  }

  private DependentATRow getOwnerATRow() {
    if (function != null) {
      return function.getFunctionATRow();
    } else if (tsdHolder != null) {
      return tsdHolder.getTSDHolderATRow();
    }
    return null;
  }

  /**
   * Records the tag set definition here so getInstance can later detect that it changed.
   */
  private Response initialize() throws Throwable {
    ParentATRow parent = getOwnerParentAtRow();
    tagSetDefinition = getLDTagSetDefinition();

    Response response = new Response();
    if (parent != null) {
      Vector atRows = parent.getDependentATRows();
      // A parent with no rows gets fresh entries built from the tag definitions, then a save.
      if (atRows.isEmpty()) {
        this.setProcessParameterDefaults();
        response.addResponse(parent.save(null, null, null));
      } else {
        // Stored rows are wrapped as they are, without checking them against the current tag
        // definitions.
        for (Object atRow : atRows) {
          DependentATRow row = (DependentATRow) atRow;
          this.procParamdefaults.add(new ProcessParameterDefault(this, row));
        }
      }
    } else {
      ParentATRow newParent = (ParentATRow) parentATDef.createATRow_();
      newParent.setValue("Function", getOwnerName());

      // The parent is saved first, and linked to the owner and filled only if that save succeeds.
      Response saveResponse = newParent.save(null, null, null);

      if (saveResponse.isOk()) {
        // Linking changes the owner's row, so the owning container is marked modified to get that
        // change saved.
        getOwnerATRow().setValue("FUNC_PROC_PARAMS", newParent);

        if (function != null) {
          function.getContainerObject().markFunctionModify();
        }
        if (tsdHolder != null) {
          tsdHolder.getContainerObject().markTSDsHolderModify();
        }
        this.setProcessParameterDefaults();
        // A second save stores the dependent rows added by setProcessParameterDefaults.
        response.addResponse(newParent.save(null, null, null));
      }
      // If the first save failed, this is the only response, and nothing was linked or created.
      response.addResponse(saveResponse);
    }
    return response;
  }

  public void setProcessParameterDefaults() throws AlleviaException {
    // Rebuilds from scratch, so earlier entries and their stored rows are discarded rather than
    // merged.
    procParamdefaults.removeAllElements();
    // Existing dependent rows are removed from the parent before new ones are created.
    ParentATRow parent = getOwnerParentAtRow();
    if (parent != null) {
      for (Object row : parent.getDependentATRows()) {
        parent.removeDependentATRow((DependentATRow) row);
      }
    }
    tagSetDefinition = getLDTagSetDefinition();
    Vector defs = tagSetDefinition.getTagDefinitions();
    for (Object def : defs) {
      // Tag definitions of other types are skipped.
      if (def instanceof LDTagDefinition) {
        ProcessParameterDefault defaultObj = createProcessParameterDefault((LDTagDefinition) def);
        // Null results (no parent row) are dropped, as are entries equal to one already in the
        // list.
        if (defaultObj != null && !procParamdefaults.contains(defaultObj)) {
          procParamdefaults.add(defaultObj);
        }
      }
    }
  }

  /**
   * Creates a new dependent row under the owner's parent row for the given tag definition. Returns
   * null when the owner has no parent row.
   */
  public ProcessParameterDefault createProcessParameterDefault(LDTagDefinition def) throws AlleviaException {
    ParentATRow parent = getOwnerParentAtRow();
    if (parent != null) {
      DependentATRow atRow = parent.createDependentATRow_(childATDef, null);
      return new ProcessParameterDefault(this, def, atRow);
    }
    return null;

  }

  public Vector<ProcessParameterDefault> getProcessParameterDefaults() {
    return procParamdefaults;
  }

  /**
   * For a function owner this is the phase's tag set. For a holder owner, the holder is looked up
   * again by name and the field updated; null if no such holder exists.
   */
  public LDTagSetDefinition getLDTagSetDefinition() {
    if (function != null) {
      return function.getPhaseProcParamTagSetDef();
    }
    TSDHolder tsdHolder = this.tsdHolder.getContainerObject().getTSDHolderByName(PROCESS_PARAMETERS);
    if (tsdHolder != null) {
      this.tsdHolder = tsdHolder;
      return tsdHolder.getTSDefinition();
    }
    return null;
  }

  /**
   * Marks the owning container object as modified so that changes to the function or TagSetHolder
   * object get saved.
   *
   * @param propertyChangeEvent the change event
   */
  @Override
  public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    // Both owner kinds are checked separately, so whichever is set gets its container marked.
    if (function != null) {
      function.getContainerObject().markFunctionModify();
    }
    if (tsdHolder != null) {
      tsdHolder.getContainerObject().markTSDsHolderModify();
    }
  }

}
