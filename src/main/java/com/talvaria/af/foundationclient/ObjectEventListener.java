/*
 * Reacts to object events by keeping each object's SetList row and some of its parameter group
 * rows in step with the object. dispatch routes each event by its action code to one of four
 * handlers. beforeDeletion, objectDeleted, objectDuplicated and objectSaved look at the same
 * places: a SetList23 delegate for the object's class, or otherwise the first "CPG_SetList"
 * parameter of a parameter-supported Keyed object. The class keeps no state of its own, and each
 * handler logs failures to EventLog instead of throwing them back to the caller. Within a handler,
 * the SetList step and the parameter-group step sit in separate try blocks, so a failure in the
 * first still lets the second run.
 */
package com.talvaria.af.foundationclient;

import com.allevia.compatibility.buildtime.ClassUtility;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.AccessResource;
import com.allevia.compatibility.client.ClientUtility;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.TemplateRecipe;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.dataobjects.DATRow;
import com.allevia.plantops.common.utility.GUID;
import com.talvaria.af.foundation.IObjectEventListener;
import com.talvaria.af.foundation.ObjectEvent;
import com.talvaria.af.ui.control.ISetListSupport;
import com.talvaria.af.ui.control.SetList23;

/**
 * Keeps the SetList and parameter rows of objects in step when the objects
 * are saved, duplicated or deleted.
 */
public class ObjectEventListener implements IObjectEventListener
{
        /**
         * Routes on getAction(): codes 1 and 4 both run objectDeleted, and any code outside 1 to 5
         * falls through the switch with no effect. The target is passed on unchecked; each handler
         * copes with null by finding no delegate and failing every instanceof test.
         */
        @Override
        public void dispatch(ObjectEvent e)
        {
                switch (e.getAction())
                {
                        case 1:
                        {
                                objectDeleted(e.getTarget());
                                break;
                        }
                        case 2:
                        {
                                beforeDeletion(e.getTarget());
                                break;
                        }
                        case 3:
                        {
                                objectDuplicated(e.getTarget());
                                break;
                        }
                        case 4:
                        {
                                objectDeleted(e.getTarget());
                                break;
                        }
                        case 5:
                        {
                                objectSaved(e.getTarget());
                                break;
                        }
                }
        }

        /**
         * The getParameters() result is discarded, so the call is made only for its effect on the
         * object, ahead of objectDeleted, which later reads the "CPG_SetList" parameter of the
         * same kind of object.
         */
        private void beforeDeletion(Object object)
        {
                try
                {
                        // Load the parameters before deletion, if the object is not SetListSupported.
                        ISetListSupport setListSupport = object != null ? SetList23.getDelegate(object.getClass()) : null;
                        // Objects with a SetList23 delegate return early, because objectDeleted
                        // reaches their SetList through the delegate, not through parameters.
                        if (setListSupport != null)
                                return;

                        if (object instanceof Keyed && ((Keyed)object).isParameterSupported())
                        {
                                // not SetListSupported, but ParameterSupported.
                                ((Keyed)object).getParameters();
                        }
                }
                catch (Throwable t1)
                {
                        EventLog.logException(t1, this, "beforeDeletion(" + object + ")");
                }
        }

