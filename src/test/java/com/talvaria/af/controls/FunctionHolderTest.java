/*
 * Double-clicks an activity set in a function holder bound to a fresh template, answers each
 * dialog that follows, and checks what lands on the template. A name with a space and a hyphen is
 * stored with both dropped. A name with no allowed character brings a message dialog and adds
 * nothing.
 */
package com.talvaria.af.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.FlatLabel;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.stdex.StdExFixture;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/** E4: a function is added from an activity set under a name the user gives; a name is kept to letters, digits and underscores. */
public class FunctionHolderTest {
    @Test
    public void anActivitySetBecomesAFunctionUnderAValidatedName() throws Exception {
        AbstractFoundationObject template = FoundationObjectSupport.createFoundationObject(EquipmentTemplate.class, "FH Mixer");
        ActivitySet fill = ServerImpl.getDefaultServer().manager(ActivitySet.class).getObject("FO Fill");
        // ShellFixture.edt runs the block on the event thread and hands back its result, here the
        // bound holder.
        FunctionHolder holder = ShellFixture.edt(() -> {
            FunctionHolder h = new FunctionHolder();
            h.setObject(template, null);
            return h;
        });

        // The two titles pair with the two handlers in order: the input dialog gets "Mix Tank-1"
        // and the validation question is confirmed with Yes.
        StdExFixture.answer(new String[] { "Input", "Validate Function Name" },
                d -> { StdExFixture.find(d, JTextField.class, null).setText("Mix Tank-1"); StdExFixture.press(d, "OK"); },
                d -> StdExFixture.press(d, "Yes"));
        ShellFixture.edt(() -> { holder.doDoubleClick(fill); return null; });
        ShellFixture.idle();
        // "Mix Tank-1" loses its space and hyphen, giving "MixTank1", and that function runs the
        // double-clicked set.
        assertNotNull(template.getFunctionByName("MixTank1"));
        assertEquals(fill, template.getFunctionByName("MixTank1").getActivitySet());
        // The holder's name label shows the stored name, read on the event thread.
        assertEquals("MixTank1", ShellFixture.edt(() -> holder.getFunctionHolderPanel().findNamedControl(FlatLabel.class, "funcNameTf").getText()));

        AtomicReference<String> message = new AtomicReference<String>();
        // This round types "!!!", which has no letter, digit or underscore, and expects a message
        // dialog titled "Get Function Name" after the input; its text is kept for the check below.
        StdExFixture.answer(new String[] { "Input", "Get Function Name" },
                d -> { StdExFixture.find(d, JTextField.class, null).setText("!!!"); StdExFixture.press(d, "OK"); },
                d -> { message.set(StdExFixture.find(d, JOptionPane.class, null).getMessage().toString()); StdExFixture.press(d, "OK"); });
        ShellFixture.edt(() -> { holder.doDoubleClick(fill); return null; });
        assertEquals("Invalid name!!!", message.get());
        // The rejected name neither became an empty-named function nor added to the one function
        // from the first round.
        assertNull(template.getFunctionByName(""));
        assertEquals(1, template.getFunctions().size());
    }
}
