/*
 * Builds one labelled input row for a form: a label whose text comes from the config map, an
 * optional small extra label below it, and one input control. That control is picked by the
 * PLC-read flag, the scale flag, a LIST_VECTOR list in the config, or the component type. Callers
 * set name, type, flags and default value, then call init, which creates or adopts the row panel
 * and stores the created control as coreObject. getValue, setValue and getUserInput then read and
 * write that control by checking its runtime type. Every width is worked out from the label width
 * against an 800-pixel row, then narrowed by how far the static panelWidth is below 800.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.DateTimePicker;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.Time;
import com.allevia.plantops.property.editor.BigDecimalPropertyEditor;
import com.allevia.plantops.property.editor.LongPropertyEditor;
import com.allevia.plantops.property.editor.MeasuredValuePropertyEditor;
import com.allevia.plantops.property.editor.StringPropertyEditor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class BasicPanelCom {
	/**
	 * Settings looked up by the constant keys below through getConfigValue. While no map has been
	 * supplied by setConfig or init, every lookup returns null.
	 */
	private HashMap<String /** key */
	, Object/** value */
	> configs;
	public static final String COM_LABEL = "COM_LABEL";
	/**
	 * DCS_COL_NAME is the same key string as COM_LABEL, so both read the text of the main label.
	 */
	public static final String DCS_COL_NAME = COM_LABEL;
	public static final String PLC_TAG = "PLC_TAG";
	public static final String PLC_ADAPTOR = "PLC_ADAPTOR";
	public static final String LIST_VECTOR = "LIST_VECTOR";
	public static final String SME_CLASS = "SME_CLASS";
	public static final String COM_LABEL_EXTRA = "COM_LABEL_EXTRA";

	/**
	 * Prefix for every child component's name and activity name, for example name + "_edit". If it
	 * is still null at init, those names start with the text null.
	 */
	private String name;
	/**
	 * Width of the label column. Every control position and width is derived from its width, so it
	 * must be set before getDefaultPanel or any size method runs.
	 */
	private Dimension labelDimension;

	/**
	 * Lower bound for the control width in getEditSize. It is public and static, so a change
	 * applies to every row built afterwards.
	 */
	public static int basicLength = 400;

	private Panel corePanel;
	/**
	 * Selects the control init creates: 9 adds a checkbox, 4 an Edit, 6 a date/time picker, and 2,
	 * 3 or 10 a SmartEdit. The default -1 matches none of these.
	 */
	private long comType = -1;

	/**
	 * The control init created last. getValue, setValue, getUserInput and plcRead all act on it by
	 * type, and it stays null if init created no control.
	 */
	private Object coreObject;
	/**
	 * Height of a plain row panel, and also the y offset of the extra label, which sits below the
	 * main row.
	 */
	public static int PANEL_HIGH = 30;

	/**
	 * These two flags pick init's special layouts. isPLCRead is checked first, so it wins when
	 * both are set.
	 */
	private boolean isScaleControl;
	private boolean isPLCRead;

	/**
	 * Initial content put into the control when it is created, so it must be set before init.
	 * setTime casts it to Time; the other builders use it directly or through toString.
	 */
	private Object defaultValue;

	/**
	 * @return the defaultValue
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue
	 *            the defaultValue to set
	 */
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Static, so a value set through any instance applies to all rows. Each width subtracts 800 -
	 * panelWidth, so for example panelWidth 700 narrows every row and control by 100.
	 */
	private static int panelWidth = 800;

	public void setPanelWidth(int panelWidth) {
		BasicPanelCom.panelWidth = panelWidth;
	}

	public boolean getIsScaleControl() {
		return isScaleControl;
	}

	public void setIsScaleControl(boolean isScaleControl) {
		this.isScaleControl = isScaleControl;
	}

	public void setIsPLCRead(boolean isPLCRead) {
		this.isPLCRead = isPLCRead;
	}

	public boolean getIsPLCRead() {
		return isPLCRead;
	}

	public void setComType(long comType) {
		this.comType = comType;
	}

	public long getComType() {
		return comType;
	}

	/**
	 * Reads the current value from coreObject according to its runtime class, with the property
	 * editor types checked before SmartEdit and Edit. A ComboBox gives its selected item and a
	 * DateTimePicker its value. The checkbox and the PLC value label match no branch, so those
	 * rows, like a row with no control, return null here.
	 */
	public Object getValue() {
		if (coreObject != null) {
			if (coreObject instanceof StringPropertyEditor) {
				StringPropertyEditor obj = (StringPropertyEditor) coreObject;
				if (obj != null) {
					return obj.getValue();
				}
			} else if (coreObject instanceof LongPropertyEditor) {
				StringPropertyEditor obj = (StringPropertyEditor) coreObject;
				if (obj != null) {
					return obj.getValue();
				}
			} else if (coreObject instanceof BigDecimalPropertyEditor) {
				BigDecimalPropertyEditor obj = (BigDecimalPropertyEditor) coreObject;
				if (obj != null) {
					return obj.getValue();
				}
			} else if (coreObject instanceof MeasuredValuePropertyEditor) {
				MeasuredValuePropertyEditor obj = (MeasuredValuePropertyEditor) coreObject;
				if (obj != null) {
					return obj.getValue();
				}
			}

			else if (coreObject instanceof SmartEdit) {
				return ((SmartEdit) coreObject).getValue();
			} else if (coreObject instanceof Edit) {
				return ((Edit) coreObject).getText();
			} else if (coreObject instanceof ComboBox) {
				return ((ComboBox) coreObject).getSelectedItem();
			} else if (coreObject instanceof DateTimePicker) {
				return ((DateTimePicker) coreObject).getValue();
			}
		}
		return null;

	}

	/**
	 * Writes a string into coreObject through the same kind of type checks as getValue. A
	 * ComboBox, DateTimePicker, checkbox or label is left unchanged, and nothing happens when
	 * coreObject is null.
	 */
	public void setValue(String inValue) {
		if (coreObject != null) {
			if (coreObject instanceof StringPropertyEditor) {
				StringPropertyEditor obj = (StringPropertyEditor) coreObject;
				if (obj != null) {
					obj.setValue(inValue);
				}
			} else if (coreObject instanceof LongPropertyEditor) {
				StringPropertyEditor obj = (StringPropertyEditor) coreObject;
				if (obj != null) {
					obj.setValue(inValue);
				}
			} else if (coreObject instanceof BigDecimalPropertyEditor) {
				BigDecimalPropertyEditor obj = (BigDecimalPropertyEditor) coreObject;
				if (obj != null) {
					obj.setValue(inValue);
				}
			} else if (coreObject instanceof MeasuredValuePropertyEditor) {
				MeasuredValuePropertyEditor obj = (MeasuredValuePropertyEditor) coreObject;
				if (obj != null) {
					obj.setValue(inValue);
				}
			} else if (coreObject instanceof SmartEdit) {
				((SmartEdit) coreObject).setValue(inValue);
			} else if (coreObject instanceof Edit) {
				((Edit) coreObject).setText(inValue);
			}
		}

	}

	/**
	 * Adds a second, 8-point label under the main one at y = PANEL_HIGH. Its preferred size is
	 * measured from a throwaway 8-point label with the same text, so its width fits that text.
	 * corePanel must already exist, because the label copies its background color.
	 */
	private void setExtraLabel(String label) {
		FlatLabel flatLabel = new com.allevia.compatibility.ui.FlatLabel();
		flatLabel.setRoundBorderColor(new com.allevia.compatibility.ui.Color(
				0, 0, 0));
		flatLabel.setLocation(new Point(10, PANEL_HIGH));
		flatLabel.setAutoResize(false);
		flatLabel.setIconTextGap(1);
		flatLabel.setPreferredSize(caculateMaxDimention(
				null,
				getLabel(label, 8)));
		flatLabel.setRoundBorderSize(0);
		flatLabel.setTabIndex(0);
		flatLabel.setTextAlign(20);
		flatLabel.setBackColor(corePanel.getBackColor());
		flatLabel.setAnchor(3);
		flatLabel.setOpaque(true);
		flatLabel.setEnabled(true);
		flatLabel.setForeColor(new com.allevia.compatibility.ui.Color(0, 0,
				64));
		flatLabel.setText(label);
		flatLabel
				.setFont(new Font(
						"Arial Unicode MS",
						0,
						8));
		flatLabel.setToolTipText(null);
		flatLabel.setDock(0);
		flatLabel.setTabStop(true);
		flatLabel.setStyle(0);
		flatLabel.setMessages(UIUtilities.getMessagesHolder(flatLabel, ""));
		flatLabel.setImageHolder(null);
		flatLabel.setName(getName() + "_labelExtra");
		flatLabel.setActivityName(getName() + "_labelExtra");
		corePanel.add(flatLabel);
	}

	/**
	 * Measures checkLabel through the look-and-feel UI of its native JLabel and returns whichever
	 * is wider, that size or currentDimension. Only widths are compared, and a tie keeps
	 * currentDimension. A null currentDimension returns the measured size, so callers can fold
	 * this over many labels to find the widest. The native component must be a JLabel or the cast
	 * fails.
	 */
	public static Dimension caculateMaxDimention(Dimension currentDimension,
			FlatLabel checkLabel) {
		Dimension rtnDimension = null;
		rtnDimension = ((JLabel) checkLabel.getNativeComponent()).getUI()
				.getPreferredSize(
						((JLabel) checkLabel.getNativeComponent()));
		if (currentDimension == null) {
			return rtnDimension;
		}
		if (rtnDimension.width > currentDimension.width) {
			return rtnDimension;
		}
		return currentDimension;
	}

	public void setLabelDimention(Dimension labelDimension) {
		this.labelDimension = labelDimension;
	}

	public void setConfig(HashMap<String, Object> configs) {
		this.configs = configs;
	}

	/**
	 * Returns null both when no map is set and when the key is absent, so callers cannot tell the
	 * two cases apart.
	 */
	public Object getConfigValue(String key) {
		if (configs == null) {
			return null;
		}
		return configs.get(key);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Creates the row panel used when init is given no panel. Its width is the full row length
	 * minus the panelWidth shrink: a 200-wide label gives 215 + 585 = 800, and with panelWidth 700
	 * the panel is 700 wide. The height is 45 instead of PANEL_HIGH when an extra label is
	 * configured, which leaves room for it below.
	 */
	public Panel getDefaultPanel(
			com.allevia.compatibility.ui.Color backColor) {
		Panel p1 = new com.allevia.compatibility.ui.Panel();
		p1.setRoundBorderColor(new com.allevia.compatibility.ui.Color(0, 0, 0));
		p1.setLocation(new Point(0, 0));
		p1.setHgap(0);
		p1.setBorderStyle(0);
		int xLength = getcrollPanelLength(labelDimension);
		if (this.getConfigValue(COM_LABEL_EXTRA) != null) {
			p1.setPreferredSize(new Dimension(
					xLength - (800 - panelWidth), 45));
		} else {
			p1.setPreferredSize(new Dimension(
					xLength - (800 - panelWidth), PANEL_HIGH));
		}
		p1.setRoundBorderSize(0);
		p1.setVgap(0);
		p1.setTabIndex(0);
		p1.setBackColor(backColor);
		p1.setGridLayoutColumns(2);
		p1.setLayoutStyle(0);
		p1.setAnchor(5);
		p1.setOpaque(true);
		p1.setGridLayoutRows(2);
		p1.setEnabled(true);
		p1.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		p1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		p1.setFlowAlignment(0);
		p1.setToolTipText(null);
		p1.setDock(1);
		p1.setTabStop(true);
		p1.setMessages(UIUtilities.getMessagesHolder(p1, ""));
		p1.setName(getName() + "panel");
		p1.setActivityName(getName() + "panel");

		return p1;
	}

	/**
	 * Same settings as getDefaultPanel but 240 high, to hold the 220-high scale label and the
	 * container that init's scale branch adds.
	 */
	public Panel getScalePanel(
			com.allevia.compatibility.ui.Color backColor) {
		Panel p1 = new com.allevia.compatibility.ui.Panel();
		p1.setRoundBorderColor(new com.allevia.compatibility.ui.Color(0, 0, 0));
		p1.setLocation(new Point(0, 0));
		p1.setHgap(0);
		p1.setBorderStyle(0);
		int xLength = getcrollPanelLength(labelDimension);
		p1.setPreferredSize(new Dimension(
				xLength - (800 - panelWidth), 240));
		p1.setRoundBorderSize(0);
		p1.setVgap(0);
		p1.setTabIndex(0);
		p1.setBackColor(backColor);
		p1.setGridLayoutColumns(2);
		p1.setLayoutStyle(0);
		p1.setAnchor(5);
		p1.setOpaque(true);
		p1.setGridLayoutRows(2);
		p1.setEnabled(true);
		p1.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		p1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		p1.setFlowAlignment(0);
		p1.setToolTipText(null);
		p1.setDock(1);
		p1.setTabStop(true);
		p1.setMessages(UIUtilities.getMessagesHolder(p1, ""));
		p1.setName(getName() + "panel");
		p1.setActivityName(getName() + "panel");

		return p1;
	}

	/**
	 * Adds the main label at the left of corePanel, sized to labelDimension and showing the text
	 * stored under COM_LABEL in the config.
	 */
	private void setLabel(String label) {
		FlatLabel flatLabel = new com.allevia.compatibility.ui.FlatLabel();
		flatLabel.setRoundBorderColor(new com.allevia.compatibility.ui.Color(
				0, 0, 0));
		flatLabel.setLocation(new Point(10, 0));
		flatLabel.setAutoResize(false);
		flatLabel.setIconTextGap(1);
		flatLabel.setPreferredSize(labelDimension);
		flatLabel.setRoundBorderSize(0);
		flatLabel.setTabIndex(0);
		flatLabel.setTextAlign(20);
		flatLabel.setBackColor(corePanel.getBackColor());
		flatLabel.setAnchor(3);
		flatLabel.setOpaque(true);
		flatLabel.setEnabled(true);
		flatLabel.setForeColor(new com.allevia.compatibility.ui.Color(0, 0,
				64));
		flatLabel
				.setImageAlign(18);
		flatLabel.setText((String) this.getConfigValue(COM_LABEL));
		flatLabel
				.setFont(new java.awt.Font(
						"Arial Unicode MS",
						java.awt.Font.PLAIN,
						12));
		flatLabel.setToolTipText(null);
		flatLabel.setDock(0);
		flatLabel.setTabStop(true);
		flatLabel.setStyle(0);
		flatLabel.setMessages(UIUtilities.getMessagesHolder(flatLabel, ""));
		flatLabel.setImageHolder(null);
		flatLabel.setName(getName() + "_label");
		flatLabel.setActivityName(getName() + "_label");
		corePanel.add(flatLabel);
	}

	/**
	 * Like setLabel, but 220 high at labelDimension's width, matching the height setContainer
	 * gives the panel placed beside it.
	 */
	private void setLabelScales(String label) {
		FlatLabel flatLabel = new com.allevia.compatibility.ui.FlatLabel();
		flatLabel.setRoundBorderColor(new com.allevia.compatibility.ui.Color(
				0, 0, 0));
		flatLabel.setLocation(new Point(10, 0));
		flatLabel.setAutoResize(false);
		flatLabel.setIconTextGap(1);
		flatLabel.setPreferredSize(new Dimension((int) labelDimension
				.getWidth(), 220));
		flatLabel.setRoundBorderSize(0);
		flatLabel.setTabIndex(0);
		flatLabel.setTextAlign(20);
		flatLabel.setBackColor(corePanel.getBackColor());
		flatLabel.setAnchor(3);
		flatLabel.setOpaque(true);
		flatLabel.setEnabled(true);
		flatLabel.setForeColor(new com.allevia.compatibility.ui.Color(0, 0,
				64));
		flatLabel
				.setImageAlign(18);
		flatLabel.setText((String) this.getConfigValue(COM_LABEL));
		flatLabel
				.setFont(new java.awt.Font(
						"Arial Unicode MS",
						java.awt.Font.PLAIN,
						12));
		flatLabel.setToolTipText(null);
		flatLabel.setDock(0);
		flatLabel.setTabStop(true);
		flatLabel.setStyle(0);
		flatLabel.setMessages(UIUtilities.getMessagesHolder(flatLabel, ""));
		flatLabel.setImageHolder(null);
		flatLabel.setName(getName() + "_label");
		flatLabel.setActivityName(getName() + "_label");
		corePanel.add(flatLabel);
	}

	/**
	 * Total row width: label width, a 15-pixel margin, and the control width from getEditSize.
	 * Because getEditSize fills up to 800, the result is 800 whenever the label is at most 385
	 * wide; a 500-wide label gives 515 + 400 = 915.
	 */
	public static int getcrollPanelLength(Dimension labelDimension) {
		// label + margine + edit
		return labelDimension.width + 15
				+ getEditSize(labelDimension);
	}

	/**
	 * X position where every input control starts, which is just right of the label plus the
	 * 15-pixel margin.
	 */
	public int getXofCom() {
		return labelDimension.width + 15;
	}

	/**
	 * Control width that fills the rest of an 800-wide row but is never less than basicLength. A
	 * label of 200 gives 800 - 215 = 585; a label of 450 gives 135, which is raised to 400.
	 * Callers subtract 800 - panelWidth from the result.
	 */
	public static int getEditSize(Dimension labelDimension) {
		int diff = 800 - (labelDimension.width + 15);
		if (diff > basicLength) {
			return diff;
		} else {
			return basicLength;
		}
	}

	/**
	 * Creates a ComboBox from the LIST_VECTOR config, or from an empty list when that key is
	 * absent, and preselects defaultValue by its string form. The LIST_VECTOR entry must be a
	 * Vector or the cast fails.
	 */
	private void setListBox() {
		com.allevia.compatibility.ui.ComboBox comboBox = new com.allevia.compatibility.ui.ComboBox();
		comboBox.setSorted(false);
		comboBox.setLocation(new Point(getXofCom(), 2));
		comboBox.setAutoResize(false);
		comboBox.setPreferredSize(new Dimension(getEditSize(labelDimension)
				- (800 - panelWidth), 26));
		comboBox.setMinimumSize(new Dimension(400, 26));
		comboBox.setTabIndex(1);
		comboBox.setMaxDropDownItems(8);
		comboBox.setBackColor(corePanel.getBackColor());
		comboBox.setAnchor(5);
		comboBox.setOpaque(true);
		comboBox.setEnabled(true);
		comboBox.setForeColor(new com.allevia.compatibility.ui.Color(0, 0,
				64));
		comboBox.setText(null);
		comboBox.setFont(new java.awt.Font("Arial Unicode MS",
				java.awt.Font.PLAIN, 11));
		comboBox.setMaximumSize(new Dimension(530, 29));
		comboBox.setToolTipText(null);
		comboBox.setDock(0);
		comboBox.setTabStop(true);
		comboBox
				.setStyle(2);
		Vector tempVector = new Vector();
		if (this.getConfigValue(LIST_VECTOR) != null) {
			tempVector = (Vector) this.getConfigValue(LIST_VECTOR);
		}
		comboBox.setStringVector(tempVector);
		comboBox.setMessages(UIUtilities.getMessagesHolder(comboBox, ""));
		if (defaultValue != null) {
			comboBox.setSelectedItem(defaultValue.toString());
		}
		comboBox.setName(getName() + "_combobox");
		comboBox.setActivityName(getName() + "_combobox");
		corePanel.add(comboBox);
		coreObject = comboBox;

	}

	/**
	 * Creates the date/time picker for type 6 and makes it coreObject. A non-null defaultValue
	 * must be a Time instance or the cast throws.
	 */
	private void setTime() {
		com.allevia.compatibility.ui.DateTimePicker dateTimePicker1 = new com.allevia.compatibility.ui.DateTimePicker();
		dateTimePicker1.setLocation(new Point(getXofCom(), 2));
		dateTimePicker1.setAutoResize(false);
		dateTimePicker1.setPreferredSize(new Dimension(getEditSize(labelDimension)
				- (800 - panelWidth), 26));
		dateTimePicker1.setMinimumSize(new Dimension(400, 26));
		dateTimePicker1.setTabIndex(1);
		dateTimePicker1.setMinDate(null);
		dateTimePicker1.setAnchor(5);
		dateTimePicker1.setCustomFormat(null);
		dateTimePicker1.setOpaque(true);
		dateTimePicker1.setEnabled(true);
		dateTimePicker1.setMaxDate(null);
		dateTimePicker1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		dateTimePicker1.setShowNone(false);
		dateTimePicker1.setMaximumSize(new Dimension(194, 32));
		dateTimePicker1.setToolTipText(null);
		dateTimePicker1.setDock(0);
		dateTimePicker1.setTabStop(true);
		dateTimePicker1
				.setFormat(0);
		dateTimePicker1.setMessages(UIUtilities.getMessagesHolder(dateTimePicker1, ""));
		dateTimePicker1.setShowUpDown(false);

		dateTimePicker1.setName(getName() + "_dateTimePicker");
		dateTimePicker1.setActivityName(getName() + "_dateTimePicker");
		dateTimePicker1.setShowNone(true);
		if (defaultValue != null) {
			dateTimePicker1.setValue((Time) defaultValue);
		}
		corePanel.add(dateTimePicker1);
		coreObject = dateTimePicker1;

	}

	/**
	 * Sizes the given panel to the control width by 220 high, places it where a control would
	 * start, and nests it in corePanel. coreObject is not changed, so the value methods do not see
	 * what this container holds.
	 */
	private void setContainer(Panel inPanel) {
		inPanel.setPreferredSize(new Dimension(getEditSize(labelDimension)
				- (800 - panelWidth), 220));
		inPanel.setLocation(new Point(getXofCom(), 2));
		corePanel.add(inPanel);
	}

	/**
	 * Creates a SmartEdit whose editor class comes from comType: 2 selects the long editor, 3 the
	 * big decimal editor, and 10 the measured value editor. The SME_CLASS config is used only when
	 * comType matches none of these, and the string editor is used otherwise. The SmartEdit
	 * becomes coreObject and is also returned.
	 */
	private SmartEdit setSmartEdit() {
		SmartEdit smartEdit1 = new SmartEdit();
		smartEdit1.setLabelStyle(0);
		smartEdit1.setBackColor(corePanel.getBackColor());
		smartEdit1.setOpaque(true);
		smartEdit1.setAnchor(5);
		smartEdit1.setLabelFont(new java.awt.Font("Arial Unicode MS",
				java.awt.Font.PLAIN, 11));
		smartEdit1
				.setLabelWidth(0);
		smartEdit1.setEnabled(true);
		smartEdit1.setPreferredSize(new Dimension(getEditSize(labelDimension)
				- (800 - panelWidth), 26));
		smartEdit1.setTabIndex(1);
		smartEdit1.setName(getName() + "_smartEdit");
		smartEdit1.setLabelForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		smartEdit1.setLocation(new Point(getXofCom(), 2));
		smartEdit1.setMessages(UIUtilities.getMessagesHolder(smartEdit1, ""));
		smartEdit1.setRoundBorderColor(new com.allevia.compatibility.ui.Color(0, 0, 0));
		String editorClass = "com.allevia.plantops.property.editor.StringPropertyEditor";
		if (this.getComType() == 2) {
			editorClass = "com.allevia.plantops.property.editor.LongPropertyEditor";
		} else if (this.getComType() == 3) {
			editorClass = "com.allevia.plantops.property.editor.BigDecimalPropertyEditor";
		} else if (this.getComType() == 10) {
			editorClass = "com.allevia.plantops.property.editor.MeasuredValuePropertyEditor";
		} else if (this.getConfigValue(SME_CLASS) != null) {
			editorClass = (String) this.getConfigValue(SME_CLASS);
		}
		smartEdit1.setEditorSupportClass(editorClass);
		smartEdit1.setEditorTextAlign(0);
		smartEdit1.setComponentsSpacing(5);
		smartEdit1.setComponentsLocation("West");
		smartEdit1.setLabelBackColor(new com.allevia.compatibility.ui.Color(221, 221, 227));
		smartEdit1
				.setLabelTextAlign(17);
		smartEdit1.setToolTipText(null);
		smartEdit1.setEditorKeyShortcut("");
		smartEdit1.setEditorBorderStyle(1);
		smartEdit1.setLabelVisible(false);
		smartEdit1.setRoundBorderSize(0);
		smartEdit1.setDock(0);
		smartEdit1.setTabStop(true);
		smartEdit1
				.setLabelText("");
		smartEdit1
				.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		smartEdit1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		smartEdit1
				.setBorderStyle(0);
		smartEdit1.setActivityName(getName() + "_smartEdit");
		if (defaultValue != null) {
			smartEdit1.setValue(defaultValue);
		}
		corePanel.add(smartEdit1);
		coreObject = (Object) smartEdit1;
		return smartEdit1;
	}

	/**
	 * Adds a fixed 78 by 30 checkbox at the control position and makes it coreObject. It takes no
	 * default value, and getValue does not read it.
	 */
	private void setCheckBox() {
		com.allevia.compatibility.ui.FlatCheckBox flatCheckBox1 = new com.allevia.compatibility.ui.FlatCheckBox();
		flatCheckBox1.setRoundBorderColor(new com.allevia.compatibility.ui.Color(0, 0, 0));
		flatCheckBox1.setLocation(new Point(getXofCom(), 0));
		flatCheckBox1.setAutoResize(false);
		flatCheckBox1.setPreferredSize(new Dimension(78, 30));
		flatCheckBox1.setMinimumSize(new Dimension(78, 30));
		flatCheckBox1.setRoundBorderSize(0);
		flatCheckBox1
				.setCheckAlign(17);
		flatCheckBox1.setTabIndex(1);
		flatCheckBox1
				.setTextAlign(18);
		flatCheckBox1.setBackColor(corePanel.getBackColor());
		flatCheckBox1.setAnchor(5);
		flatCheckBox1.setOpaque(true);
		flatCheckBox1.setEnabled(true);
		flatCheckBox1.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		flatCheckBox1.setText("");
		flatCheckBox1.setFont(new java.awt.Font("Arial Unicode MS",
				java.awt.Font.PLAIN, 11));
		flatCheckBox1.setMaximumSize(new Dimension(78, 46));
		flatCheckBox1.setToolTipText(null);
		flatCheckBox1.setDock(0);
		flatCheckBox1.setTabStop(true);
		flatCheckBox1
				.setStyle(1);
		flatCheckBox1.setMessages(UIUtilities.getMessagesHolder(flatCheckBox1, ""));
		flatCheckBox1.setName(getName() + "_checkbox");
		flatCheckBox1.setActivityName(getName() + "_checkbox");
		corePanel.add(flatCheckBox1);
		coreObject = (Object) flatCheckBox1;
	}

	/**
	 * Creates a single-line Edit for type 4, filled with defaultValue's string form or left empty,
	 * and makes it coreObject.
	 */
	private void setEdit() {
		com.allevia.compatibility.ui.Edit edit1 = new com.allevia.compatibility.ui.Edit();
		edit1.setAcceptsReturn(false);
		edit1.setReadOnly(false);
		edit1.setTextAlign(0);
		edit1.setBackColor(corePanel.getBackColor());
		edit1.setOpaque(true);
		edit1.setAnchor(5);
		edit1.setMaxLength(0);
		edit1.setAutoResize(false);
		edit1.setEnabled(true);
		edit1.setMultiline(false);
		edit1.setPreferredSize(new Dimension(getEditSize(labelDimension)
				- (800 - panelWidth), 26));
		edit1.setPasswordChar("");
		edit1.setTabIndex(1);
		edit1.setName(getName() + "_edit");
		edit1.setLocation(new Point(getXofCom(), 2));
		edit1.setMinimumSize(new Dimension(400, 26));
		edit1.setMessages(UIUtilities.getMessagesHolder(edit1, ""));
		edit1.setRoundBorderColor(new com.allevia.compatibility.ui.Color(0, 0, 0));
		edit1.setCharacterCasing(0);
		edit1.setText("");
		if (defaultValue != null) {
			edit1.setText(defaultValue.toString());
		}
		edit1.setToolTipText(null);
		edit1.setBorderColor(new com.allevia.compatibility.ui.Color(0, 0, 0));
		edit1.setWordWrap(true);
		edit1.setRoundBorderSize(0);
		edit1.setDock(0);
		edit1.setHideSelection(true);
		edit1.setTabStop(true);
		edit1.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		edit1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		edit1.setScrollBars(0);
		edit1.setBorderStyle(1);
		edit1.setMaximumSize(new Dimension(526, 30));
		edit1.setActivityName(getName() + "_edit");
		corePanel.add(edit1);
		coreObject = edit1;
	}

	public Panel getPanel() {
		return corePanel;
	}

	public void init(Panel panel, Dimension labelDimension,
			com.allevia.compatibility.ui.Color backColor,
			HashMap<String /** key */
			, Object/** value */
			> configs) {
		// A null map keeps whatever setConfig stored earlier instead of clearing it. Configs must
		// be in place first, because the labels and controls below read from them.
		if (configs != null) {
			this.configs = configs;
		}

		this.labelDimension = labelDimension;
		// The same Dimension instance is stored and changed here, so the caller's object also ends
		// up 30 high.
		labelDimension.height = 30;
		// labelDimension must be stored before this line, because getDefaultPanel derives the
		// panel width from it.
		if (panel == null) {
			corePanel = getDefaultPanel(backColor);
		} else {
			corePanel = panel;
		}
		setLabel((String) this.getConfigValue(DCS_COL_NAME));
		if (this.getConfigValue(COM_LABEL_EXTRA) != null) {
			setExtraLabel((String) this.getConfigValue(COM_LABEL_EXTRA));
		}

		// The checkbox is added before the branch below. For type 9, a PLC read row or a
		// LIST_VECTOR list then replaces it as coreObject, while the checkbox itself stays on the
		// panel.
		if (getComType() == 9) {// checkbox
			setCheckBox();
		}

		// PLC read takes precedence over scale control, which takes precedence over a LIST_VECTOR
		// list, which takes precedence over the type-based controls. A PLC row uses three grid
		// columns: label, value label and read button.
		if (getIsPLCRead()) {
			corePanel.setGridLayoutColumns(3);
			setPLCValueLabel();
			setPLCReadButton();
		} else if (getIsScaleControl()) {
			// corePanel is replaced here by a new 240-high scale panel. The scale label and the
			// container go into that new panel, and getPanel returns it from now on.
			corePanel = getScalePanel(backColor);
			setLabelScales((String) this.getConfigValue(DCS_COL_NAME));
			setContainer(panel);
		} else if (this.getConfigValue(LIST_VECTOR) != null) {
			setListBox();
		} else {

			// Types 4, 6 and the SmartEdit types are distinct values, so at most one of these
			// checks creates a control. Any other type leaves coreObject as it was.
			if (getComType() == 4) {
				setEdit();
			}

			if (getComType() == 6) {
				setTime();
			}

			if (getComType() == 10 || getComType() == 2
					|| getComType() == 3) {
				setSmartEdit();
			}
		}
	}

	/**
	 * Runs the normal init, then enables or disables the created control by flag. This only
	 * happens when the control is an Edit or a SmartEdit; other controls keep their enabled state.
	 */
	public void init(Panel panel, Dimension labelDimension,
			com.allevia.compatibility.ui.Color backColor,
			HashMap<String /** key */
			, Object/** value */
			> configs, boolean flag) {
		init(panel, labelDimension, backColor, configs);
		if (this.coreObject != null && coreObject instanceof Edit) {
			((Edit) coreObject).setEnabled(flag);
		}
		if (this.coreObject != null && coreObject instanceof SmartEdit) {
			((SmartEdit) coreObject).setEnabled(flag);
		}
	}

	/**
	 * For a PLC read row, coreObject is the value label, which getValue does not handle, so its
	 * text is read directly. Otherwise the result of getValue is returned.
	 */
	public Object getUserInput() {
		if (getIsPLCRead()) {
			return ((FlatLabel) coreObject).getText();
		} else {
			return getValue();
		}

	}

	/**
	 * Builds a standalone label with the given text and font size, not added to any panel.
	 * setExtraLabel and main use it to measure text width through caculateMaxDimention.
	 */
	public static FlatLabel getLabel(String label, int fontSize) {
		FlatLabel flatLabel = new com.allevia.compatibility.ui.FlatLabel();
		flatLabel.setRoundBorderColor(new com.allevia.compatibility.ui.Color(
				0, 0, 0));
		flatLabel.setLocation(new Point(10, 1));
		flatLabel.setAutoResize(false);
		flatLabel.setIconTextGap(1);
		flatLabel.setPreferredSize(new Dimension(100, 30));
		flatLabel.setMinimumSize(new Dimension(100, 30));
		flatLabel.setRoundBorderSize(0);
		flatLabel.setTabIndex(0);
		flatLabel.setTextAlign(20);
		flatLabel.setBackColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		flatLabel.setAnchor(3);
		flatLabel.setOpaque(true);
		flatLabel.setEnabled(true);
		flatLabel.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
		flatLabel
				.setImageAlign(18);
		flatLabel.setText(label);
		flatLabel.setFont(new Font("Arial Unicode MS", Font.PLAIN, fontSize));
		flatLabel.setMaximumSize(new java.awt.Dimension(91, 41));
		flatLabel.setToolTipText(null);
		flatLabel.setDock(0);
		flatLabel.setTabStop(true);
		flatLabel.setStyle(0);
		flatLabel.setMessages(UIUtilities.getMessagesHolder(flatLabel, ""));
		flatLabel.setImageHolder(null);
		flatLabel.setName("_label");
		flatLabel.setActivityName("_label");
		return flatLabel;
	}

	/**
	 * Measures two sample strings, passing the first measurement into the second call to
	 * caculateMaxDimention so the wider one is kept.
	 */
	public static void main(String[] args) {
		Dimension d1 = caculateMaxDimention(null, getLabel("jjjjjjjjjj", 12));
		Dimension d2 = caculateMaxDimention(d1,
				getLabel("jjjjjjjjjj wwwwwwwwwwwwwwwwwww", 12));
		String test = "jjjjjjjjjj";
	}

	/**
	 * Adds the label that shows the PLC value and makes it coreObject, so plcRead and getUserInput
	 * can reach it. It is 75 pixels narrower than a normal control, leaving room for the read
	 * button, and starts with defaultValue's text or empty. corePanel must exist before this is
	 * called.
	 */
	public void setPLCValueLabel() {
		FlatLabel flatLabel = new com.allevia.compatibility.ui.FlatLabel();
		flatLabel.setLocation(getXofCom(), 0);
		flatLabel.setRoundBorderColor(new com.allevia.compatibility.ui.Color(
				0, 0, 0));
		flatLabel.setAutoResize(false);
		flatLabel.setIconTextGap(1);
		flatLabel.setPreferredSize(new Dimension(getEditSize(labelDimension)
				- (800 - panelWidth) - 75, 30));
		flatLabel.setMinimumSize(new Dimension(400, 30));
		flatLabel.setRoundBorderSize(0);
		flatLabel.setTabIndex(0);
		flatLabel.setTextAlign(17);
		flatLabel.setBackColor(corePanel.getBackColor());
		flatLabel.setAnchor(3);
		flatLabel.setOpaque(true);
		flatLabel.setEnabled(true);
		flatLabel.setForeColor(new com.allevia.compatibility.ui.Color(0, 0,
				64));
		flatLabel
				.setImageAlign(18);
		if (defaultValue != null) {
			flatLabel.setText(defaultValue.toString());
		} else {
			flatLabel.setText("");
		}
		flatLabel.setFont(new java.awt.Font("Arial Unicode MS",
				java.awt.Font.PLAIN, 12));
		flatLabel.setToolTipText(null);
		flatLabel.setDock(0);
		flatLabel.setTabStop(true);
		flatLabel.setStyle(0);
		flatLabel.setMessages(UIUtilities.getMessagesHolder(flatLabel, ""));
		flatLabel.setImageHolder(null);
		flatLabel.setName(getName() + "_PLCValue");
		flatLabel.setActivityName(getName() + "_PLCValue");
		corePanel.add(flatLabel);
		coreObject = flatLabel;
	}

	/**
	 * Adds the PLC Read button right after the value label. Its x is getXofCom() plus the narrowed
	 * control width minus its own 75-pixel width, so label and button together fill one control
	 * width. A 200-wide label and panelWidth 800 put the button at 215 + 585 - 75 = 725.
	 */
	public void setPLCReadButton() {
		FlatButton flatButton = new com.allevia.compatibility.ui.FlatButton();
		flatButton.setLocation(getXofCom() + getEditSize(labelDimension)
				- (800 - panelWidth) - 75, 0);
		flatButton.setName(getName() + "PLC");
		flatButton.setActivityName(getName() + "PLC");
		flatButton.setAutoResize(false);
		flatButton.setIconTextGap(1);
		flatButton.setPreferredSize(new Dimension(75, 30));
		flatButton.setMinimumSize(new Dimension(75, 30));
		flatButton.setTabIndex(2);
		flatButton
				.setTextAlign(2);
		flatButton.setAnchor(0);
		flatButton.setEnabled(true);
		flatButton.setRolloverColor(new com.allevia.compatibility.ui.Color(224, 224, 224));
		flatButton.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 0));
		flatButton.setBackColor(corePanel.getBackColor());
		flatButton.setText("PLC Read");
		flatButton.setFont(new java.awt.Font("Arial Unicode MS",
				java.awt.Font.PLAIN, 12));
		flatButton.setToolTipText("PLC Read");
		flatButton.setDock(0);
		flatButton.setTabStop(true);
		flatButton.setTabIndex(2);
		flatButton
				.setStyle(3);
		flatButton.setRoundBorderSize(15);
		flatButton
				.setImageAlign(34);
		// On a click event this runs plcRead; other event names are ignored. If the read throws,
		// the message is shown in a dialog over the button's parent and the label keeps its
		// previous text.
		flatButton
				.addCComponentEventListener(new com.talvaria.activity.CComponentEventListener() {
					public Object ccomponentEventFired(
							com.talvaria.activity.CComponentEvent ccomponentEvent) {
						if ("click"
								.equals(ccomponentEvent.getEvent())) {
							try {
								plcRead();
							} catch (Exception ex) {
								JOptionPane
										.showMessageDialog(
												((com.allevia.compatibility.ui.FlatButton) ccomponentEvent
														.getSource()).getParent()
														.getJComponent(), ex
														.getMessage());
							}
						}
						return null;
					}
				});
		corePanel.add(flatButton);
	}

	/**
	 * Reads the tag named by the PLC_TAG config through the adaptor stored under PLC_ADAPTOR and
	 * shows the returned string in the value label. Both config entries must be present, and
	 * coreObject must be the FlatLabel from setPLCValueLabel, or the casts and calls fail.
	 */
	private void plcRead() throws Exception {
		String rtnStr = ((LDAdaptor) this.getConfigValue(PLC_ADAPTOR))
				.getTGValue((String) this.getConfigValue(PLC_TAG));
		((FlatLabel) this.coreObject).setText(rtnStr);

	}

}