        /**
         * Runs two independent steps: deleting the SetList, then deleting the parameter group of a
         * MasterRecipe, TemplateRecipe or AccessResource. An error in the first is logged and the
         * second still runs.
         */
        private void objectDeleted(Object object)
        {
                try
                {
                        // Delete the SetList.
                        ISetListSupport setListSupport = object != null ? SetList23.getDelegate(object.getClass()) : null;

                        ATRow setList = null;
                        if (setListSupport != null)
                        {
                                // is SetListSupported.
                                setList = setListSupport.getSetting(object);
                        }
                        else
                        {
                                if (object instanceof Keyed && ((Keyed)object).isParameterSupported())
                                {
                                        // not SetListSupported, but ParameterSupported.
                                        Parameter[] parameters = ((Keyed)object).getParameters("CPG_SetList");
                                        if (parameters != null && parameters.length > 0)
                                                setList = (ATRow)parameters[0].getValue();
                                }
                        }

                        if (setList != null)
                        {
                                // An error response becomes a RuntimeException only so it lands in
                                // the catch below and is logged with the object, like any other
                                // failure here.
                                Response response = setList.delete(null, null, null);
                                if (response.isError())
                                        throw new RuntimeException(response.getFirstErrorMessage());
                        }
                }
                catch (Throwable t1)
                {
                        EventLog.logException(t1, this, "objectDeleted(" + object + ")");
                }

                try
                {
                        // Only the first matching type is handled. MasterRecipe and TemplateRecipe
                        // read the "MasterRecipeProcessParameters" group and AccessResource reads
                        // "EngineeringParameters". In every branch only the first parameter
                        // counts, and its value is cast to ParentATRow, so a value of another type
                        // throws ClassCastException and is logged.
                        if (object instanceof MasterRecipe)
                        {
                                Parameter[] parameters = ((MasterRecipe)object).getParameters("MasterRecipeProcessParameters");
                                Parameter parameter = (parameters != null && parameters.length > 0) ? parameters[0] : null;
                                ParentATRow parameterGroup = parameter != null ? (ParentATRow)parameter.getValue() : null;
                                if (parameterGroup != null)
                                {
                                        // delete() is followed by save(), and it is the save's
                                        // response that is checked for an error.
                                        parameterGroup.delete();
                                        Response response = parameterGroup.save(null, null, null);
                                        if (response.isError())
                                                throw new RuntimeException(response.getFirstErrorMessage());
                                }
                        }
                        else if (object instanceof TemplateRecipe)
                        {
                                Parameter[] parameters = ((TemplateRecipe)object).getParameters("MasterRecipeProcessParameters");
                                Parameter parameter = (parameters != null && parameters.length > 0) ? parameters[0] : null;
                                ParentATRow parameterGroup = parameter != null ? (ParentATRow)parameter.getValue() : null;
                                if (parameterGroup != null)
                                {
                                        parameterGroup.delete();
                                        Response response = parameterGroup.save(null, null, null);
                                        if (response.isError())
                                                throw new RuntimeException(response.getFirstErrorMessage());
                                }
                        }
                        else if (object instanceof AccessResource)
                        {
                                Parameter[] parameters = ((AccessResource)object).getParameters("EngineeringParameters");
                                Parameter parameter = (parameters != null && parameters.length > 0) ? parameters[0] : null;
                                ParentATRow parameterGroup = parameter != null ? (ParentATRow)parameter.getValue() : null;
                                if (parameterGroup != null)
                                {
                                        parameterGroup.delete();
                                        Response response = parameterGroup.save(null, null, null);
                                        if (response.isError())
                                                throw new RuntimeException(response.getFirstErrorMessage());
                                }
                        }
                }
                catch (Throwable t1)
                {
                        EventLog.logException(t1, this, "objectDeleted(" + object + ")");
                }
        }

