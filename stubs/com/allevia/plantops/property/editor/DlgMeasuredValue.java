// Stand-in of the host platform: a modal dialog editing a measured value: its number and its unit
// of measure (a combo of the stored units, the sixth component of the form panel).
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Server;
import com.allevia.compatibility.client.UnitOfMeasure;
import com.allevia.compatibility.manager.ServerImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DlgMeasuredValue extends JDialog {
    private final JTextField number = new JTextField();
    private final JComboBox<Object> unit = new JComboBox<Object>();
    private boolean ok = false;

    public DlgMeasuredValue(Component parent, MeasuredValue value, Server server) {
        super((Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent), "Measured Value", true);
        unit.addItem(null);
        for (UnitOfMeasure u : ((ServerImpl) server).getUnitOfMeasureManager().getObjects()) unit.addItem(u);
        if (value != null) {
            number.setText(value.getValue() == null ? "" : value.getValue().toPlainString());
            unit.setSelectedItem(value.getUnitOfMeasure());
        }
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel("Value"));
        fields.add(number);
        fields.add(new JLabel(""));
        fields.add(new JLabel(""));
        fields.add(new JLabel("Unit of Measure"));
        fields.add(unit);
        JPanel form = new JPanel(new BorderLayout());
        form.add(fields, BorderLayout.CENTER);
        JButton okButton = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        okButton.addActionListener(e -> { ok = true; setVisible(false); });
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancel);
        form.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(form);
        pack();
        setLocationRelativeTo(parent);
    }
    public boolean showDialog() {
        setVisible(true);
        return ok;
    }
    /** The value entered (null for no number); throws when the text is not a number. */
    public MeasuredValue getResult() {
        String text = number.getText().trim();
        return text.length() == 0 ? null : new MeasuredValue(new BigDecimal(text), (UnitOfMeasure) unit.getSelectedItem());
    }
}
