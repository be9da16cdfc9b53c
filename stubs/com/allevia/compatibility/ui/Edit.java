// Stand-in of the host platform: a text field, or a text area when multiline (in a JPanel).
// Fires "textChanged" on every change of the text (typed or set), "enter" and "leave" on focus.
package com.allevia.compatibility.ui;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class Edit extends CControl {
    private final JPanel panel = new JPanel(new BorderLayout());
    private JTextComponent text;
    private boolean settingText = false;
    private int maxLength = 0;
    private boolean multiline = false;

    public Edit() {
        install(new JTextField(), false);
    }

    private void install(JTextComponent newText, boolean scroll) {
        String old = text == null ? "" : text.getText();
        text = newText;
        text.setText(old);
        panel.removeAll();
        panel.add(scroll ? new JScrollPane(text) : text, BorderLayout.CENTER);
        ((AbstractDocument) text.getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }
            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
                if (s != null && maxLength > 0 && fb.getDocument().getLength() - length + s.length() > maxLength) {
                    s = s.substring(0, Math.max(0, maxLength - fb.getDocument().getLength() + length));
                }
                super.replace(fb, offset, length, s, a);
            }
        });
        text.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { changed(); }
            public void removeUpdate(DocumentEvent e) { changed(); }
            public void changedUpdate(DocumentEvent e) { }
        });
        text.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { fire("enter"); }
            public void focusLost(FocusEvent e) { fire("leave"); }
        });
        text.setEnabled(getEnabled_() && isParentEnabled());
        panel.revalidate();
    }

    private void changed() {
        if (!settingText) fire("textChanged", "text", text.getText());
    }

    public Object getNativeComponent() { return panel; }
    protected JComponent inner() { return text; }
    public JTextComponent getTextComponent() { return text; }
    public String getBaseName() { return "edit"; }
    public String[] getEvents() { return new String[] { "textChanged", "enter", "leave" }; }
    protected String getText_() { return text.getText(); }
    protected void setText_(String s) {
        String old = text.getText();
        settingText = true;
        try {
            text.setText(s == null ? "" : s);
        } finally {
            settingText = false;
        }
        if (!old.equals(text.getText())) changed();
    }
    public void clear() { setText(""); }

    public void setMultiline(boolean multiline) {
        if (multiline == this.multiline) return;
        this.multiline = multiline;
        if (multiline) {
            JTextArea area = new JTextArea();
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            install(area, true);
        } else {
            install(new JTextField(), false);
        }
    }
    public void setWordWrap(boolean wrap) { if (text instanceof JTextArea) ((JTextArea) text).setLineWrap(wrap); }
    public void setAcceptsReturn(boolean accepts) { }
    public void setScrollBars(int scrollBars) { }
    public void setHideSelection(boolean hide) { }
    public void setCharacterCasing(int casing) { }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setReadOnly(boolean readOnly) { text.setEditable(!readOnly); }
    public boolean getReadOnly() { return !text.isEditable(); }
    public void setPasswordChar(String c) {
        if (!(text instanceof JPasswordField) && c != null && c.length() > 0) {
            install(new JPasswordField(), false);
            ((JPasswordField) text).setEchoChar(c.charAt(0));
        }
    }
    public void setSelectionEnd(int end) { text.setSelectionEnd(end); }
    public void setTextAlign(int align) {
        if (text instanceof JTextField) {
            ((JTextField) text).setHorizontalAlignment((align & 7) == 2 ? SwingConstants.CENTER : (align & 7) == 4 ? SwingConstants.RIGHT : SwingConstants.LEFT);
        }
    }
    public void setBorderStyle(int style) { BorderStyle.checkValid(style); }
    public void setBorderColor(java.awt.Color color) { text.setBorder(javax.swing.BorderFactory.createLineBorder(color)); }
}