        /**
         * The SetList is found the same way as in objectDeleted; it is copied into a new row and
         * the object is relinked to the copy. For an AccessResource, the "EngineeringParameters"
         * group is copied as well, along with its dependent rows.
         */
        private void objectDuplicated(Object object)
        {
                try
                {
                        // Get the SetList.
                        ISetListSupport setListSupport = object != null ? SetList23.getDelegate(object.getClass()) : null;
                        ATRow setList = null;
                        if (setListSupport != null)
                        {
                                // is SetListSupported.
                                setList = setListSupport.getSetting(object);
                        }
                        else
                        {
                                if (object instanceof Keyed && ((Keyed)object).isParameterSupported())
                                {
                                        // not SetListSupported, but ParameterSupported.
                                        Parameter[] parameters = ((Keyed)object).getParameters("CPG_SetList");
                                        if (parameters != null && parameters.length > 0)
                                                setList = (ATRow)parameters[0].getValue();
                                }
                        }

                        // Duplicate the SetList.
                        if (setList != null)
                        {
                                // The result is discarded; the call runs before the inner data is
                                // copied, so the copy is taken after the row has fetched all its
                                // values.
                                setList.getAllValues();

                                // Create a new SetList from the SetList to be duplicated.
                                DATRow setListData = (DATRow)Utility.fromByteArray(Utility.toByteArray(ClientUtility.getInnerData(setList)));
                                // A fresh row from the same definition supplies the name for the
                                // copy; the key is set to -1 and the flag to 0 before the copied
                                // data replaces the new row's inner data.
                                ATRow newSetList = setList.getATDefinition().createATRow_();
                                setListData.setName(newSetList.getName());  // Take the name of the new row.
                                setListData.setKey(-1L);
                                setListData.setModificationFlag((short)0);
                                ClientUtility.setInnerData(newSetList, setListData);
                                // If the save fails, the AlleviaException skips the relinking
                                // below, so the object keeps pointing at the original SetList.
                                Response response = newSetList.save(null, null, null);
                                if (response.isError())
                                        throw new AlleviaException(response);
                                // The saved row is refreshed before the object is pointed at it.
                                newSetList.refresh();

                                // Relinking mirrors the lookup above: through the delegate when
                                // there is one, otherwise by overwriting the first "CPG_SetList"
                                // parameter.
                                if (setListSupport != null)
                                {
                                        // is SetListSupported.
                                        setListSupport.setSetting(object, newSetList);
                                }
                                else
                                {
                                        if (object instanceof Keyed && ((Keyed)object).isParameterSupported())
                                        {
                                                // not SetListSupported, but ParameterSupported.
                                                Parameter[] parameters = ((Keyed)object).getParameters("CPG_SetList");
                                                if (parameters != null && parameters.length > 0)
                                                        parameters[0].setValue(newSetList);
                                        }
                                }
                        }
                }
                catch (Throwable t1)
                {
                        EventLog.logException(t1, this, "objectDuplicated(" + object + ")");
                }

                try
                {
                        // Only an AccessResource gets its parameter group copied. Here a failed
                        // save is written to the log and the parameter keeps the original group;
                        // no exception is thrown.
                        if (object instanceof AccessResource)
                        {
                                Parameter[] parameters = ((AccessResource)object).getParameters("EngineeringParameters");
                                Parameter parameter = (parameters != null && parameters.length > 0) ? parameters[0] : null;
                                ParentATRow parameterGroup = parameter != null ? (ParentATRow)parameter.getValue() : null;

                                if (parameterGroup != null)
                                {
                                        // Create a new ParameterGroup from the ParameterGroup to be duplicated.
                                        DATRow parameterGroupData = (DATRow)Utility.fromByteArray(Utility.toByteArray(ClientUtility.getInnerData(parameterGroup)));
                                        ParentATRow newParameterGroup = (ParentATRow)parameterGroup.getATDefinition().createATRow_();

                                        // Gives the copied tree fresh names, keys and flags, so
                                        // the group's dependent rows are copied along with it.
                                        markNew(parameterGroupData);

                                        ClientUtility.setInnerData(newParameterGroup, parameterGroupData);

                                        // OWNER_NAME takes the object's toString(), while the row
                                        // name uses the type-prefixed form from
                                        // toString(AccessResource), capped at 64 characters.
                                        newParameterGroup.setValue("OWNER_NAME", object.toString());
                                        newParameterGroup.setName(toString((AccessResource)object));
                                        Response response = newParameterGroup.save(null, null, null);
                                        // The parameter is switched to the new group only after a
                                        // successful save.
                                        if (response.isOk())
                                                parameter.setValue(newParameterGroup);
                                        else
                                                EventLog.writeError(response.getFirstErrorMessage());
                                }
                        }
                }
                catch (Throwable t1)
                {
                        EventLog.logException(t1, this, "objectDuplicated(" + object + ")");
                }
        }

