// Stand-in of the host platform: a grid (a JTable) of text cells, cell objects and cell controls
// (Edit, ComboBox, CheckBox), with a row object per row; columns are ColumnDefinitions and may be
// bound to a property of the row objects (setItems). The native component is a JPanel holding a
// body panel whose first child holds the header panel, and the two scroll bars.
// Fires "rowSelected", "cellSelected" and "cellChanged" (its argument a CellEvent) and "doubleClick".
package com.allevia.compatibility.ui.grid;

import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.CheckBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class DsGrid extends CControl {
    private final List<Row> rows = new ArrayList<Row>();
    private final List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
    private final List<CellEventHandler> cellHandlers = new ArrayList<CellEventHandler>();
    private final Model model = new Model();
    private final JTable table = new JTable(model);
    private final JPanel mainPanel = new JPanel(new BorderLayout());
    private final JPanel body = new JPanel(new BorderLayout());
    private final JPanel view = new JPanel(new BorderLayout());
    private final JPanel headerPanel = new JPanel(new BorderLayout());
    private final JViewport headerViewport = new JViewport();
    private final JViewport tableViewport = new JViewport();
    private final JScrollBar vBar = new JScrollBar(JScrollBar.VERTICAL);
    private final JScrollBar hBar = new JScrollBar(JScrollBar.HORIZONTAL);
    private String boundClassType;
    private boolean editingSupport = false;
    private boolean showHeader = true;
    private int lastRow = -1, lastColumn = -1, updating = 0;

    public DsGrid() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setDefaultRenderer(Object.class, new Renderer());
        table.setDefaultEditor(Object.class, new Editor());
        headerViewport.setView(table.getTableHeader());
        headerPanel.add(headerViewport, BorderLayout.CENTER);
        view.add(headerPanel, BorderLayout.NORTH);
        tableViewport.setView(table);
        view.add(tableViewport, BorderLayout.CENTER);
        body.add(view, BorderLayout.CENTER);
        body.add(vBar, BorderLayout.EAST);
        body.add(hBar, BorderLayout.SOUTH);
        mainPanel.add(body, BorderLayout.CENTER);
        tableViewport.addChangeListener(e -> syncBars());
        vBar.addAdjustmentListener(e -> tableViewport.setViewPosition(new Point(hBar.getValue(), vBar.getValue())));
        // the wheel over the rows scrolls them as the bar does; with no bar it goes on to what holds the grid
        tableViewport.addMouseWheelListener(e -> {
            if (vBar.isVisible()) vBar.setValue(vBar.getValue() + e.getUnitsToScroll() * vBar.getUnitIncrement());
            else mainPanel.getParent().dispatchEvent(SwingUtilities.convertMouseEvent(tableViewport, e, mainPanel.getParent()));
        });
        hBar.addAdjustmentListener(e -> {
            tableViewport.setViewPosition(new Point(hBar.getValue(), vBar.getValue()));
            headerViewport.setViewPosition(new Point(hBar.getValue(), 0));
        });
        table.getSelectionModel().addListSelectionListener(e -> { if (!e.getValueIsAdjusting()) selectionChanged(); });
        table.getColumnModel().getSelectionModel().addListSelectionListener(e -> { if (!e.getValueIsAdjusting()) selectionChanged(); });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) fire("doubleClick", "row", table.getSelectedRow());
            }
        });
    }

    private void syncBars() {
        Dimension size = table.getPreferredSize(), extent = tableViewport.getExtentSize();
        Point p = tableViewport.getViewPosition();
        vBar.setValues(p.y, extent.height, 0, Math.max(size.height, extent.height));
        hBar.setValues(p.x, extent.width, 0, Math.max(size.width, extent.width));
        vBar.setVisible(size.height > extent.height);
        hBar.setVisible(size.width > extent.width);
        vBar.setUnitIncrement(table.getRowHeight());
        headerViewport.setViewPosition(new Point(p.x, 0));
    }

    private void selectionChanged() {
        if (updating > 0) return;
        int row = table.getSelectedRow(), column = table.getSelectedColumn();
        boolean rowChanged = row != lastRow;
        if (rowChanged) {
            lastRow = row;
            fire("rowSelected", "row", row);
        }
        if (column != lastColumn || rowChanged) {
            lastColumn = column;
            if (row >= 0 && column >= 0) fire("cellSelected", "cellEvent", new CellEvent(this, row, column, null, getCellText(row, column)));
        }
        lastColumn = column;
    }

    public Object getNativeComponent() { return mainPanel; }
    protected JComponent inner() { return table; }
    public JTable getJTable() { return table; }
    public String getBaseName() { return "dsGrid"; }
    public String[] getEvents() { return new String[] { "rowSelected", "cellSelected", "cellChanged", "doubleClick" }; }
    protected void setFont_(Font font) { table.setFont(font); }

    // ---- columns ----------------------------------------------------------------------------------
    public int getNumberOfColumns() { return columns.size(); }
    public void setNumberOfColumns(int n) {
        while (columns.size() > n) columns.remove(columns.size() - 1);
        while (columns.size() < n) columns.add(new ColumnDefinition());
        columnsChanged();
    }
    public void setColumnDefinitions(ColumnDefinition[] defs) {
        columns.clear();
        for (ColumnDefinition d : defs) columns.add(d);
        columnsChanged();
    }
    public ColumnDefinition getColumn(int index) { return columns.get(index); }
    public int getColumnWidth(int index) { return columns.get(index).getWidth(); }
    public void setColumnWidth(int width) { for (ColumnDefinition c : columns) c.setWidth(width); }
    public void setMinColumnWidth(int width) { for (ColumnDefinition c : columns) c.setMinWidth(width); }

    void columnsChanged() {
        model.fireTableStructureChanged();
        for (int i = 0; i < columns.size() && i < table.getColumnCount(); i++) {
            ColumnDefinition d = columns.get(i);
            d.grid = this;
            TableColumn tc = table.getColumnModel().getColumn(i);
            tc.setHeaderValue(d.getHeading());
            tc.setMinWidth(d.getVisible() ? Math.min(d.getMinWidth(), d.getWidth()) : 0);
            tc.setMaxWidth(d.getVisible() ? Math.max(d.getMaxWidth(), d.getWidth()) : 0);
            tc.setPreferredWidth(d.getWidth());
            tc.setWidth(d.getWidth());
        }
        table.getTableHeader().repaint();
    }

    /** Sets each visible column as wide as its widest text. */
    public void resizeColumnsToFit() { resizeColumnsToFit(4); }
    public void resizeColumnsToFit(int padding) {
        for (int c = 0; c < columns.size(); c++) {
            ColumnDefinition d = columns.get(c);
            if (!d.getVisible()) continue;
            int w = table.getFontMetrics(table.getFont()).stringWidth(d.getHeading()) + 16;
            for (int r = 0; r < rows.size(); r++) {
                Component comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                w = Math.max(w, comp.getPreferredSize().width + padding);
            }
            d.setWidth(Math.max(w, d.getMinWidth()));
        }
    }

    // ---- rows and cells ---------------------------------------------------------------------------
    public int getNumberOfRows() { return rows.size(); }
    public void setNumberOfRows(int n) {
        updating++;
        try {
            if (table.isEditing()) table.getCellEditor().cancelCellEditing();
            while (rows.size() > n) rows.remove(rows.size() - 1);
            while (rows.size() < n) {
                rows.add(new Row());
                for (int c = 0; c < columns.size(); c++) {
                    if (columns.get(c).getControlType() != null) rows.get(rows.size() - 1).cell(c).control = newControl(columns.get(c).getControlType());
                }
            }
            model.fireTableDataChanged();
        } finally {
            updating--;
        }
        lastRow = table.getSelectedRow();
    }
    /** The row, or null past the last one. */
    public Row getRow(int row) { return row < 0 || row >= rows.size() ? null : rows.get(row); }
    /** A new cell control of a column's control type (a widget's class name in com.allevia.compatibility.ui: "ComboBox", "Edit" ..., or "SmartEdit"). */
    private CControl newControl(String type) {
        try {
            String name = type.contains(".") ? type : "SmartEdit".equals(type) ? "com.talvaria.smartedit.SmartEdit" : "com.allevia.compatibility.ui." + type;
            return (CControl) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            com.allevia.core.eventlog.EventLog.logException(e, this, "cell control " + type);
            return null;
        }
    }
    /** The row, adding rows up to it when it is past the end (setting a cell of the next row adds it). */
    private Row rowAt(int row) {
        if (row >= rows.size()) setNumberOfRows(row + 1);
        return rows.get(row);
    }
    /** Adds a row for the item; each bound column shows the item's property of its bound name. */
    public void addItem(Object item) {
        int r = rows.size();
        rowAt(r).rowObject = item;
        for (int c = 0; c < columns.size(); c++) {
            String prop = columns.get(c).getBoundObjectPropName();
            if (prop != null) {
                Object v = property(item, prop);
                rows.get(r).cell(c).text = v == null ? null : v.toString();
            }
        }
        model.fireTableRowsUpdated(r, r);
    }
    public void clearGrid() { setNumberOfRows(0); }
    public void resetGrid() { setNumberOfRows(0); setNumberOfColumns(0); }
    public void deleteGridRow(int row) {
        updating++;
        try {
            if (table.isEditing()) table.getCellEditor().cancelCellEditing();
            rows.remove(row);
            model.fireTableRowsDeleted(row, row);
        } finally {
            updating--;
        }
        selectionChanged();
    }
    public void beginUpdate() { updating++; }
    public void endUpdate() { updating--; model.fireTableDataChanged(); }
    public void refresh() { model.fireTableDataChanged(); }

    /** The text of the selected cell (null when none is selected). */
    public String getCellText() {
        int r = table.getSelectedRow(), c = table.getSelectedColumn();
        return r < 0 || r >= rows.size() ? null : getCellText(r, Math.max(c, 0));
    }
    public String getCellText(int row, int column) {
        Row.Cell c = rows.get(row).cell(column);
        if (c.control != null) return c.control.getText() != null ? c.control.getText() : controlValue(c.control);
        return c.text;
    }
    private static String controlValue(CControl control) {
        if (control instanceof CheckBox) return String.valueOf(((CheckBox) control).getChecked());
        return null;
    }
    public void setCellText(int row, int column, Object text) {
        Row.Cell cell = rowAt(row).cell(column);
        cell.text = text == null ? null : text.toString();
        if (cell.control != null) cell.control.setText(cell.text);
        model.fireTableCellUpdated(row, column);
    }
    public void setCellText(int row, int column, int value) { setCellText(row, column, (Object) Integer.valueOf(value)); }
    public String getCellValue(int row, int column) { return getCellText(row, column); }
    public void setCellValue(int row, int column, String value) { setCellText(row, column, value); }
    public Object getCellObject(int row, int column) { return rows.get(row).cell(column).object; }
    public void setCellObject(int row, int column, Object object) { setCellObject(row, column, object, false); }
    /** Keeps an object with the cell; with showText its text is shown. */
    public void setCellObject(int row, int column, Object object, boolean showText) {
        rowAt(row).cell(column).object = object;
        if (showText) setCellText(row, column, object);
    }
    public CControl getCellControl(int row, int column) { return rows.get(row).cell(column).control; }
    public void setCellControl(int row, int column, CControl control) {
        rowAt(row).cell(column).control = control;
        if (control != null) {
            control.addCComponentEventListener(e -> {
                if (("click".equals(e.getEvent()) || "selectedIndexChanged".equals(e.getEvent()) || "valueChanged".equals(e.getEvent())) && table.isEditing()) {
                    table.getCellEditor().stopCellEditing();
                }
                return null;
            });
        }
        model.fireTableCellUpdated(row, column);
    }
    public void setCellImage(int row, int column, ImageIcon image, int align) {
        rows.get(row).cell(column).image = image;
        model.fireTableCellUpdated(row, column);
    }
    public void setCellBackColor(int row, int column, java.awt.Color color) {
        rows.get(row).cell(column).back = color;
        model.fireTableCellUpdated(row, column);
    }
    public void setCellForeColor(int row, int column, java.awt.Color color) {
        rowAt(row).cell(column).fore = color;
        model.fireTableCellUpdated(row, column);
    }
    public void setCellSelectable(int row, int column, boolean selectable) { rows.get(row).cell(column).selectable = selectable; }
    public Object getRowObject(int row) { return row < 0 || row >= rows.size() ? null : rows.get(row).rowObject; }
    /** On a grid bound to a class (setBoundClassType) the bound columns show the object's properties. */
    public void setRowObject(int row, Object object) {
        rowAt(row).rowObject = object;
        if (boundClassType == null || object == null) return;
        for (int c = 0; c < columns.size(); c++) {
            Object v = columns.get(c).getBoundObjectPropName() == null ? null : property(object, columns.get(c).getBoundObjectPropName());
            if (v != null) setCellText(row, c, v);
        }
    }
    public int getRowHeight(int row) { return table.getRowHeight(row); }
    public void setRowHeight(int height) { table.setRowHeight(height); }

    /** Rows for the items; each bound column shows the item's property of its bound name. */
    public void setItems(Collection<?> items) {
        setNumberOfRows(0);
        setNumberOfRows(items == null ? 0 : items.size());
        int r = 0;
        if (items != null) for (Object item : items) {
            rows.get(r).rowObject = item;
            for (int c = 0; c < columns.size(); c++) {
                String prop = columns.get(c).getBoundObjectPropName();
                if (prop != null) {
                    Object v = property(item, prop);
                    Row.Cell cell = rows.get(r).cell(c);
                    cell.text = v == null ? null : v.toString();
                    if (cell.control != null) cell.control.setText(cell.text);
                }
            }
            r++;
        }
        model.fireTableDataChanged();
    }
    private static Object property(Object item, String prop) {
        String cap = Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
        for (String getter : new String[] { "get" + cap, "is" + cap, prop }) {
            try {
                Method m = item.getClass().getMethod(getter);
                return m.invoke(item);
            } catch (ReflectiveOperationException e) {
                // try the next form
            }
        }
        return null;
    }
    public String getBoundClassType() { return boundClassType; }
    public void setBoundClassType(String className) { boundClassType = className; }

    /** Sorts the rows by the text of a column. */
    public void sort(int column, int unused, boolean ascending) {
        Comparator<Row> byText = Comparator.comparing(r -> {
            String t = r.cells.size() > column ? r.cells.get(column).text : null;
            return t == null ? "" : t.toLowerCase();
        });
        rows.sort(ascending ? byText : byText.reversed());
        model.fireTableDataChanged();
    }

    // ---- selection ---------------------------------------------------------------------------------
    public int getSelectedRow() { return table.getSelectedRow(); }
    public void setSelectedRow(int row) {
        if (row < 0 || row >= rows.size()) table.clearSelection();
        else {
            table.setRowSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }
    public int getSelectedRowCount() { return table.getSelectedRowCount(); }
    public int[] getSelectedRows() { return table.getSelectedRows(); }
    public Object getSelectedRowObject() { return getRowObject(table.getSelectedRow()); }
    /** The row (x) and column (y) of the selected cell. */
    public SelectedCell getSelectedCell() { return new SelectedCell(table.getSelectedRow(), table.getSelectedColumn()); }
    public void setSelectedCell(int row, int column) { table.changeSelection(row, column, false, false); }
    public void setAllowRowsSelection(boolean multiple) {
        table.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }
    public void setAllowRowSelection(boolean allow) { table.setRowSelectionAllowed(allow); }
    public void setAllowCellSelection(boolean allow) { table.setCellSelectionEnabled(allow); if (!allow) table.setRowSelectionAllowed(true); }

    // ---- look --------------------------------------------------------------------------------------
    public boolean getShowHeader() { return showHeader; }
    public void setShowHeader(boolean show) { showHeader = show; headerPanel.setVisible(show); }
    public int getHeaderHeight() { return table.getTableHeader().getPreferredSize().height; }
    public void setHeaderHeight(int height) { table.getTableHeader().setPreferredSize(new Dimension(0, height)); }
    public void setHeaderFont(Font font) { table.getTableHeader().setFont(font); }
    public void setGridTextFont(Font font) { table.setFont(font); }
    public void setShowHorizontalLines(boolean show) { table.setShowHorizontalLines(show); }
    public void setVerticalLines(boolean show) { table.setShowVerticalLines(show); }
    public void setLineColor(java.awt.Color color) { table.setGridColor(color); }
    public void setRowSelectBackgroundColor(java.awt.Color color) { table.setSelectionBackground(color); }
    public void setCellSelectionBackground(java.awt.Color color) { table.setSelectionBackground(color); }
    public void setCellSelectionForeground(java.awt.Color color) { table.setSelectionForeground(color); }
    public void setCellSelectionBorder(java.awt.Color color) { }
    public void setRowSelectBorder(boolean border) { }
    public void setRowSelectFont(Font font) { }
    public void setAlternateRowColors(boolean alternate) { }
    public void setAlternateColor(java.awt.Color color) { }
    public void setBooleanTrueText(String text) { }
    public void setBooleanFalseText(String text) { }
    public void setColumnAutoSort(boolean autoSort) { }
    public void setAllowColumnSizing(boolean allow) { table.getTableHeader().setResizingAllowed(allow); }
    public void setAllowRowSizing(boolean allow) { }
    public void setEditingSupport(boolean editing) { editingSupport = editing; }
    public void setBorderStyle(int style) { }

    // ---- cell changes ------------------------------------------------------------------------------
    public void addOnCellChanged(CellEventHandler handler) { cellHandlers.add(handler); }
    private final List<GridEventHandler> paintHandlers = new ArrayList<GridEventHandler>();
    /** The handler may replace the content a cell shows each time it is painted. */
    public void addOnPaintCell(GridEventHandler handler) { paintHandlers.add(handler); }
    /** The first row whose cell of the column has the text, -1 for none. */
    public int findRow(int column, String text) {
        for (int r = 0; r < rows.size(); r++) if (text != null && text.equals(getCellText(r, column))) return r;
        return -1;
    }

    private void cellChanged(int row, int column, String oldValue, String newValue) {
        CellEvent e = new CellEvent(this, row, column, oldValue, newValue);
        fire("cellChanged", "cellEvent", e);
        for (CellEventHandler h : new ArrayList<CellEventHandler>(cellHandlers)) h.dispatch(e);
    }

    private final class Model extends AbstractTableModel {
        public int getRowCount() { return rows.size(); }
        public int getColumnCount() { return columns.size(); }
        public String getColumnName(int c) { return columns.get(c).getHeading(); }
        public Object getValueAt(int r, int c) { return rows.get(r).cell(c); }
        public boolean isCellEditable(int r, int c) {
            Row.Cell cell = rows.get(r).cell(c);
            return getEnabled() && cell.selectable && (cell.control != null || editingSupport);
        }
        public void setValueAt(Object value, int r, int c) {
            Row.Cell cell = rows.get(r).cell(c);
            String old = cell.control != null ? null : cell.text;
            if (cell.control == null) cell.text = value == null ? null : value.toString();
            cellChanged(r, c, old, getCellText(r, c));
        }
    }

    private final class Renderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int r, int c) {
            Row.Cell cell = (Row.Cell) value;
            if (cell.control != null) return cell.control.getJComponent();
            Object content = cell.text;
            if (!paintHandlers.isEmpty()) {
                GridEvent e = new GridEvent(DsGrid.this, r, c, content);
                for (GridEventHandler h : paintHandlers) h.dispatch(e);
                content = e.getContent();
            }
            super.getTableCellRendererComponent(t, content, selected, focus, r, c);
            setIcon(cell.image);
            if (!selected) setBackground(cell.back != null ? cell.back : t.getBackground());
            if (!selected) setForeground(cell.fore != null ? cell.fore : t.getForeground());
            return this;
        }
    }

    private final class Editor extends AbstractCellEditor implements TableCellEditor {
        private final javax.swing.JTextField field = new javax.swing.JTextField();
        private Row.Cell cell;

        public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int r, int c) {
            cell = (Row.Cell) value;
            if (cell.control != null) return cell.control.getJComponent();
            field.setText(cell.text);
            return field;
        }
        public Object getCellEditorValue() { return cell != null && cell.control == null ? field.getText() : null; }
    }

    public void setCellValue(int row, int column, Object value) { setCellText(row, column, value); }
    public void setRowSelectColor(java.awt.Color color) { table.setSelectionBackground(color); }
    public void setGridTextColor(java.awt.Color color) { table.setForeground(color); }
    public void setColumnHeaderBackground(java.awt.Color color) { table.getTableHeader().setBackground(color); }
    public void setRowSelectBorderColor(java.awt.Color color) { }
    public void setCellBackColorWarning(java.awt.Color color) { }
    public void setCellBackColorError(java.awt.Color color) { }
    public void setColumnHeaderBorderEffect(int effect) { }
    public void setHeaderVerticalAlignment(int alignment) { }
    public void setShowReadOnly(boolean show) { }
    public void setPasteSpecial(boolean pasteSpecial) { }
    public void setBackgroundImageHolder(com.allevia.plantops.swing.ImageHolder image) { }
    public void setCellTime(int row, int column, com.allevia.compatibility.ui.Time time) { setCellText(row, column, time == null ? "" : time.toString()); }
}
