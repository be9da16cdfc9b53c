// Stand-in of the host platform: a text field that takes digits only, starting with a number.
package com.allevia.plantops.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class PositiveIntegerTextField extends JTextField {
    public PositiveIntegerTextField(int value) {
        setDocument(new PlainDocument() {
            public void insertString(int offset, String text, AttributeSet a) throws BadLocationException {
                if (text != null && text.matches("[0-9]*")) super.insertString(offset, text, a);
            }
        });
        setText(String.valueOf(value));
    }
}
