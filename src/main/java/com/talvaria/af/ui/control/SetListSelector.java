/*
 * Swing panel that lets a user pick a record type, build name, revision, description and category
 * criteria for it, run a search, and tick result rows into a shared selection list. Each type
 * keeps its own cached Filter in mapFilter and its last result list in mapResult, so switching
 * types through cbTypes reloads that type's criteria into the fields and its results into the
 * table. Field and combo listeners write each edit straight into the current filter. When the host
 * returns a delegate for the type, criteria and searches go through that delegate; otherwise they
 * go through FilterSupport constraints. getFilters and setFilters serialize and restore the
 * per-type filters.
 */
package com.talvaria.af.ui.control;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.BillOfMaterials;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSearchConstraint;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.LabelDesign;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ReportDataDefinition;
import com.allevia.compatibility.client.ReportDesign;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.dataobjects.DFilter;
import com.talvaria.af.utility.FilterCriteriaUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.AbstractTableModel;

/**
 * Built once per host with the initial selection and the types to offer; the selection list it is
 * given is written to directly as rows are ticked.
 */
class SetListSelector extends JPanel  {
    /**
     * Operators preloaded into the relation combos when a filter has no constraint for that field;
     * each default is one of the values in OPERATORS.
     */
    static final short DEFAULT_NAME_OPERATOR = 8;
    static final short DEFAULT_REVISION_OPERATOR = 1;
    static final short DEFAULT_DESCRIPTION_OPERATOR = 10;
    static final short DEFAULT_CATEGORY_OPERATOR = 1;
    /**
     * The only operator codes offered in every relation combo; RelationRenderer turns each code
     * into display text.
     */
    static final Short[] OPERATORS = new Short[] {
                new Short((short) 10),
                new Short((short) 1),
                new Short((short) 8) };
    ServerImpl server;
    SetList23 host;
    /**
     * Filter of the currently selected type, shared by every field listener; it is null until
     * doTypeSelected runs for a non-null type.
     */
    Filter filter = null;
    /**
     * Objects ticked across all types; contains() and remove() decide membership, so the objects'
     * equals decides what counts as a duplicate.
     */
    List selected = null;
    /**
     * Rows currently shown in the table, sorted by toString; null means an empty table.
     */
    List objects = null;
    Class selectedType = null;
    /**
     * One Filter per type Class, created lazily by getFilter(Class) or restored by setFilters, and
     * kept for the life of the panel.
     */
    Hashtable mapFilter = new Hashtable();
    /**
     * Last result list per type Class, filled from the initial selection and from each search, so
     * re-selecting a type shows its previous rows.
     */
    Hashtable mapResult = new Hashtable();
    JComboBox cbTypes = new JComboBox();
    JComboBox cbNameRelation = new JComboBox();
    JComboBox cbRevisionRelation = new JComboBox();
    JComboBox cbDescriptionRelation = new JComboBox();
    JComboBox cbCategoryRelation = new JComboBox();
    JTextField tfName = new JTextField();
    JLabel lRevision = new JLabel("Revision", SwingConstants.RIGHT);
    JTextField tfRevision = new JTextField();
    JTextField tfDescription = new JTextField();
    JComboBox cbCategory = new JComboBox();
    JTable table = new JTable();
    JButton btnSearch = new JButton("Search");
    JButton btnSelectAll = new JButton("Select All");
    JButton btnInvertSelection = new JButton("Invert Selection");
    /**
     * Shared by all four relation combos; it uses the event source to decide which field's
     * constraint to rewrite with the new operator and the current text.
     */
    ActionListener operatorListener = new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
            if (ev.getSource() == cbNameRelation) {
                updateName();
            } else if (ev.getSource() == cbRevisionRelation) {
                updateRevision();
            } else if (ev.getSource() == cbDescriptionRelation) {
                updateDescription();
            } else if (ev.getSource() == cbCategoryRelation) {
                updateCategory();
            }
        }
    };
    /**
     * Each edit to the name text rewrites the name constraint immediately, so the filter is
     * current before Search is pressed.
     */
    DocumentListener nameListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent ev) {
            updateName();
        }

        public void removeUpdate(DocumentEvent ev) {
            updateName();
        }

        public void changedUpdate(DocumentEvent ev) {
            updateName();
        }
    };
    DocumentListener revisionListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent ev) {
            updateRevision();
        }

        public void removeUpdate(DocumentEvent ev) {
            updateRevision();
        }

        public void changedUpdate(DocumentEvent ev) {
            updateRevision();
        }
    };
    DocumentListener descriptionListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent ev) {
            updateDescription();
        }

        public void removeUpdate(DocumentEvent ev) {
            updateDescription();
        }

        public void changedUpdate(DocumentEvent ev) {
            updateDescription();
        }
    };
    /**
     * Fires when a category is picked or typed into the editable combo.
     */
    ActionListener categoryListener = new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
            updateCategory();
        }
    };

    /**
     * The order matters: initForm builds the widgets and listeners first, then the type model is
     * installed, and the explicit doTypeSelected loads the first type's filter and cached rows.
     */
    SetListSelector(ServerImpl server, SetList23 host, List selected,
            Class[] types) {
        initForm();
        this.server = server;
        this.host = host;
        this.selected = selected;
        // With no types, the combo is empty, getType() returns null and doTypeSelected only hides
        // or shows the revision row.
        if (types == null) {
            types = new Class[]{ };
        } else {
            // sort it
            Arrays.sort(types, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return String.CASE_INSENSITIVE_ORDER.compare(
                            getDisplayName((Class) o1), getDisplayName(
                            (Class) o2));
                }
            });
        }
        // Groups the preselected objects by their exact runtime class, so choosing a type shows
        // that type's already-selected objects as rows before any search. For example, two Part
        // objects and one Route become two lists keyed by Part.class and Route.class. A subclass
        // instance is keyed by its own class and does not appear under a parent type.
        if (this.selected != null) {
            Hashtable mapSelected = new Hashtable();
            for (
                    Iterator iterator = this.selected.iterator();
                    iterator.hasNext(); ) {
                Object obj = iterator.next();
                List fit = (List) (mapSelected.get(obj.getClass()));
                if (fit == null) {
                    fit = new Vector();
                    mapSelected.put(obj.getClass(), fit);
                }
                fit.add(obj);
            }
            // Copies each group into mapResult; these are the same list objects, so later sorting
            // in setObjects reorders them in place.
            Enumeration enumType = mapSelected.keys();
            while (enumType.hasMoreElements()) {
                Class type = (Class) enumType.nextElement();
                List fit = (List) (mapSelected.get(type));
                mapResult.put(type, fit);
            }
        }
        // The category list begins with a null entry, which lets the user choose no category.
        cbCategory.setModel(new DefaultComboBoxModel(getCategories()));
        cbTypes.setModel(new DefaultComboBoxModel(types));
        // Requires host and server to be set, because it reads the delegate and creates the filter
        // through them.
        doTypeSelected();
    }

    /**
     * Serializes every cached filter as a two-element array holding the class name and the
     * FilterSupport data, and packs the list with Utility.toByteArray. Types whose filter was
     * never created are not included.
     */
    public byte[] getFilters() throws Exception {
        List values = new Vector(mapFilter.size());
        Enumeration enumType = mapFilter.keys();
        while (enumType.hasMoreElements()) {
            Class type = (Class) enumType.nextElement();
            values.add(new Serializable[]{
                        type.getName(), FilterSupport.getData(
                        (Filter) (mapFilter.get(type)))});
        }
        return (byte[]) (Utility.toByteArray(values));
    }

    /**
     * Reverses getFilters: each pair's class name is passed through
     * SetList23.fixClassNameIfNeeded, then resolved with Class.forName, and its DFilter is rebuilt
     * into a Filter. A class name that cannot be loaded throws out of this method and the
     * remaining pairs are skipped. Values that are not a byte array are ignored.
     */
    public void setFilters(Object value) throws Exception {
        if (value instanceof byte[]) {
            List values = (List) (Utility.fromByteArray((byte[]) value));
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                Serializable[] data = (Serializable[]) (iterator.next());
                data[0] = SetList23.fixClassNameIfNeeded((String) (data[0]));
                Class type =
                        Class.forName((String) (data[0]));
                Filter filter = FilterSupport.createFilter(
                        (DFilter) (data[1]), server);
                // A restored filter replaces any cached one for that type, but a filter already
                // loaded into the fields stays in use until doTypeSelected runs again.
                if ((type != null) && (filter != null)) {
                    mapFilter.put(type, filter);
                }
            }
        }
    }

    /**
     * Returns the fully qualified class name, or null when no type is selected.
     */
    public String getSelectedType() throws Exception {
        Class type = getType();
        return type != null ? type.getName() : null;
    }

    /**
     * Accepts either a Class or a class name. When the type is already selected, doTypeSelected is
     * run directly so filters restored by a preceding setFilters call are loaded into the fields;
     * call setFilters first for that reason.
     */
    public void setSelectedType(Object value) throws Exception {
        if (value instanceof String) {
            value = Class.forName(SetList23.fixClassNameIfNeeded((String) value));
        }

        if (value instanceof Class) {
            if (((Class) value) == cbTypes.getSelectedItem()) {
                doTypeSelected();
            } else {
                cbTypes.setSelectedItem(value);
            }
        }
    }

    /**
     * Accepts an array of ids, which is resolved into objects through the type's delegate or else
     * the server's object manager, or a List, or null to clear the table. If the id lookup throws,
     * obj is still the array, neither branch below runs, and the previous rows stay. Any other
     * value also leaves objects unchanged, but the table is still refreshed.
     */
    private void setObjects(Object obj) {
        if (obj instanceof long[]) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The wait cursor is reset in finally, so it is cleared even when the lookup
                // throws.
                obj = (host.getDelegate(getType()) != null) ?
                                                               host.getDelegate(getType()).getObjects((long[]) obj)
                       : server.getObjectManager(getType()).getObjects((long[]) obj);
            } catch (Throwable t) {
                EventLog.dispatchException(t, SetListSelector.this,
                                           "setObjects(...)");
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
        // Sorts the given list in place, case-insensitively by toString; that list may also be the
        // one stored in mapResult.
        if (obj instanceof List) {
            Collections.sort((List) obj, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return String.CASE_INSENSITIVE_ORDER.compare(o1.toString(),
                            o2.toString());
                }
            });
            objects = (List) obj;
        } else if (obj == null) {
            objects = null;
        }

        ((TableModelAdapter) (table.getModel())).fireTableDataChanged();
    }

    /**
     * Out-of-range rows return null rather than throwing, so a stale table repaint after the list
     * shrinks does not fail.
     */
    private Object getObject(int row) {
        return (objects != null) && (0 <= row) && (row < objects.size()) ? objects.get(
                row) : null;
    }

    private int getObjectCount() {
        return objects != null ? objects.size() : 0;
    }

    private boolean isSelected(Object obj) {
        return selected != null ? selected.contains(obj) : false;
    }

    /**
     * The caller's list is modified directly, so the host sees the ticks without copying; only
     * when none was passed is a new Vector created here. Adding checks contains first, so an
     * object is never listed twice.
     */
    private void setSelected(Object obj, boolean selected) {
        if (this.selected == null) {
            this.selected = new Vector();
        }

        if (!selected) {
            this.selected.remove(obj);
        } else if (!this.selected.contains(obj)) {
            this.selected.add(obj);
        }
    }

    /**
     * Loads the server list named "Category" and sorts its values. Any exception is logged and the
     * method falls back to the leading null entry.
     */
    private String[] getCategories() {
        String[] categories = null;
        try {
            DsList cats = (DsList) (Object) server.getListManager().getObject("Category");
            if (cats != null) {
                categories = (String[]) Utility.toArray(String.class,
                        cats.getValues());
                if (categories != null) {
                    Arrays.sort(categories);
                }
            }
        } catch (Exception ex) {
            EventLog.logException(ex, SetListSelector.this,
                                  "getCategories()");
        }
        // Puts null first. In the non-delegate path, choosing that entry makes updateCategory pass
        // null to updateFilter, which removes the category constraint without adding one.
        return (String[]) Utility.add(new String[]{null}, categories);
    }

    private String getDisplayName(Class c) {
        return host.getDisplayName(c);
    }

    /**
     * Capitalizes with the English locale so the first letter maps to the expected getter name in
     * any default locale; for example "name" becomes "Name".
     */
    private String capitalize(String name) {
        return ((name == null) || (name.length() == 0)) ? name : (name.substring(
                0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1));
    }

    /**
     * Looks for a public no-arg getX, then isX, and returns null if neither exists. For example,
     * attr "category" tries getCategory and then isCategory.
     */
    private Method getGetter(Class c, String attr) {
        capitalize(attr);
        Method getter = null;
        try {
            getter = c.getMethod("get" + capitalize(attr), null);
        } catch (Throwable t) {
        }
        if (getter == null) {
            try {
                getter = c.getMethod("is" + capitalize(attr), null);
            } catch (Throwable t) {
            }
        }

        return getter;
    }

    /**
     * Returns the thrown exception itself, or an IllegalArgumentException when there is no getter,
     * as the value; a failing cell therefore shows the error text instead of breaking table
     * painting.
     */
    private Object getValue(String attr, Object obj) {
        Object value = null;
        try {
            Method getter = getGetter(obj.getClass(), attr);
            value = (getter == null) ? new IllegalArgumentException(
                    "'" + attr + "' not found") : getter.invoke(obj, null);
        } catch (Throwable t) {
            value = t;
        }
        return value;
    }

    /**
     * Returns the cached filter for the type or creates one, through the delegate when the host
     * has one and otherwise through FilterSupport.
     */
    private Filter getFilter(Class type) {
        if (type == null) {
            return null;
        }

        Filter filter = (Filter) (mapFilter.get(type));
        if (filter == null) {
            try {
                if (host.getDelegate(type) != null) {
                    filter = host.getDelegate(type).createFilter();
                } else {
                    filter = FilterSupport.createFilter(type, server);
                    // ActivitySet filters are set up with contained objects turned off when they
                    // are created here.
                    if (type == ActivitySet.class) {
                        filter.setWithContainedOjbect(false);
                    }
                }

                // A filter is cached only when creation succeeds; after an exception nothing is
                // stored, null is returned and the next call tries again.
                mapFilter.put(type, filter);
            } catch (Exception ex) {
                EventLog.logException(ex, SetListSelector.this,
                                      "getFilter");
            }
        }
        return filter;
    }

    private Filter getFilter() {
        return filter;
    }

    /**
     * Copies the filter's operators and values into the widgets. Each widget's listener is
     * detached while it is set, because otherwise the writes would feed back into the filter. For
     * example, setting the name operator first would call forName with the previous type's text
     * still in tfName and store it in this filter. setText also fires a remove before the insert,
     * which would briefly drop the constraint.
     */
    private void setFilter(Filter filter) {
        this.filter = filter;
        if (filter != null) {
            cbNameRelation.removeActionListener(operatorListener);
            cbNameRelation.setSelectedItem(new Short(getNameOperator()));
            cbNameRelation.addActionListener(operatorListener);
            tfName.getDocument().removeDocumentListener(nameListener);
            tfName.setText(getNameValue());
            tfName.getDocument().addDocumentListener(nameListener);
            cbRevisionRelation.removeActionListener(operatorListener);
            cbRevisionRelation.setSelectedItem(new Short(getRevisionOperator()));
            cbRevisionRelation.addActionListener(operatorListener);
            tfRevision.getDocument().removeDocumentListener(revisionListener);
            tfRevision.setText(getRevisionValue());
            tfRevision.getDocument().addDocumentListener(revisionListener);
            cbDescriptionRelation.removeActionListener(operatorListener);
            cbDescriptionRelation.setSelectedItem(new Short(
                    getDescriptionOperator()));
            cbDescriptionRelation.addActionListener(operatorListener);
            tfDescription.getDocument().removeDocumentListener(
                    descriptionListener);
            tfDescription.setText(getDescriptionValue());
            tfDescription.getDocument().addDocumentListener(
                    descriptionListener);
            cbCategoryRelation.removeActionListener(operatorListener);
            cbCategoryRelation.setSelectedItem(new Short(getCategoryOperator()));
            cbCategoryRelation.addActionListener(operatorListener);
            cbCategory.removeActionListener(categoryListener);
            cbCategory.setSelectedItem(getCategoryValue());
            cbCategory.addActionListener(categoryListener);
        }
    }

    /**
     * Returns the constraint attribute code used for names: six listed types use one code and
     * every other type uses the other.
     */
    private short getNameAttribute() {
        if ((getType() == BillOfMaterials.class) ||
            (getType() == LabelDesign.class) ||
            (getType() == Part.class) ||
            (getType() == ProcessBillOfMaterials.class) ||
            (getType() == ReportDataDefinition.class) ||
            (getType() == ReportDesign.class)) {
            return 9;
        } else {
            return 3;
        }
    }

    /**
     * Returns 0 for types without a revision field. The types with a nonzero code are exactly
     * those for which doTypeSelected shows the revision row.
     */
    private short getRevisionAttribute() {
        if (getType() == ActivitySet.class) {
            return 11;
        } else if (getType() == BillOfMaterials.class) {
            return 10;
        } else if (getType() == LabelDesign.class) {
            return 10;
        } else if (getType() == MasterRecipe.class) {
            return 12;
        } else if (getType() == Part.class) {
            return 10;
        } else if (getType() == ProcessBillOfMaterials.class) {
            return 10;
        } else if (getType() == ReportDataDefinition.class) {
            return 10;
        } else if (getType() == ReportDesign.class) {
            return 10;
        } else if (getType() == Route.class) {
            return 12;
        } else {
            return 0;
        }
    }

    private short getDescriptionAttribute() {
        return 5;
    }

    private short getCategoryAttribute() {
        return 6;
    }

    /**
     * With a delegate, the delegate reads the operator from the filter. Otherwise the operator
     * comes from the first constraint on the name attribute, or the default when there is none.
     */
    private short getNameOperator() {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            return support.getNameOperator(filter);
        } else {
            FilterSearchConstraint constraint = getConstraint(
                    getNameAttribute());
            return constraint != null ? constraint.getRelation()
                   : DEFAULT_NAME_OPERATOR;
        }
    }

    /**
     * Revision never goes through a delegate; it always reads the filter's own constraint.
     */
    private short getRevisionOperator() {
        FilterSearchConstraint constraint = getConstraint(getRevisionAttribute());
        return constraint != null ? constraint.getRelation()
               : DEFAULT_REVISION_OPERATOR;
    }

    private short getDescriptionOperator() {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            return support.getDescriptionOperator(filter);
        } else {
            FilterSearchConstraint constraint =
                    getConstraint(getDescriptionAttribute());
            return constraint != null ? constraint.getRelation()
                   : DEFAULT_DESCRIPTION_OPERATOR;
        }
    }

    private short getCategoryOperator() {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            return support.getCategoryOperator(filter);
        } else {
            FilterSearchConstraint constraint = getConstraint(
                    getCategoryAttribute());
            return constraint != null ? constraint.getRelation()
                   : DEFAULT_CATEGORY_OPERATOR;
        }
    }

    /**
     * Values are cast to String, so a constraint holding another value type would throw here.
     */
    private String getNameValue() {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            return support.getNameConstraint(filter);
        } else {
            FilterSearchConstraint constraint = getConstraint(
                    getNameAttribute());
            return constraint != null ? (String) (constraint.getValue()) : null;
        }
    }

    private String getRevisionValue() {
        FilterSearchConstraint constraint = getConstraint(getRevisionAttribute());
        return constraint != null ? (String) (constraint.getValue()) : null;
    }

    private String getCategoryValue() {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            return support.getCategoryConstraint(getFilter());
        } else {
            FilterSearchConstraint constraint = getConstraint(
                    getCategoryAttribute());
            return constraint != null ? (String) (constraint.getValue()) : null;
        }
    }

    private String getDescriptionValue() {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            return support.getDescriptionConstraint(getFilter());
        } else {
            FilterSearchConstraint constraint =
                    getConstraint(getDescriptionAttribute());
            return constraint != null ? (String) (constraint.getValue()) : null;
        }
    }

    /**
     * Expects a current filter and reads only the first constraint for the attribute. An empty
     * list is treated the same as null.
     */
    private FilterSearchConstraint getConstraint(final short attr) {
        FilterSearchConstraint constraint = null;
        List constraints = getFilter().getSearchBy(attr);
        if (constraints != null) {
            constraints = constraints.isEmpty() ? null : constraints;
            if (constraints != null) {
                constraint = (FilterSearchConstraint) (constraints.get(0));
            }
        }
        return constraint;
    }

    /**
     * Writes the name criterion either through the delegate or as a filter constraint; the other
     * for* methods follow the same split, except revision, which always uses the filter.
     */
    private void forName(short op, String name) {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            support.forName(getFilter(), op, name);
        } else {
            updateFilter(getNameAttribute(), op, name);
        }
    }

    private void forRevision(short op, String revision) {
        updateFilter(getRevisionAttribute(), op, revision);
    }

    private void forDescription(short op, String name) {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            support.forDescription(getFilter(), op, name);
        } else {
            updateFilter(getDescriptionAttribute(), op, name);
        }
    }

    private void forCategory(short op, String name) {
        ISetListSupport support =
                host.getDelegate(getType());
        if (support != null) {
            support.forCategory(getFilter(), op, name);
        } else {
            updateFilter(getCategoryAttribute(), op, name);
        }
    }

    /**
     * Ignores the change unless the combo's selected item is a Number; the selected operator and
     * the field text are then passed on together.
     */
    private void updateName() {
        Object obj = cbNameRelation.getSelectedItem();
        if (obj instanceof Number) {
            forName(((Number) obj).shortValue(), tfName.getText());
        }
    }

    private void updateRevision() {
        Object obj = cbRevisionRelation.getSelectedItem();
        if (obj instanceof Number) {
            forRevision(((Number) obj).shortValue(), tfRevision.getText());
        }
    }

    private void updateDescription() {
        Object obj = cbDescriptionRelation.getSelectedItem();
        if (obj instanceof Number) {
            forDescription(((Number) obj).shortValue(),
                    tfDescription.getText());
        }
    }

    /**
     * The category combo is editable, so the value can be typed text as well as one of the listed
     * categories.
     */
    private void updateCategory() {
        Object obj = cbCategoryRelation.getSelectedItem();
        if (obj instanceof Number) {
            forCategory(((Number) obj).shortValue(),
                    (String) (cbCategory.getSelectedItem()));
        }
    }

    /**
     * Drops every existing constraint for the attribute before adding, so one attribute holds at
     * most one constraint from this panel. An empty or null value only removes it; for example,
     * clearing the Name field removes the name criterion.
     */
    private void updateFilter(short attr, short op, String value) {
        getFilter().removeSearchBy(attr);
        if ((value != null) && (!value.isEmpty())) {
            getFilter().addSearchBy(attr, op, value);
        }
    }

    /**
     * The type combo's model holds Class objects; ComboBoxRenderer only changes how they are
     * displayed.
     */
    private Class getType() {
        return (Class) (cbTypes.getSelectedItem());
    }

    /**
     * Runs for every type combo action and when the constructor or setSelectedType calls it
     * directly.
     */
    private void doTypeSelected() {
        Class type = getType();
        // This list must stay in step with the nonzero cases of getRevisionAttribute; a type shown
        // here but missing there would write constraints under attribute 0.
        boolean enable = (type == ActivitySet.class) ||
                         (type == BillOfMaterials.class) ||
                         (type == LabelDesign.class) ||
                         (type == MasterRecipe.class) ||
                         (type == Part.class) ||
                         (type == ProcessBillOfMaterials.class) ||
                         (type == ReportDataDefinition.class) ||
                         (type == ReportDesign.class) ||
                         (type == Route.class);
        lRevision.setVisible(enable);
        cbRevisionRelation.setVisible(enable);
        tfRevision.setVisible(enable);
        // With no type, the fields and table keep their previous contents.
        if (type != null) {
            setFilter(getFilter(type));
            setObjects(mapResult.get(type));
        }
    }

    /**
     * Runs the current filter through the delegate when there is one, otherwise through
     * filter.exec(). The results are shown and cached for the type. Errors are dispatched to
     * EventLog, the previous rows remain, and the cursor is restored in finally.
     */
    private void doSearch() {
        Filter filter = getFilter();
        if (filter != null) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                List results =
                        (host.getDelegate(
                        getType())
                        != null) ? (host.getDelegate(
                        getType()).getObjects(
                        filter)) : filter.exec();
                setObjects(results);
                mapResult.put(getType(), results);
            } catch (Throwable t) {
                EventLog.dispatchException(t, SetListSelector.this,
                                           "doSearch(" + filter.getObjectType() + ")");
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Writes only rows that are not already ticked, and each write goes through setValueAt into
     * the shared selection list.
     */
    private void doSelectAll() {
        TableModelAdapter model = (TableModelAdapter) (table.getModel());
        for (int i = 0; (i < model.getRowCount()); i++) {
            if (!((Boolean) (model.getValueAt(i, 0))).booleanValue()) {
                model.setValueAt(new Boolean(true), i, 0);
                model.fireTableRowsUpdated(i, i);
            }
        }
    }

    /**
     * Flips every row. An object is ticked or unticked by identity with equals, so two equal rows
     * end up with the same state.
     */
    private void doInvertSelection() {
        TableModelAdapter model = (TableModelAdapter) (table.getModel());
        for (int i = 0; (i < model.getRowCount()); i++) {
            boolean invert = !((Boolean) (model.getValueAt(i, 0))).booleanValue();
            model.setValueAt(new Boolean(invert), i, 0);
            model.fireTableRowsUpdated(i, i);
        }
    }

    /**
     * Wires listeners and builds the layout. It runs before server and host are assigned, so the
     * renderers and listeners only reach them later, at paint or event time.
     */
    private void initForm() {
        cbTypes.setRenderer(new ComboBoxRenderer());
        cbTypes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                doTypeSelected();
            }
        });
        cbNameRelation.setModel(new DefaultComboBoxModel(OPERATORS));
        cbNameRelation.setRenderer(new RelationRenderer());
        cbNameRelation.addActionListener(operatorListener);
        cbRevisionRelation.setModel(new DefaultComboBoxModel(OPERATORS));
        cbRevisionRelation.setRenderer(new RelationRenderer());
        cbRevisionRelation.addActionListener(operatorListener);
        cbDescriptionRelation.setModel(new DefaultComboBoxModel(OPERATORS));
        cbDescriptionRelation.setRenderer(new RelationRenderer());
        cbDescriptionRelation.addActionListener(operatorListener);
        cbCategoryRelation.setModel(new DefaultComboBoxModel(OPERATORS));
        cbCategoryRelation.setRenderer(new RelationRenderer());
        cbCategoryRelation.addActionListener(operatorListener);
        tfName.getDocument().addDocumentListener(nameListener);
        tfRevision.getDocument().addDocumentListener(revisionListener);
        tfDescription.getDocument().addDocumentListener(descriptionListener);
        cbCategory.setEditable(true);
        cbCategory.addActionListener(categoryListener);
        table.setModel(new TableModelAdapter());
        // The checkbox column width is derived from the default row height at this point, before
        // the row height is set to 22 below.
        table.getColumnModel().getColumn(0).setMinWidth(table.getRowHeight());
        table.getColumnModel().getColumn(0).setMaxWidth(table.
                getRowHeight() * 2);
        table.setRowHeight(22);
        // Commits a pending checkbox edit when the table loses focus, so a click on Search or
        // another control does not leave it uncommitted.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        btnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                doSearch();
            }
        });
        btnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                doSelectAll();
            }
        });
        btnInvertSelection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                doInvertSelection();
            }
        });
        // Five rows by four columns. Column 0 holds labels, column 1 the relation combos, column 2
        // the fields, which take the extra width through weightx, and column 3 the buttons. Every
        // row except the first gets an 11-pixel top gap.
        GridBagConstraints[][] gbcs = new GridBagConstraints[5][4];
        for (int i = 0; (i < gbcs.length); i++) {
            for (int j = 0; (j < gbcs[i].length); j++) {
                int top = (i > 0) ? 11 : 0;
                gbcs[i][j] = new GridBagConstraints();
                gbcs[i][j].fill = GridBagConstraints.HORIZONTAL;
                gbcs[i][j].gridx = j;
                gbcs[i][j].gridy = i;
                if (j == 0) {
                    gbcs[i][j].insets = new Insets(top, 0, 0, 8);
                } else if (j == 1) {
                    gbcs[i][j].insets = new Insets(top, 0, 0, 11);
                } else if (j == 2) {
                    gbcs[i][j].weightx = 100;
                    gbcs[i][j].insets = new Insets(top, 0, 0, 0);
                } else if (j == 3) {
                    gbcs[i][j].insets = new Insets(top, 11, 0, 0);
                }
            }
        }
        // In the first row the type combo spans columns 1 and 2 and takes column 2's weight and
        // insets, since that row has no relation combo.
        gbcs[0][1].gridwidth = 2;
        gbcs[0][1].weightx = gbcs[0][2].weightx;
        gbcs[0][1].insets = gbcs[0][2].insets;
        JPanel pHead = new JPanel();
        pHead.setLayout(new GridBagLayout());
        pHead.add(new JLabel("Type", SwingConstants.RIGHT), gbcs[0][0]);
        pHead.add(cbTypes, gbcs[0][1]);
        pHead.add(btnSearch, gbcs[0][3]);
        pHead.add(new JLabel("Name", SwingConstants.RIGHT), gbcs[1][0]);
        pHead.add(cbNameRelation, gbcs[1][1]);
        pHead.add(tfName, gbcs[1][2]);
        pHead.add(lRevision, gbcs[2][0]);
        pHead.add(cbRevisionRelation, gbcs[2][1]);
        pHead.add(tfRevision, gbcs[2][2]);
        pHead.add(new JLabel("Description", SwingConstants.RIGHT), gbcs[3][0]);
        pHead.add(cbDescriptionRelation, gbcs[3][1]);
        pHead.add(tfDescription, gbcs[3][2]);
        pHead.add(btnSelectAll, gbcs[3][3]);
        pHead.add(new JLabel("Category", SwingConstants.RIGHT), gbcs[4][0]);
        pHead.add(cbCategoryRelation, gbcs[4][1]);
        pHead.add(cbCategory, gbcs[4][2]);
        pHead.add(btnInvertSelection, gbcs[4][3]);
        JPanel body = new JPanel();
        body.setLayout(new BorderLayout());
        body.add(new JScrollPane(table), BorderLayout.CENTER);
        this.setLayout(new BorderLayout(0, 11));
        this.add(pHead, BorderLayout.NORTH);
        this.add(body, BorderLayout.CENTER);
    }

    /**
     * Table view over objects, with a checkbox column backed by the selection list followed by
     * three text columns.
     */
    class TableModelAdapter extends AbstractTableModel {
        /**
         * The header names of the text columns are also the property names read by reflection, so
         * "name" calls getName or isName on objects that have no delegate.
         */
        String[] columns = new String[]{"", "name", "description", "category"};

        public boolean isCellEditable(int row, int col) {
            return col == 0;
        }

        public Class getColumnClass(int col) {
            return col == 0 ? Boolean.class : String.class;
        }

        public int getColumnCount() {
            return columns.length;
        }

        public String getColumnName(int col) {
            return columns[col];
        }

        public int getRowCount() {
            return getObjectCount();
        }

        /**
         * The delegate is looked up from each object's own class, so per-row delegates can differ
         * from the selected type's delegate.
         */
        public Object getValueAt(int row, int col) {
            Object obj = getObject(row);
            ISetListSupport support = (obj != null) ?
                                      host.getDelegate(
                    obj.getClass()) : null;
            switch (col) {
                case 0:
                    return isSelected(obj) ? Boolean.TRUE : Boolean.FALSE;
                case 1:
                    return support != null ? support.getNameValue(obj)
                           : getValue(getColumnName(col), obj);
                case 2:
                    return support != null ? support.getDescriptionValue(obj)
                           : getValue(getColumnName(col), obj);
                case 3:
                    return support != null ? support.getCategoryValue(obj)
                           : getValue(getColumnName(col), obj);
                default:
                    return null;
            }
        }

        /**
         * Only column 0 is editable, and the edit goes to setSelected; the other columns have no
         * effect.
         */
        public void setValueAt(Object value, int row, int col) {
            Object obj = getObject(row);
            switch (col) {
                case 0:
                    if (value instanceof Boolean) {
                        setSelected(obj, ((Boolean) value).booleanValue());
                    }
                default:

            }
        }
    }

    /**
     * Shows the operator code's text from FilterCriteriaUtil, resolved through the server; it
     * assumes every item is a Short.
     */
    class RelationRenderer extends JLabel implements ListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object obj,
                                                      int index, boolean isSelected, boolean cellHasFocus) {
            setText(FilterCriteriaUtil.getCriteria((Short) obj, server));
            return this;
        }
    }

    /**
     * Renders Class items by the host's display name and passes anything else through unchanged.
     */
    class ComboBoxRenderer extends BasicComboBoxRenderer {
        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index, boolean isSelected, boolean arg4) {
            if (value instanceof Class) {
                value = getDisplayName((Class) value);
            }

            return super.getListCellRendererComponent(list, value, index,
                    isSelected, arg4);
        }
    }
}
