/*
 * Restricts a string property's text field to a configurable number of characters. The constructor
 * finds the text field, looking at the first child of the custom editor panel if needed, and swaps
 * in a LimitedLengthDocument. setMaxLength later changes that document's limit, which starts out
 * unbounded.
 */
package com.allevia.plantops.property.editor;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedLengthStringPropertyEditor extends StringPropertyEditor {

  public LimitedLengthStringPropertyEditor() {
    super();
    
    JTextField tf=getJTextField();
    if (tf instanceof JTextField) {      
      tf.setDocument( new LimitedLengthDocument());
    }
  }
  
  private JTextField getJTextField() {
    JTextField c=null;
    Component comp=getCustomEditor();
    // Only the first child of a panel is examined; if neither it nor the editor itself is a text
    // field, null is returned.
    if ((comp instanceof JPanel) && ((JPanel)comp).getComponentCount()>0) {
      comp=((JPanel)comp).getComponent(0);
    }
    if (comp instanceof JTextField) {
      c=(JTextField) comp;
    }
    return c;
  }

  public void setMaxLength(int maxLength) {
    JTextField tf=getJTextField();
    // A null field also yields null here, so setMaxLength does nothing in that case.
    Object temp=(tf instanceof JTextField)?tf.getDocument():tf;
    if (temp instanceof LimitedLengthDocument) {
      ((LimitedLengthDocument) temp).setLimit(maxLength);
    }
  }
  
  class LimitedLengthDocument extends PlainDocument {
    int limit=Integer.MAX_VALUE;
      
    public void setLimit(int len) {
      limit=len;
    }
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      if (str==null) return;
      
      // An insertion is accepted whole or not at all: with a limit of 10 and 8 characters present,
      // inserting "ab" succeeds but "abc" is dropped entirely.
      if ((getLength()+str.length())<=limit) {
        super.insertString(offs, str, a);
      }
  }
  }
}
