/*
 * Shows a modal About window with a logo beside three text lines, a scrolled trademark notice and
 * an OK button. The public constructor finds an owning Frame, and the private one builds the
 * components, then fixes the size and centers the window on that owner. buildView nests fixed-size
 * panels, so the 160-wide logo box plus the 300-wide text box fill the 460-wide notice area. Both
 * OK and closing the window dispose the dialog.
 */
package com.talvaria.af.foundation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * This dialog shows an image along with About info
 */
@SuppressWarnings("serial")
public class AboutDialog extends JDialog
{
    /**
     * This is evaluated once, when the class is initialized, so the build info shown is whatever
     * getBuildInfo returned at that moment.
     */
    static final String line1 = "Foundation Client  " + FoundationController.getBuildInfo();
    static final String line2 = "Copyright \u00A9 2013 Example Holdings";
    static final String line3 = "All Rights Reserved.";
    static final String TRADEMARK = "Sample Works and the Sample Works logo are trademarks of Example Corp. All other brand or product names are trademarks or registered trademarks of their respective companies. ";

    /**
     * Creates the modal About dialog.
     * 
     * @param component the compoment used to construct the About dialog
     * @param image the image to show
     */
    public AboutDialog(Component component, ImageIcon image)
    {
        // The component is used directly when it is a Frame; otherwise its nearest Frame ancestor
        // is used. getAncestorOfClass returns null when there is none, which leaves the dialog
        // without an owner, and setLocationRelativeTo(null) then centers it on the screen.
        this(component instanceof Frame ? (Frame) component : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, component), "About Foundation Client", image);
    }

    private AboutDialog(Frame frame, String title, ImageIcon image)
    {
        // Passing true makes the dialog modal, so showing it blocks input to the owner until it is
        // disposed.
        super(frame, title, true);
        buildView(image);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // The size is set after buildView and is fixed at 500x200, so it does not follow the size
        // of the content.
        setSize(new Dimension(500, 200));
        setLocationRelativeTo(frame);
    }

    private void buildView(ImageIcon image)
    {

        // ****** create Label panel
        // Setup the first comment panel
        // put each label on the panel
    	JLabel jlabel = new JLabel(line1);
        JLabel jlabel1 = new JLabel(line2);
        JLabel jlabel2 = new JLabel(line3);
        
        // This panel holds the comments
        JPanel jpanel = new JPanel(new BorderLayout())
        {
            public Insets getInsets()
            {
                return new Insets(0, 10, 0, 10);
            }
        };
 
		// Pinning the minimum, preferred and maximum size to 300x50 stops the horizontal BoxLayout
		// in titlePanel from stretching or shrinking this panel.
		jpanel.setMinimumSize(new Dimension(300,50));
		jpanel.setPreferredSize(new Dimension(300,50));
		jpanel.setMaximumSize(new Dimension(300,50));
		
		// This replaces the BorderLayout given to the constructor; a BoxLayout must be built with
		// the same panel it lays out.
		jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.Y_AXIS));
        jpanel.add(jlabel);
        jpanel.add(jlabel1);
        jpanel.add(jlabel2);

        // ****** create image panel
        // Setup the image on the next panel
        JLabel jlabel3 = new JLabel(image);
        JPanel logoPanel = new JPanel(new BorderLayout());
        logoPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        // The logo box is held at 160x40, so a larger image is cropped around its center.
        logoPanel.setMinimumSize(new Dimension(160,40));
        logoPanel.setPreferredSize(new Dimension(160,40));
        logoPanel.setMaximumSize(new Dimension(160,40));
        logoPanel.add(jlabel3, BorderLayout.CENTER);
        
        // This panel holds the two panels described above
        JPanel titlePanel = new JPanel() {
			public Insets getInsets() {
				return new Insets(0, 0, 0, 0);
			}
        };
        
        // Laid out left to right as 160 + 300 = 460 pixels, which matches the 460-pixel width of
        // the trademark panel below.
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        titlePanel.add(logoPanel);
        titlePanel.add(jpanel);

        // A read-only, word-wrapped text area inside a 460x60 scroll pane lets a longer notice
        // scroll vertically instead of widening the dialog.
        JTextArea label = new JTextArea();
        label.setEditable(false);
        label.setLineWrap(true);
        label.setWrapStyleWord(true);
        label.setText(TRADEMARK);
        
        // This panel holds the trademark text
        JPanel defaultMsgPanel = new JPanel(new BorderLayout())
        {
            public Insets getInsets()
            {
                return new Insets(0, 0, 0, 0);
            }
        };
        
        defaultMsgPanel.setMinimumSize(new Dimension(460, 60));
        defaultMsgPanel.setPreferredSize(new Dimension(460, 60));
        defaultMsgPanel.setMaximumSize(new Dimension(460, 60));

        defaultMsgPanel.add(new JScrollPane(label), BorderLayout.CENTER);

        
        // This panel holds the OK button
        JButton jbutton = new JButton("OK");
        jbutton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionevent)
            {
                dispose();
            }
        });

        // FlowLayout(1) is FlowLayout.CENTER, so the button is centered.
        JPanel panel2 = new JPanel(new FlowLayout(1));
        panel2.add(jbutton);
        
        // this panel holds all of the panels described above
        JPanel contentPanel = new JPanel(new BorderLayout(0, 5)) 
        {
            public Insets getInsets()
            {
                return new Insets(10, 10, 0, 10);
            }
        };

        contentPanel.add(titlePanel, BorderLayout.NORTH);
        contentPanel.add(defaultMsgPanel, BorderLayout.CENTER);
        contentPanel.add(panel2, BorderLayout.SOUTH);
        // Placing the panel at NORTH keeps it at its preferred height, so spare height in the
        // 200-pixel window stays empty below it.
        getContentPane().add(contentPanel, BorderLayout.NORTH);
        // With OK as the default button, pressing Enter disposes the dialog just as a click does.
        getRootPane().setDefaultButton(jbutton);
    }

}
