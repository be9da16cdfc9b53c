package com.talvaria.af.filtereditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATColumnDefinition;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.ClientUtility;
import com.allevia.compatibility.client.DCInstance;
import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSearchConstraint;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.STADefinition;
import com.allevia.compatibility.client.STADefinitionItem;
import com.allevia.compatibility.client.STAInstance;
import com.allevia.compatibility.client.SubFilter;
import com.allevia.compatibility.client.UDADefinition;
import com.allevia.compatibility.client.UDADefinitionItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.filtering.IFilterComparisonOperators;
import com.allevia.plantops.common.utility.DataConverter;
import com.allevia.plantops.common.utility.FilterAttributeMapFactory;
import com.allevia.plantops.property.util.BeanInfoFactory;
import com.allevia.plantops.property.util.DescriptorComparator;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.IBaseProperties;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Editor control for a NamedFilter. The Test Filter tab shows results either as raw array data for
 * the columns typed by the user (doGetArrayData) or as bean properties of the objects the filter
 * returns (doExec).
 */
public final class FilterEditor23 extends ActivityControl
        implements IFilterEditorMessages, CComponentEventListener, IBaseProperties, KeyedStatusListener {

    NamedFilter filter = null; // The filter being edited

    private boolean enableChangeEvents = false;

    private FlatLabel labelStatus = null;

    private TabPage tabPageTestFilter = null;

    private FlatLabel labelCount = null;

    private Edit editColumns = null;

    private DsGrid dsGridTestResult = null; // Grid with the test result

    private TreeNode rootNode = null; // The root node of the tree view

    Field[] fields = IFilterComparisonOperators.class.getFields();


    Hashtable<String, Object> mapColumn = null;

    PropertyDescriptor columns[];//Used by the Test Filter tab

    Hashtable<String,Class<?>> map = new Hashtable<String,Class<?>>();

    String items[] = new String[0];

    static DateFormat FORMATTER = DateFormat.getDateTimeInstance();

    private void doGetArrayData() {
        try {
            deleteDsGridData(dsGridTestResult);
            // An empty column list stops here with the grid already cleared and a message in the
            // count label.
            if (editColumns.getText() == null || editColumns.getText().equals("")) {
                labelCount.setText("No Column(s) specified.");
                labelCount.setTextId(UIUtilities.getMessageIdHolder(labelCount, "FILTER_NO_COLUMN_SPECIFIED"));
                return;
            }

            String[] columnNames = this.toArray(editColumns.getText());
            Vector<?> vctData = new Vector();
            try {
                vctData = (Vector<?>) this.filter.getArrayData(columnNames);
            } catch (AlleviaException ds) {

                labelCount.setText("Invalid Column");
                labelCount.setTextId(UIUtilities.getMessageIdHolder(labelCount, "FILTER_INVALID_COLUMN"));
                JOptionPane.showMessageDialog(this.tabPageTestFilter.getJComponent(), ds.getMessage());
                return;
            }

            // A null result gives zero rows rather than failing.
            String[][] arrayOfData = new String[(vctData != null ? vctData.size() : 0)][];
            for (int i = 0; i < arrayOfData.length; i++) {
                Object obj = vctData.get(i);
                // A null entry becomes a one-cell row holding an empty string. A String entry also
                // fills one cell, and a String[] entry fills one cell per element.
                if (obj == null) obj = new String();

                if (obj instanceof String) {
                    arrayOfData[i] = new String[]{(String) obj};
                } else if (obj instanceof String[]) {
                    arrayOfData[i] = (String[]) obj;
                }
            }

            // The grid is cleared again just before its columns are redefined for the new result.
            deleteDsGridData(dsGridTestResult);

            ColumnDefinition[] definitions = new ColumnDefinition[columnNames.length];
            for (int i = 0; i < columnNames.length; i++) {
                String sColumn = columnNames[i];
                definitions[i] = new ColumnDefinition();
                definitions[i].setHeading(sColumn);
                definitions[i].setControlType(null);
                definitions[i].setAlignment(33);
            }

            dsGridTestResult.setColumnDefinitions(definitions);

            for (int y = 0; y < arrayOfData.length; y++)
                for (int x = 0; x < definitions.length; x++)
                    dsGridTestResult.setCellValue(y, x, arrayOfData[y][x]);

            labelCount.setText(arrayOfData.length + " row found");

            dsGridTestResult.resizeColumnsToFit();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void doExec() {
        try {
            deleteDsGridData(dsGridTestResult);
            Vector results = filter.exec();
            // An empty result only updates the count, so the grid keeps no columns from the
            // previous run.
            if (results.size() < 1) {
                labelCount.setText("0 row found");
                return;
            }
            // Columns are derived from the first result's class only, and every later row is read
            // with those same descriptors.
            Class cls = results.get(0).getClass();
            if (cls != null) {
                BeanInfo bi = BeanInfoFactory.getBeanInfo(cls);
                PropertyDescriptor[] temp = bi.getPropertyDescriptors();
                if (temp != null) {
                    columns = filter(temp, false, true, true);
                    Arrays.sort(columns, new DescriptorComparator());

                } else {
                    columns = new PropertyDescriptor[0];
                }
                // This is an exact class comparison, so a subclass of DCInstance, ATRow or
                // STAInstance falls through to the UDA lookup in the last branch.
                if (cls == DCInstance.class) {
                    DataCollectionSet dcs = ((DCInstance) results.get(0)).getDCS();
                    if (dcs != null) {
                        Vector list = new Vector();
                        ListIterator li = dcs.getDataCollectionItems().listIterator();
                        while (li.hasNext()) {
                            DataCollectionItem dci = (DataCollectionItem) li.next();
                            cls = Utility.getClass(dci._getType());
                            list.add(dci.getName());
                            // map is only ever added to and is never cleared here, so types found
                            // in earlier runs stay in it. items is replaced only when a branch
                            // finds a definition.
                            if (cls != null) map.put(dci.getName(), cls);
                        }
                        items = (String[]) Utility.toArray(String.class, list);
                    }
                } else if (cls == ATRow.class) {
                    ATDefinition atd = ((ATRow) results.get(0)).getATDefinition();
                    if (atd != null) {
                        Vector list = new Vector();
                        ListIterator li = atd.getATColumnDefinitions().listIterator();
                        while (li.hasNext()) {
                            ATColumnDefinition col = (ATColumnDefinition) li.next();
                            cls = Utility.getClass(col.getType());
                            list.add(col.getName());
                            if (cls != null) map.put(col.getName(), cls);
                        }
                        items = (String[]) Utility.toArray(String.class, list);
                    }
                } else if (cls == STAInstance.class) {
                    STAInstance sta = (STAInstance) results.get(0);
                    STADefinition std = sta.getSTADefinition();
                    String[] name = sta.getNames();
                    if (name != null && name.length > 0)
                        for (int i = 0; i < name.length; i++) {
                            cls = Utility.getClass(std.getSTADefinitionItem(name[i]).getDataType());
                            if (cls != null) map.put(name[i], cls);
                        }
                    items = (name);
                } else {
                    UDADefinition uda = ClientUtility.getUDADefinition(cls);
                    if (uda != null) {
                        Vector list = new Vector();
                        ListIterator li = uda.getItems().listIterator();
                        while (li.hasNext()) {
                            UDADefinitionItem u = (UDADefinitionItem) li.next();
                            cls = Utility.getClass(u.getType());
                            list.add((u).toString());
                            if (cls != null) map.put((u).toString(), cls);
                        }
                        items = (String[]) Utility.toArray(String.class, list);
                    }
                }

                String[][] data = new String[columns.length][];
                for (int i = 0; i < columns.length; i++) {
                    data[i] = new String[]{columns[i].getName(), null, null, null};
                }

                ColumnDefinition[] columns = new ColumnDefinition[data.length];
                for (int i = 0; i < columns.length; i++) {
                    String rc[] = data[i];
                    columns[i] = new ColumnDefinition();
                    columns[i].setHeading(rc[0]);
                    columns[i].setHeadingId(UIUtilities.getMessageIdHolder(this.dsGridTestResult, rc[1]));
                    columns[i].setBoundObjectPropName(rc[2]);
                    columns[i].setControlType(rc[3]);
                    columns[i].setAlignment(33);
                }
                dsGridTestResult.clearGrid();
                dsGridTestResult.setColumnDefinitions(columns);

                for (int y = 0; y < results.size(); y++) {
                    Object ob = results.get(y);
                    // this.columns is the PropertyDescriptor field. The local ColumnDefinition
                    // array above shadows it. Both have one entry per descriptor, so cell x always
                    // lines up with grid column x.
                    for (int x = 0; x < this.columns.length; x++) {
                        Object obj = getValue(ob, x);
                        if (obj instanceof Calendar) {
                            // Calendar values are shown through the shared default-locale
                            // date-time formatter. All other values go into the cell as they are.
                            obj = FORMATTER.format(((Calendar) obj).getTime());
                        }
                        dsGridTestResult.setCellValue(y, x, obj);
                    }
                }

                this.labelCount.setText(results.size() + " row found");
                this.dsGridTestResult.resizeColumnsToFit();
            }
        } catch (AlleviaException ds) {
            ds.printStackTrace();
        }
    }

    /**
     * Indexes below columns.length read a bean property. Higher indexes read a named extra value
     * from items. For example, with 5 descriptor columns, index 7 reads items[2].
     */
    protected Object getValue(Object bean, int index) {
        if (index < columns.length) {
            return getResultProperty(bean, columns[index]);
        }
        String name = items[index - columns.length];
        try {
            if (bean instanceof DCInstance) {
                return ((DCInstance) bean).getValue(name);
            } else if (bean instanceof ATRow) {
                return ((ATRow) bean).getValue(name);
            } else if (bean instanceof STAInstance) {
                return ((STAInstance) bean).getValue(name);
            } else {
                return getUDA(bean, name);
            }
        } catch (Exception e) {
            // A failed lookup is logged and shows as an empty cell rather than stopping the whole
            // grid fill.
            EventLog.dispatchException(e, this, "getValue(" + name + ")");
            return null;
        }
    }

    private Object getUDA(Object bean, String name) {
        try {
            Method getUDA = bean.getClass().getMethod("getUDA", new Class[]{String.class});
            return getUDA.invoke(bean, new Object[]{name});
        } catch (Exception e) {
            EventLog.logException(e, this, bean.toString() + ".getUDA(" + name + ")");
            return null;
        }
    }


    private Object getResultProperty(Object bean, PropertyDescriptor desc) {
        Method method = desc.getReadMethod();
        if (method != null) {
            try {
                // AddOn's typeString is replaced by a fixed label instead of calling its getter.
                if (bean instanceof AddOn && desc.getName().equals("typeString")) {
                    return "Add-On";
                }
                // The argument array is sized to the getter's parameter count and holds only
                // nulls. For a plain getter this is an empty array.
                Object[] args = new Object[method.getParameterTypes().length];
                return method.invoke(bean, args);
            } catch (Exception e) {
                EventLog.dispatchException(e, this, "getProperty(" + bean.toString() + ", " + desc.getDisplayName() + ")");
                // The exception text is returned so that the failure shows in the cell itself.
                return e.toString();
            }
        } else {
            return null;
        }
    }

    /**
     * The flags drop read-only, hidden and expert properties. Names in skip are always dropped,
     * whatever the flags are.
     */
    private PropertyDescriptor[] filter(PropertyDescriptor[] descs,
                                        boolean writableOnly,
                                        boolean optimizeVisible,
                                        boolean optimizeExpert) {
        ArrayList list = new ArrayList(descs.length);
        String[] skip = {
                "class", "audit", "changed", "classType",
                "DBInfo", "deleted", "historical", "new",
                "server", "serverInfo", "parameters", "password"
        };
        Hashtable ht = new Hashtable();
        for (int i = 0; i < skip.length; i++)
            ht.put(skip[i], skip[i]);

        for (int i = 0; i < descs.length; i++) {
            if (writableOnly && descs[i].getWriteMethod() == null)
                continue;
            if (optimizeVisible && descs[i].isHidden())
                continue;
            if (optimizeExpert && descs[i].isExpert())
                continue;
            if (ht.containsKey(descs[i].getName()))
                continue;
            list.add(descs[i]);
        }
        PropertyDescriptor[] result = (PropertyDescriptor[]) list.toArray(new PropertyDescriptor[list.size()]);
        return result;
    }


    Filter selectedFilter = null;
    /**
     * A null selection means the root. Vector nodes defer to their parent node. Any node object
     * that does not resolve to a filter leaves selectedFilter null, even after the root
     * assignment.
     */
    private void getSelectedFilter(TreeNode selected) {

        if (selected == null) selected = rootNode;

        if (selected == rootNode)
            selectedFilter = filter.getFilter();

        Object obind =  selected.getNodeObject();
        if (obind  instanceof SubFilter)
            obind  = ((SubFilter) obind).getFilter();

        if (obind  instanceof Filter)
            selectedFilter = (Filter) obind;
        else if (obind  instanceof FilterSearchConstraint)
            selectedFilter = ((FilterSearchConstraint) obind ).getSubFilter().getFilter();
        else if (obind  instanceof Vector)
            getSelectedFilter((TreeNode) selected.getParent());
        else
            selectedFilter = null;

    }

    private void controlStatus(TreeNode selected) {
        String status = "";

        if (selected == null) selected = rootNode;

        if (selected == rootNode) {
            filter.getFilter().getName();
        }

        Object bind = selected.getNodeObject();
        // Only constraint nodes get a join description. Any other selection clears the label and
        // its tooltip.
        if (bind  instanceof FilterSearchConstraint) {
            status = getDescription((FilterSearchConstraint) bind, (TreeNode) selected.getParent());

            labelStatus.setText("Join:<" + status+">");
            labelStatus.setToolTipText("Join:<" + status+">");
        }
        else
        {
            status = (getDescription(bind));

            labelStatus.setText("");
            labelStatus.setToolTipText("");

        }

    }


    /**
     * cls may be a Class or an instance whose class is used. The first public field holding a
     * Number whose short value equals value gives the name. For example, a static field holding 3
     * yields that field's name, and no match yields "3".
     */
    private String getEnumText(Object cls, short value) {
        if (cls != null) {
            Class enumClass = (cls instanceof Class) ? (Class) cls : cls.getClass();

            try {
                Field enumField[] = enumClass.getFields();

                for (int i = 0; i < enumField.length; i++) {
                    // get(null) reads static fields only. A public instance field throws here,
                    // which ends the scan and falls back to the number.
                    Object field = enumField[i].get(null);

                    if (field instanceof Number) {
                        Number number = (Number) field;

                        if (number.shortValue() == value) {
                            return (enumField[i].getName());
                        }
                    }
                }
            } catch (Exception exception) {
                EventLog.dispatchException(exception, this, "getEnumText(" + enumClass.getName() + ", " + value + ")");
            }
        }

        return Short.toString(value);
    }

    /**
     * Builds "Left.attr RELATION Right.attr". The left side appears only when the parent resolves
     * to a Filter. An attribute identifier is preferred over the enum name of the numeric
     * attribute.
     */
    private String getDescription(FilterSearchConstraint search, TreeNode parent) {
        StringBuffer sb = new StringBuffer();

        short attribute = search.getAttribute();
        String identifier = search.getAttributeIdentifier();
        Object bind = parent.getNodeObject();
        if (bind instanceof FilterSearchConstraint)
            bind = ((FilterSearchConstraint) bind).getSubFilter().getFilter();
        if (bind instanceof Filter) {
            sb.append(Utility.stripClassName(bind.getClass().getName()));
            sb.append('.');
            sb.append(identifier != null ? identifier : getEnumText(bind, attribute));
        }

        sb.append(' ');
        sb.append(getEnumText(IFilterComparisonOperators.class, search.getRelation()));
        sb.append(' ');

        SubFilter sub = search.getSubFilter();
        attribute = sub.getAttribute();
        identifier = sub.getAttributeIdentifier();
        Filter filter = sub.getFilter();
        sb.append(Utility.stripClassName(filter.getClass().getName()));
        sb.append('.');
        sb.append(identifier != null ? identifier : getEnumText(filter, attribute));

        return sb.toString();
    }

    protected String getDescription(Object bean) {
        // Collections have no description; other beans return their type name
        if (bean instanceof List) return null;

        String name = Utility.stripClassName(bean.getClass().getName());
        return name;
    }

    /**
     * setAttribute and setAttributeIdentifier are found by case-insensitive name among the
     * declared methods. If several match, the last one seen wins.
     */
    private void modifySearchConstraint(Object key, FilterSearchConstraint ss) {
        // Points the constraint at the selected column and resets its relation and value to defaults
        if (key != null) {
            try {
                Method methodS[] = ss.getClass().getDeclaredMethods();
                Method MSATT = null;
                Method MSAID = null;
                for (int i = 0; i < methodS.length; i++) {

                    if (methodS[i].getName().equalsIgnoreCase("setAttribute")) {
                        MSATT = methodS[i];
                        MSATT.setAccessible(true);
                    } else if (methodS[i].getName().equalsIgnoreCase("setAttributeIdentifier")) {
                        MSAID = methodS[i];
                        MSAID.setAccessible(true);

                    }
                }
                Object obj = mapColumn.get(key);

                // A Short key is a built-in attribute whose data type comes from
                // FilterAttributeMapFactory. Every other item kind carries its own data type and
                // name.
                if (obj instanceof Short) {
                    short _a = ((Short) obj).shortValue();
                    short _att = FilterAttributeMapFactory.getDataType(selectedFilter.getObjectType(), _a);

                    MSATT.invoke(ss, new Object[]{new Short(_a)});
                    // Every branch resets the relation to 3 and the value to that type's default,
                    // so the old relation and value are not kept.
                    ss.setRelation((short) 3);

                    ss.setValue(this.getDefaultValue(_att));
                    // The identifier is cleared for built-in attributes and set to the item name
                    // for all other kinds. Each kind's attribute code must match the code
                    // AddColumn passes for that kind.
                    MSAID.invoke(ss, new Object[]{null});
                } else if (obj instanceof ATColumnDefinition) {

                    ATColumnDefinition atcd = (ATColumnDefinition) obj;
                    MSATT.invoke(ss, new Object[]{new Short((short) 7)});
                    ss.setValue(getDefaultValue(atcd.getDataType()));
                    ss.setRelation((short) 3);
                    MSAID.invoke(ss, new Object[]{atcd.getName()});

                } else if (obj instanceof DataCollectionItem) {
                    DataCollectionItem atcd = (DataCollectionItem) obj;
                    MSATT.invoke(ss, new Object[]{new Short((short) 17)});
                    ss.setValue(getDefaultValue(atcd._getType()));
                    ss.setRelation((short) 3);
                    MSAID.invoke(ss, new Object[]{atcd.getName()});

                } else if (obj instanceof UDADefinitionItem) {
                    UDADefinitionItem atcd = (UDADefinitionItem) obj;
                    MSATT.invoke(ss, new Object[]{new Short((short) 1)});
                    ss.setValue(getDefaultValue(atcd.getType()));
                    ss.setRelation((short) 3);
                    MSAID.invoke(ss, new Object[]{atcd.getName()});

                } else if (obj instanceof STADefinitionItem) {
                    STADefinitionItem atcd = (STADefinitionItem) obj;
                    MSATT.invoke(ss, new Object[]{new Short((short) 6)});
                    ss.setValue(getDefaultValue(atcd.getDataType()));
                    ss.setRelation((short) 3);
                    MSAID.invoke(ss, new Object[]{atcd.getName()});

                }

                // The properties are rebuilt even when the key has no mapped column and nothing
                // was changed.
                this.populateSearchProperties(this.selectedFilter);


            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (InvocationTargetException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * mapColumn maps the chosen key to a Short attribute or to a typed definition item. Unknown
     * keys add nothing but still refresh the properties.
     */
    private void AddColumn(Object key) {
        // Adds a search constraint for the selected column to the filter

        if (key != null) {

            Object obj = mapColumn.get(key);
            if (obj instanceof Short) {
                short _a = ((Short) obj).shortValue();
                short _att = FilterAttributeMapFactory.getDataType(selectedFilter.getObjectType(), _a);

                selectedFilter.addSearchBy((short) _a, (short) 3, getDefaultValue(_att));
            } else if (obj instanceof ATColumnDefinition) {

                ATColumnDefinition atcd = (ATColumnDefinition) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 7, (short) 3, getDefaultValue(atcd.getDataType()));
            } else if (obj instanceof DataCollectionItem) {
                DataCollectionItem atcd = (DataCollectionItem) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 17, (short) 3, getDefaultValue(atcd._getType()));
            } else if (obj instanceof UDADefinitionItem) {
                UDADefinitionItem atcd = (UDADefinitionItem) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 1, (short) 3, getDefaultValue(atcd.getType()));
            } else if (obj instanceof STADefinitionItem) {
                STADefinitionItem atcd = (STADefinitionItem) obj;
                selectedFilter.addSearchBy(atcd.getName(), (short) 6, (short) 3, getDefaultValue(atcd.getDataType()));
            }


            // Change events are off while the properties are rebuilt. They are switched on
            // afterwards whatever their earlier state was.
            this.enableChangeEvents = false;
            this.populateSearchProperties(this.selectedFilter);

            this.enableChangeEvents = true;
        }
    }

    /**
     * Maps a data type code to the initial constraint value. For example, 1 gives "0", 3 gives
     * "0.0", 6 gives the current time through DataConverter, and 7 or any unlisted code gives
     * null.
     */
    private String getDefaultValue(short _type) {
        switch (_type) {

            case 4:
                return "";
            case 1:
            case 2:
                return Integer.toString(0);
            case 3:
            case 5:
                return Double.toString(0.0);


            case 6:
                return DataConverter.fromCalendar(new GregorianCalendar());

            case 8:
                return "";
            case 7:
            default:
                return null;
        }

    }
}
