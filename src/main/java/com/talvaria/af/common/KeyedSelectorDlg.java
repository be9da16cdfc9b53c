/*
 * Shows a modal dialog for picking one Keyed object. It has a type combo filled from the given
 * KeyedWrapper list, an instance combo loaded through Helper.getFoundationObjects for the chosen
 * type, and a Filter Max field that caps how many instances a reload fetches. The constructor
 * builds the view and loads instances for the first type, and changing the type reloads the
 * instance list. Callers then call showDialog, which blocks until Select or Cancel disposes the
 * dialog and returns the stored selection.
 */
package com.talvaria.af.common;

import com.allevia.compatibility.client.ClassUtility;
import com.allevia.compatibility.client.Keyed;
import com.allevia.plantops.swing.PositiveIntegerTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class KeyedSelectorDlg extends JDialog implements ActionListener{

    private JButton addBt, closeBt;
    private JComboBox objTypeCombo;
    private JComboBox objInstancesCombo;
    private PositiveIntegerTextField filterMaxTf;
    /**
     * Set only by Select; it stays null after Cancel or a window close, and showDialog returns it
     * either way.
     */
    private Keyed returnedObj;
    
    public KeyedSelectorDlg(Frame owner, String title, Vector<KeyedWrapper> objectTypes) {
        super(owner, title, true); // true = modal
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(owner);
        this.setSize(new Dimension(320, 180));
        buildView(objectTypes);
    }
    
    private void buildView(Vector<KeyedWrapper> objectTypes) {
        // Build button panel.
        addBt = new JButton("Select");
        addBt.addActionListener(this);
        closeBt = new JButton("Cancel");
        closeBt.addActionListener(this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(addBt);
        buttonPanel.add(closeBt);
        
        // Create labels
        JLabel categoryLbl = new JLabel("Type:");
        JLabel instancesLbl = new JLabel("Instances:");
        JLabel filterLbl = new JLabel("Filter Max:");

        // Create combo for type
        objTypeCombo = new JComboBox();
        objTypeCombo.setEditable(false);
        // Each KeyedWrapper is shown through its toString, which gives the type's display name.
        objTypeCombo.setModel(new DefaultComboBoxModel(objectTypes));
        // The listener is attached after setModel, so the initial selection never reaches
        // actionPerformed; the first type's instances are loaded directly in the step below
        // instead.
        objTypeCombo.addActionListener(this);
        
        // Create combo for instances
        objInstancesCombo = new JComboBox();
        objInstancesCombo.setEditable(false);
        
        // filter max = 100
        filterMaxTf = new PositiveIntegerTextField(100);
        
        // objectTypes must be non-empty, because get(0) seeds the instance list; this first load
        // uses a fixed cap of 100 and does not read the filter field.
        Vector objs = Helper.getFoundationObjects(ClassUtility.toClass(objectTypes.get(0).getTypeShort()), this, 100);
        objInstancesCombo.setModel(new DefaultComboBoxModel(objs));

        // this is the panel the the items are being added to
        JPanel filterPanel = new JPanel() {
            public Insets getInsets() {
                return new Insets(5,5,5,5);
            }
        };
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;

        filterPanel.setLayout(gridbag);

        c.fill = GridBagConstraints.NONE;         //reset to default
        c.insets = new Insets(0,5,5,0);

        // Labels sit in column 0 with weightx .1 and fields in column 1 with .9, so extra width
        // goes one part to labels and nine parts to fields; one constraints object can be reused
        // because setConstraints stores a copy.
        makeConst(c, 0, 0, 1, 1, .1, 1.0, 0, 0);
        gridbag.setConstraints(categoryLbl, c);
        filterPanel.add(categoryLbl);

        makeConst(c, 0, 1, 1, 1, .1, 1.0, 0, 0);
        gridbag.setConstraints(instancesLbl, c);
        filterPanel.add(instancesLbl);

        makeConst(c, 0, 2, 1, 1, .1, 1.0, 0, 0);
        gridbag.setConstraints(filterLbl, c);
        filterPanel.add(filterLbl);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0,0,5,0);

        makeConst(c, 1, 0, 1, 1, .9, 1.0, 0, 0);
        gridbag.setConstraints(objTypeCombo, c);
        filterPanel.add(objTypeCombo);

        makeConst(c, 1, 1, 1, 1, .9, 1.0, 0, 0);
        gridbag.setConstraints(objInstancesCombo, c);
        filterPanel.add(objInstancesCombo);

        makeConst(c, 1, 2, 1, 1, .9, 1.0, 0, 0);
        gridbag.setConstraints(filterMaxTf, c);
        filterPanel.add(filterMaxTf);

        JPanel mainPanel = new JPanel(new BorderLayout()) {
            public Insets getInsets() {
                return new Insets(5,0,5,0);
            }
        };

        mainPanel.add(filterPanel, BorderLayout.NORTH);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, BorderLayout.NORTH);
        // Pressing Enter triggers Cancel, not Select, so the keyboard default returns no
        // selection.
        getRootPane().setDefaultButton(closeBt);
    }

    // ActionListener interface methods ...
    public void actionPerformed(ActionEvent evt) {
        //Get activation source object
        Object source = evt.getSource();
        
        // A type change reloads the instance list, Select stores the chosen instance, and Cancel
        // only closes, leaving returnedObj unchanged.
        if (source.equals(objTypeCombo))
        {
            KeyedWrapper keyedWrapper = (KeyedWrapper)objTypeCombo.getSelectedItem();
            
            if (keyedWrapper != null)
            {
                // Cap max instances we return back
                int filterMax = 100;
                String maxStr = filterMaxTf.getText();
                // Blank text keeps the cap of 100; otherwise the trimmed text is parsed, so " 25 "
                // fetches at most 25 instances.
                if (maxStr != null && maxStr.trim().length() > 0)
                    filterMax = Integer.valueOf(maxStr.trim()).intValue();
                
                Vector objs = Helper.getFoundationObjects(ClassUtility.toClass(keyedWrapper.getTypeShort()), this, filterMax);
                objInstancesCombo.setModel(new DefaultComboBoxModel(objs));
            }
        }
        else if (source.equals(addBt)) {
            
            // The cast assumes the instance list holds Keyed objects. The value is null when the
            // list is empty. Disposing releases the blocked setVisible in
            // showDialog, which then returns this value.
            this.returnedObj = (Keyed)objInstancesCombo.getSelectedItem();

            this.dispose();
        }
        else if (source.equals(closeBt)) {
            this.dispose();
        }
    }
    
    public Keyed showDialog()
    {
        // Because the dialog is modal, this call blocks until actionPerformed or the window close
        // disposes it; only then is returnedObj read.
        this.setVisible(true);
        return this.returnedObj;
    }

    /**
     * Sets cell, span, weights and internal padding; anchor, fill and insets keep whatever the
     * caller set on the shared object.
     */
    private void makeConst(GridBagConstraints c, int x, int y, int w, int h,
                   double wx, double wy, int ipx, int ipy) {
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = w;
        c.gridheight = h;
        c.weightx = wx;
        c.weighty = wy;
        c.ipadx = ipx;
        c.ipady = ipy;
    }
}
