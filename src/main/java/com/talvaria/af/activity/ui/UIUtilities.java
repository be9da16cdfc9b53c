/*
 * Static helpers for a component UI layer built on Swing, with no fields and so no shared state.
 * They load image resources and class icons and resolve localized messages with MessageFormat.
 * They also apply fixed preferred sizes and table and tree styling, and lay out panels as grids
 * sized from their children. Grid hit-testing (getRowAtY, getColumnSelected) and the table header
 * listener work by casting and indexing into the grid's native Swing component tree through the
 * private getters, which log and return null when that tree has a different shape.
 */
package com.talvaria.af.activity.ui;

import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.MessagesHolder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.swing.GridLayout2;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.af.activity.ui.constants.UIConstants;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class UIUtilities {
	/**
	 * Reads the whole resource into memory in 4096-byte chunks and wraps the bytes in an
	 * ImageHolder, using the resource URL's path as the description when it resolves. A missing
	 * resource makes getResourceAsStream return null, so the first read throws; that, like any
	 * other failure, is logged and the method returns null.
	 */
	public static ImageHolder getImage(Class<?> clazz, String fileName) {
		try {
			InputStream input = clazz.getResourceAsStream(fileName);
			DataInputStream dataInput = new DataInputStream(input);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int bytesRead;

			while ((bytesRead = dataInput.read(chunk)) != -1) {
				bos.write(chunk, 0, bytesRead);
			}

			input.close();
			dataInput.close();

			bos.flush();
			ImageHolder image = new ImageHolder(bos.toByteArray());
			bos.close();

			URL url = clazz.getResource(fileName);
			if (url != null) {
				image.setDescription(url.getPath());
			}

			return image;
		} catch (Throwable ex) {
			EventLog.logException(ex, UIUtilities.class, "getImage(" + clazz.getName() + ", " + fileName + ")");
		}

		return null;
	}

	/**
	 * Asks the default FoundationController for the class image, ignoring any error it throws,
	 * then falls back to IconFactory's folder or default image. Any Icon that is not an ImageIcon
	 * yields null.
	 */
	public static ImageIcon getImage(Class<?> cls, boolean folder) {
		Icon image = null;
		try {
			FoundationController controller = FoundationController.getDefaultInstance();
			if (controller != null) {
				image = controller.getClassImage(cls, folder);
			}
		} catch (Throwable t) {
		}

		if (image == null) {
			if (folder) {
				image = IconFactory.getFolderImage(cls);
			} else {
				image = IconFactory.getDefaultImage(cls);
			}
		}

		return image instanceof ImageIcon ? (ImageIcon) image : null;
	}

	/**
	 * Looks the id up in the given messages and falls back to defaultText when there are no
	 * messages or no value. Formatting happens only when args are given, e.g. text "{0} rows" with
	 * args 5 gives "5 rows"; with no args the text is returned unformatted, braces and quotes
	 * included.
	 */
	public static String getMessage(DsMessages messages, String messageId, String defaultText, Object... args) {
		String text = null;

		if (messages != null) {
			text = messages.getValue(messageId);
		}

		if (text == null) {
			text = defaultText;
		}

		if (args != null && args.length > 0) {
			return MessageFormat.format(text, args);
		}

		return text;
	}

	/**
	 * Works like the DsMessages overload but takes the messages from the control; unlike
	 * getMessageIdHolder it does not check the control or its MessagesHolder for null.
	 */
	public static String getMessage(CControl control, String messageId, String defaultText, Object... args) {
		String text = null;

		DsMessages messages = control.getMessages().getDsMessages();
		if (messages != null) {
			text = messages.getValue(messageId);
		}

		if (text == null) {
			text = defaultText;
		}

		if (args != null && args.length > 0) {
			return MessageFormat.format(text, args);
		}

		return text;
	}

	
	/**
	 * Changes the control's own MessagesHolder in place and returns that same instance, so the new
	 * messages name also applies to the control.
	 */
	public static MessagesHolder getMessagesHolder(CControl control, String messagesName) {
		MessagesHolder holder = control.getMessages();
		holder.setMessagesName(messagesName);

		return holder;
	}

	
	/**
	 * Creates a fresh holder; the messages name is copied only when a control with a
	 * MessagesHolder is given, otherwise only the id is set.
	 */
	public static MessageIdHolder getMessageIdHolder(CControl control, String messageId) {
		MessageIdHolder holder = new MessageIdHolder();
		holder.setMessageId(messageId);
		if ((control != null) && (control.getMessages() != null)) {
			holder.setMessagesName(control.getMessages().getMessagesName());
		}

		return holder;
	}

	/**
	 * Any cast or index mismatch in the native tree is logged and yields null; initTableLaF then
	 * adds no header listener.
	 */
	private static JPanel getHeaderPanel(DsGrid table) {
		try {
			// walks the fixed Swing hierarchy of the native grid down to its header panel
			JPanel mainPanel = (JPanel) table.getNativeComponent();
			return (JPanel) ((JPanel) ((JPanel) mainPanel.getComponent(0)).getComponents()[0]).getComponent(0);
		} catch (Throwable t) {
			EventLog.logException(t, UIUtilities.class, "getHeaderPanel(...)");
		}

		return null;
	}

	/**
	 * Returns the first JScrollBar among the direct children of the native panel's first child, or
	 * null if there is none.
	 */
	private static JScrollBar getVScrollBar(DsGrid table) {
		try {
			JPanel mainPanel = (JPanel) table.getNativeComponent();
			Component[] components = ((JPanel) mainPanel.getComponent(0)).getComponents();
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof JScrollBar) {
					return (JScrollBar) components[i];
				}
			}
		} catch (Throwable t) {
			EventLog.logException(t, UIUtilities.class, "getVScrollBar(...)");
		}

		return null;
	}

	/**
	 * Expects the third child of that inner panel to be a JPanel whose first child is the
	 * horizontal bar. If either check fails it returns null; fewer than three children throws,
	 * which is logged.
	 */
	private static JScrollBar getHScrollBar(DsGrid table) {
		try {

			JPanel mainPanel = (JPanel) table.getNativeComponent();
			Component[] components = ((JPanel) mainPanel.getComponent(0)).getComponents();
			if (!(components[2] instanceof JPanel)) {
				return null;
			}
			Component[] components2 = ((JPanel) components[2]).getComponents();

			if (!(components2[0] instanceof JScrollBar)) {
				return null;
			}
			return (JScrollBar) components2[0];
		} catch (Throwable t) {
			EventLog.logException(t, UIUtilities.class, "getHScrollBar(...)");
		}

		return null;
	}

	/**
	 * Turns a view y into a content y: it subtracts the header height when the header shows and
	 * adds the vertical scroll offset, then subtracts row heights until y fits. Example: header
	 * 24, y 80, no scroll, 24-pixel rows: 56 becomes 32 after row 0, then 8 after row 1, so row 2.
	 * A y exactly on a row's bottom edge belongs to that row, and a y past the last row returns
	 * the row count.
	 */
	public static int getRowAtY(DsGrid table, int y) {
		int row;

		if (table.getShowHeader()) {
			y -= table.getHeaderHeight();
		}

		JScrollBar scr = getVScrollBar(table);
		if ((scr != null) && (scr.isVisible())) {
			y += scr.getValue();
		}

		for (row = 0; row < table.getNumberOfRows(); row++) {
			int height = table.getRowHeight(row);
			if (y <= height) {
				break;
			} else {
				y -= height;
			}
		}

		return row;
	}

	/**
	 * Adds the horizontal scroll offset, then walks the columns; hidden columns take no space but
	 * still count in the returned index. A column owns the range (x1, x2], so with widths 50 and
	 * 80, x 60 gives 1 and x 50 gives 0. An x of 0 or less, or past the last edge, gives -1.
	 */
	public static int getColumnSelected(DsGrid table, int xpos) {
		int col;
		int x1 = 0;
		int x2;
		boolean found = false;
		JScrollBar scr = getHScrollBar(table);
		if ((scr != null) && (scr.isVisible())) {
			xpos += scr.getValue();
		}

		for (col = 0; col != table.getNumberOfColumns(); col++) {
			if (table.getColumn(col).getVisible()) {
				x2 = x1 + table.getColumn(col).getWidth();
				if (xpos > x1 && xpos <= x2) {
					found = true;
					break;
				}
				x1 = x2;
			}
		}

		return (col == table.getNumberOfColumns() && !found) ? -1 : col;
	}

	
	/**
	 * Sums the column widths plus 3 per column and 3 more, e.g. widths 100 and 50 give 159. With
	 * no columns the sum is 3, so the grid's own width is returned.
	 */
	public static int getGridCurrentWidth(DsGrid grid) {
		int i = 0, width = 0;

		for (i = 0; i < grid.getNumberOfColumns(); i++) {
			width += grid.getColumnWidth(i);
			width += 3;
		}
		width += 3;

		return width > 3 ? width : grid.getWidth();
	}

	
	/**
	 * Takes the Swing basic preferred size for the button's text and icon gap and adds 12 pixels
	 * of width. The height of the current preferred size is kept.
	 */
	public static void resizeButtonToFit(FlatButton button) {
		AbstractButton nativeButton = (AbstractButton) button.getNativeComponent();
		Dimension dim = BasicGraphicsUtils.getPreferredButtonSize(nativeButton, button.getIconTextGap());
		button.setPreferredSize(new Dimension(dim.width + 12, button.getPreferredSize().height));
	}

	
	public static void initComboBoxEditLaF(ComboBox combo) {
		combo.setPreferredSize(new Dimension(200, 25));
	}

	
	public static void initEditLaF(Edit edit, boolean multiline) {
		if (multiline) {
			edit.setPreferredSize(new Dimension(200, 50));
		} else {
			edit.setPreferredSize(new Dimension(200, 25));
		}
	}

	
	public static void initListBoxEditLaF(ListBox listbox) {
		listbox.setPreferredSize(new Dimension(200, 50));
	}

	
	public static void initCheckBoxLaF(FlatCheckBox check) {
		JCheckBox checkbox = (JCheckBox) check.getNativeComponent();
		Dimension sz = checkbox.getUI().getPreferredSize(checkbox);
		// Width comes from the checkbox UI's preferred size, or 200 when that is null; height is
		// always 25.
		check.setPreferredSize(new Dimension(sz != null ? sz.width : 200, 25));
	}

	
	/**
	 * A visible label gets its UI preferred width plus 8. Only West and East placements then widen
	 * the whole edit to 200 + label width + 5; other placements with a visible label keep their
	 * preferred size.
	 */
	public static void initSmartEditLaF(SmartEdit edit) {
		if (edit.getLabelVisible()) {
			edit.setLabelWidth(edit.getLabel().getUI().getPreferredSize(edit.getLabel()).width + 8);
			if ("West".equals(edit.getComponentsLocation())
					|| "East".equals(edit.getComponentsLocation())) {
				edit.setPreferredSize(new Dimension(200 + edit.getLabelWidth() + 5, 25));
			}
		} else {
			edit.setPreferredSize(new Dimension(200, 25));
		}
	}

	
	public static void initTableLaF(final DsGrid target) {
		target.setAlternateRowColors(true);
		target.setAlternateColor(UIConstants.TABLE_ROW_ALTERNATE_BACKGROUND);
		target.setCellSelectionBackground(UIConstants.TABLE_CELL_SELECTION_BACKGROUND);
		target.setCellSelectionForeground(UIConstants.TABLE_CELL_SELECTION_FOREGROUND);
		target.setCellSelectionBorder(UIConstants.TABLE_CELL_SELECTION_BORDER);
		target.setRowSelectBackgroundColor(UIConstants.TABLE_ROW_SELECTION_BACKGROUND);
		target.setRowSelectBorder(false);
		target.setRowHeight(24);
		target.setLineColor(UIConstants.TABLE_LINE_COLOR);
		target.setBorderStyle(1);

		// A double click on the header first re-selects the current row when there is one, then
		// calls resizeColumnsToFit(4).
		JPanel header = getHeaderPanel(target);
		if (header != null) {
			header.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() >= 2) {
						if (target.getSelectedRow() != -1) {
							target.setSelectedRow(target.getSelectedRow());
						}
						target.resizeColumnsToFit(4);
					}
				}
			});
		}
	}

	
	public static void initToolbarButtonLaF(FlatButton button) {
		initToolbarButtonLaF(button, 28);
	}

	
	/**
	 * Sets style 0 and a 28-pixel height; the one-argument overload uses a width of 28.
	 */
	public static void initToolbarButtonLaF(FlatButton button, int prefferredWidth) {
		button.setStyle(0);
		button.setPreferredSize(new Dimension(prefferredWidth, 28));
	}

	
	public static void initToolbarSeparatorLaF(FlatLabel separator) {
		initToolbarSeparatorLaF(separator, 10);
	}

	
	/**
	 * The one-argument overload uses a width of 10; height is 28 as for toolbar buttons.
	 */
	public static void initToolbarSeparatorLaF(FlatLabel separator, int prefferredWidth) {
		separator.setPreferredSize(new Dimension(prefferredWidth, 28));
	}

	
	public static void initTreeLaF(TreeView tree) {
		// Keeps the font's name and style and changes only its size.
		tree.setFont(new Font(tree.getFont().getName(), tree.getFont().getStyle(), 13));
		tree.setRowHeight(24);
	}

	
	public static void layoutPanelAsGrid2AndResizeComponents(Panel panel, int columnCount) {
		layoutPanelAsGrid2AndResizeComponents(panel, columnCount, 15, 15);
	}

	
	/**
	 * Control i goes to column i % columnCount, so columnCount must be positive: zero throws
	 * ArithmeticException in the modulo or the row count. The first pass finds each column's
	 * widest control, measuring FlatLabels by their Swing UI width plus 8 and other CControls by
	 * preferred width. The second pass gives each CControl its column's width and keeps its
	 * height.
	 */
	public static void layoutPanelAsGrid2AndResizeComponents(Panel panel, int columnCount, int hGap, int vGap) {
		CComponent[] controls = panel.getControls();
		int[] columnWidths = new int[columnCount];
		final int labelOffset = 8;

		for (int i = 0; i < controls.length; i++) {
			int maxWidth = 0;
			if (controls[i] instanceof FlatLabel) {
				JLabel label = (JLabel) ((FlatLabel) controls[i]).getNativeComponent();
				Dimension prefSize = label.getUI().getPreferredSize(label);
				if (prefSize != null) {
					maxWidth = prefSize.width + labelOffset;
				}
			} else if (controls[i] instanceof CControl) {
				Dimension prefSize = ((CControl) controls[i]).getPreferredSize();
				if (prefSize != null) {
					maxWidth = prefSize.width;
				}
			}

			columnWidths[i % columnWidths.length] = Math.max(maxWidth, columnWidths[i % columnWidths.length]);
		}

		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof CControl) {
				Dimension prefDims = ((CControl) controls[i]).getPreferredSize();
				if (prefDims != null) {
					((CControl) controls[i]).setPreferredSize(
							new Dimension(columnWidths[i % columnWidths.length], prefDims.height));
				}
			}
		}

		panel.setLayoutStyle(2);
		panel.setGridLayoutColumns(columnCount);
		// Row count is the ceiling of controls over columns, e.g. 5 controls in 2 columns give 3
		// rows.
		panel.setGridLayoutRows(controls.length / columnCount + (controls.length % columnCount > 0 ? 1 : 0));
		panel.setHgap(hGap);
		panel.setVgap(vGap);

		JPanel nativePanel = (JPanel) panel.getNativeComponent();
		// The cast assumes the native layout is a GridLayout2 once layout style 2 is set; the
		// panel then takes the size that layout computes.
		Dimension preferredDims = ((GridLayout2) nativePanel.getLayout()).preferredLayoutSize(nativePanel);
		panel.setPreferredSize(new Dimension(preferredDims.width, preferredDims.height));
	}

	
	/**
	 * Every CControl gets width maxWidth, plus 8 when the first control is a FlatLabel; the
	 * control named "descLabel" also gets double height. The panel must hold at least one control,
	 * because controls[0] is read unguarded. The panel's width is maxWidth and its height comes
	 * from the layout.
	 */
	public static void layoutPanelAsGrid2AndResizeComponentsWithFixedWidth(Panel panel, int columnCount, int hGap, int vGap,
			int maxWidth) {
		CComponent[] controls = panel.getControls();

		final int labelOffset = 8;
		
		if (controls[0] instanceof FlatLabel) {
			maxWidth += labelOffset;
		}

		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof CControl) {
				Dimension prefDims = ((CControl) controls[i]).getPreferredSize();
				if (prefDims != null) {
					if ( ((CControl) controls[i]).getName().equals("descLabel") ) {
						((CControl) controls[i]).setPreferredSize(new Dimension(maxWidth, prefDims.height*2));
					}
					else {
						((CControl) controls[i]).setPreferredSize(new Dimension(maxWidth, prefDims.height));
					}
				}
			}
		}

		panel.setLayoutStyle(2);
		panel.setGridLayoutColumns(columnCount);
		panel.setGridLayoutRows(controls.length / columnCount + (controls.length % columnCount > 0 ? 1 : 0));
		panel.setHgap(hGap);
		panel.setVgap(vGap);

		JPanel nativePanel = (JPanel) panel.getNativeComponent();
		Dimension preferredDims = ((GridLayout2) nativePanel.getLayout()).preferredLayoutSize(nativePanel);
		panel.setPreferredSize(new Dimension(maxWidth, preferredDims.height));
	}

	
	/**
	 * Handles a native list that is either a JList or a scroll pane whose viewport view is one;
	 * any other native component is left unchanged.
	 */
	public static void setCellRenderer(ListBox listBox, ListCellRenderer renderer) {
		Object nativeComp = listBox.getNativeComponent();
		if (nativeComp instanceof JScrollPane) {
			nativeComp = ((JScrollPane) nativeComp).getViewport().getView();
		}

		if (nativeComp instanceof JList) {
			((JList) nativeComp).setCellRenderer(renderer);
		}
	}

	
	/**
	 * Orientation 0 uses the height, any other value the width, less the divider size. For
	 * example, height 410, divider 10 and 0.25 give 100. A result of 0 or less, such as when the
	 * pane has no size yet, is not applied.
	 */
	public static void setDividerLocation(SplitPane splitPane, double proportionalLocation) {
		JSplitPane nativeSplitPane = (JSplitPane) splitPane.getNativeComponent();

		int location = 0;

		if (splitPane.getOrientation() == 0) {
			location = (int) ((nativeSplitPane.getHeight() - nativeSplitPane.getDividerSize()) * proportionalLocation);
		} else {
			location = (int) ((nativeSplitPane.getWidth() - nativeSplitPane.getDividerSize()) * proportionalLocation);
		}

		if (location > 0) {
			splitPane.setDividerLocation(location);
		}
	}

	
	/**
	 * Does nothing unless a TreeView named "tree" exists. It repaints the tree and sets the
	 * selected node's text to its current value.
	 */
	public static void refreshSetList(ActivityControl ctrl) {
		TreeView tree = (TreeView) ctrl.findNamedControl(TreeView.class, "tree");
		if (tree != null) {
			tree.repaint();

			if (tree.getSelectedNode() != null) {
				tree.getSelectedNode().setText(tree.getSelectedNode().getText());
			}
		}
	}

	
	/**
	 * Collects the Numbers read from the class's public fields, including inherited ones, in the
	 * order getFields returns them. get(null) throws on instance fields; those and any other
	 * failing fields are skipped, so a class with no numeric static fields yields an empty list.
	 */
	public static List getEnum(Class enumClass) {
		Field[] fields = enumClass.getFields();
		List values = new ArrayList();

		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				try {
					Object obj = fields[i].get(null);
					if (obj instanceof Number) {
						values.add((Number) obj);
					}
				} catch (Exception ex) {

				}
			}
		}

		return values;
	}
}
