// Stand-in of the host platform: a text field taking only what its mask allows ('#' a digit, any
// other mask character any character), at most as many characters as the mask has. getValue is
// the text.
package com.allevia.compatibility.ui;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class MaskEdit extends Edit {
    private String mask = "";

    public MaskEdit() {
        ((AbstractDocument) getTextComponent().getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }
            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
                if (s != null && !fits(offset, s, fb.getDocument().getLength() - length + s.length())) return;
                super.replace(fb, offset, length, s, a);
            }
        });
    }

    private boolean fits(int offset, String s, int newLength) {
        if (mask.length() == 0) return true;
        if (newLength > mask.length()) return false;
        for (int i = 0; i < s.length(); i++) {
            if (mask.charAt(offset + i) == '#' && !Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    public String getBaseName() { return "maskEdit"; }
    public String getMask() { return mask; }
    public void setMask(String mask) { this.mask = mask == null ? "" : mask; }
    // The stand-in shows no placeholders, inserts rather than overwrites and keeps what was typed.
    public void setPlaceholderCharacter(String c) { }
    public void setMaskMandatory(boolean mandatory) { }
    public void setOverwriteMode(boolean overwrite) { }
    public void setFocusLostBehavior(int behavior) { }
    public Object getValue() { return getText(); }
    public void setValue(String value) { setText(value); }
}
