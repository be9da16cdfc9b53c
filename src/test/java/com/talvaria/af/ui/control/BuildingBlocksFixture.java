package com.talvaria.af.ui.control;

import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.FormView;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.standard.TaskItemWrapper;

import java.lang.reflect.Field;

import javax.swing.JTextField;

/** Starts the shell, runs the form task "Building Blocks" and shows one of its seeded forms. */
public class BuildingBlocksFixture {
    public final ShellFixture shell;
    private final Object view;

    public BuildingBlocksFixture() throws Exception {
        shell = new ShellFixture();
        view = shell.runTask("Building Blocks");
    }

    /** Selects the form in the task's form list (as a user does) and returns it. */
    public Form show(String formName) throws Exception {
        Field f = view.getClass().getDeclaredField("formList");
        f.setAccessible(true);
        ListBox list = (ListBox) f.get(view);
        Form form = ShellFixture.edt(() -> {
            for (int i = 0; i < list.getItemCount(); i++) {
                FormView card = (FormView) ((TaskItemWrapper) list.getItem(i)).getView();
                if (card.getManagedForm().getName().equals(formName)) {
                    list.setSelectedIndex(i);
                    return card.getManagedForm();
                }
            }
            throw new IllegalArgumentException("no form " + formName);
        });
        ShellFixture.idle();
        return form;
    }

    public void close() throws Exception {
        shell.close();
    }

    /** Types the text into the cell's editor (a SmartEdit with its editor support) as a user does. */
    public static void type(DsGrid grid, int row, int column, String text) throws Exception {
        ShellFixture.edt(() -> {
            grid.getJTable().editCellAt(row, column);
            JTextField field = ShellFixture.find(grid.getCellControl(row, column).getJComponent(), JTextField.class);
            field.setText(text);
            field.postActionEvent();
            return null;
        });
    }
}