        /**
         * The SetList is renamed only when its name differs from the expected one, and saved only
         * when it is changed or new. For example, if the name already matches and nothing else
         * changed, nothing is saved.
         */
        private void objectSaved(Object object)
        {
                try
                {
                        // Save the SetList and set the name.
                        ISetListSupport setListSupport = object != null ? SetList23.getDelegate(object.getClass()) : null;
                        ATRow setList = null;
                        if (setListSupport != null)
                        {
                                // is SetListSupported.
                                setList = setListSupport.getSetting(object);
                        }
                        else
                        {
                                if (object instanceof Keyed && ((Keyed)object).isParameterSupported())
                                {
                                        // not SetListSupported, but ParameterSupported.
                                        Parameter[] parameters = ((Keyed)object).getParameters("CPG_SetList");
                                        if (parameters != null && parameters.length > 0)
                                                setList = (ATRow)parameters[0].getValue();
                                }
                        }

                        if (setList != null)
                        {
                                // Conditionally set the name.
                                String nameExpected = toString_(object);
                                String nameActual = setList.getName();

                                if (!equal(nameExpected, nameActual))
                                        setList.setName(nameExpected);
                                if (setList.isChanged() || setList.isNew())
                                {
                                        // Save the SetList.
                                        Response response = setList.save(null, null, null);
                                        if (response.isError())
                                                throw new RuntimeException(response.getFirstErrorMessage());
                                }
                        }
                }
                catch (Throwable t1)
                {
                        EventLog.logException(t1, this, "objectSaved(" + object + ")");
                }
        }

        /**
         * A null-safe equality test: two nulls are equal, while null and "A" are not, in either
         * order.
         */
        private boolean equal(String s, String t)
        {
                if (s == null)
                        return t == null;
                return s.equals(t);
        }

        /**
         * Rows with flag 3 are left as they are, and so are their dependents, because the method
         * returns before recursing. Any other row gets a new GUID name, key -1 and flag 0, and
         * then its dependent rows are processed.
         */
        private void markNew(DATRow row)
        {
                if (row == null)
                        return;

                if (row.getModificationFlag() == 3)
                        return;

                // A failure while naming is logged but does not stop the key and flag reset below.
                try
                {
                        row.setName(new GUID().toString());
                }
                catch (Throwable t1)
                {
                        EventLog.logException(t1, this, "markNew(...)");
                }
                row.setKey(-1L);
                row.setModificationFlag((short)0);
                // Recursion walks down the dependent rows until it meets a null array or rows with
                // flag 3.
                markNew(row.getDependentATRows());
        }

        /**
         * A null array is ignored. Each dependent row has its parent key set to -1 before it is
         * processed itself.
         */
        private void markNew(DATRow[] rows)
        {
                if (rows != null)
                {
                        for (int i = 0; i < rows.length; i++)
                        {
                                rows[i].setParentKey(-1L);
                                markNew(rows[i]);
                        }
                }
        }

        /**
         * Keeps only the uppercase characters, in order. For example, "SetListHolder" gives "SLH";
         * a name with no uppercase letters gives an empty string.
         */
        private String abbreviate(String name)
        {
                StringBuffer nameAbbreviated = new StringBuffer();
                for (int i = 0; i < name.length(); i++)
                {
                        char ch = name.charAt(i);
                        if (Character.isUpperCase(ch))
                                nameAbbreviated.append(ch);
                }
                return nameAbbreviated.toString();
        }

        private String toString_(Object object)
        {
                StringBuffer buf = new StringBuffer();
                // A Keyed object is prefixed with its object type from ClassUtility. Any other
                // object is prefixed with the abbreviation of the class name as returned by
                // Utility.stripClassName, so "SetListHolder" would give "SLH:".
                if (object instanceof Keyed)
                        buf.append(ClassUtility.toObjectType((Keyed)object)).append(":");
                else
                        buf.append(abbreviate(Utility.stripClassName(object.getClass().getName()))).append(":");
                // Keyed objects use their own toString(); others go through String.valueOf.
                if (object instanceof Keyed)
                        buf.append(((Keyed)object).toString());
                else
                        buf.append(String.valueOf(object));

                // Truncates to the first 64 characters, so a 70-character result loses its last 6.
                if (buf.length() > 64)
                        buf.setLength(64);
                return buf.toString();
        }

        /**
         * Uses the same "type:toString" form and 64-character cap as the Keyed branch of
         * toString_; it is used only for naming the duplicated parameter group.
         */
        private String toString(AccessResource setList)
        {
                StringBuffer buf = new StringBuffer();
                buf.append(ClassUtility.toObjectType(setList)).append(":").append(setList.toString());
                if (buf.length() > 64)
                        buf.setLength(64);
                return buf.toString();
        }

}
