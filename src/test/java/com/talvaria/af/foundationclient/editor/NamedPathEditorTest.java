/*
 * Tests the named path editor's path selector dialog. The first test goes through the shell: it
 * opens "Filler to Labeller", opens the selector, expands the Equipment class node of
 * connectableTree and polls until Filler appears, picks Filler as the source and Labeller in the
 * downstream list, confirms, then checks the fields and the path grid, clears Enabled, saves and
 * reopens. The second test uses an EditorHost and confirms an empty selector, checking the warning
 * and that the path is left unchanged.
 */
package com.talvaria.af.foundationclient.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.NamedPath;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.TreeNode;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.stdex.StdExEditorNavigationView;
import com.talvaria.af.foundation.stdex.StdExFixture;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** E9: a named path is given a path chosen in the path selector; it is kept on saving. */
public class NamedPathEditorTest {
    static final ServerImpl server = ServerImpl.getDefaultServer();

    /**
     * Matches a child by its user object: a Class matches on its simple name (such as
     * "Equipment"), anything else on String.valueOf; returns null when no child matches.
     */
    private static TreeNode child(TreeNode node, String text) {
        for (int i = 0; i < node.getChildCount(); i++) {
            TreeNode c = (TreeNode) node.getChildAt(i);
            if (String.valueOf(c.getUserObject() instanceof Class ? ((Class<?>) c.getUserObject()).getSimpleName() : c.getUserObject()).equals(text)) return c;
        }
        return null;
    }

    /** Opens the path selector of the editor (its Select... button); returns the dialog. */
    private static JDialog openSelector(NamedPathEditor23 editor) throws Exception {
        // The click is posted with invokeLater so this thread is not held while the dialog is
        // open, and ShellFixture.dialog can return the dialog it shows.
        SwingUtilities.invokeLater(() -> editor.pathSelectBt.performClick());
        return ShellFixture.dialog();
    }

    @Test
    public void choosesAPathThroughTheSelectorAndKeepsItOnSaving() throws Exception {
        NamedPath path = server.getNamedPathManager().getObject("Filler to Labeller");
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            NamedPathEditor23 editor = SupportEditorsTest.open(view, NamedPath.class, "Filler to Labeller");
            JDialog selector = openSelector(editor);
            // the source in the tree: open the class node (it loads the stored equipment), pick Filler
            EditorHost.edt(() -> {
                TreeNode equipment = child(editor.connectableTree.getRoot(), "Equipment");
                editor.connectableTree.getJTree().expandPath(new TreePath(equipment.getPath()));
                return null;
            });
            // Loading the children takes time, so the Filler node is polled every 50 ms for up to
            // 100 tries, about five seconds; if it never appears, filler stays null.
            TreeNode filler = null;
            for (int tries = 0; tries < 100 && filler == null; tries++) {
                Thread.sleep(50);
                filler = EditorHost.edt(() -> child(child(editor.connectableTree.getRoot(), "Equipment"), "Filler"));
            }
            // Copied to an effectively final local so the lambda can capture it; filler is
            // reassigned in the loop.
            TreeNode source = filler;
            EditorHost.edt(() -> { editor.connectableTree.setSelectedNode(source); return null; });
            // the destination in the list of what lies downstream: the paths found fill the grid
            EditorHost.edt(() -> {
                // Two items lie downstream of Filler; once Labeller is selected, selectorPathGrid
                // must hold exactly one path.
                assertEquals(2, editor.connectableLisBox.getItemCount());
                editor.connectableLisBox.setSelectedItem(server.manager(Equipment.class).getObject("Labeller"));
                return null;
            });
            assertEquals(1, (int) EditorHost.edt(() -> editor.selectorPathGrid.getNumberOfRows()));
            // press clicks OK and waits up to 200 × 50 ms for the selector to close.
            EditorHost.press(selector, "OK");

            assertEquals("Filler", EditorHost.edt(() -> editor.srcEdit.getText()));
            assertEquals("Labeller", EditorHost.edt(() -> editor.destEdit.getText()));
            // Filler, link, Capper, link, Labeller
            assertEquals(5, (int) EditorHost.edt(() -> editor.pathGrid.getNumberOfColumns()));
            // the user clears Enabled and saves
            EditorHost.edt(() -> { ((javax.swing.JCheckBox) editor.enabledCb.getNativeComponent()).doClick(); return null; });
            StdExFixture.click(view, "save");

            // reopened, the editor shows the stored path
            NamedPathEditor23 reopened = SupportEditorsTest.open(view, NamedPath.class, "Filler to Labeller");
            // A new editor instance rebuilds the grid from the stored path: column 0 is Filler and
            // column 4, the fifth, is Labeller.
            assertTrue(reopened != editor);
            assertSame(server.manager(Equipment.class).getObject("Filler"), EditorHost.edt(() -> reopened.pathGrid.getCellObject(0, 0)));
            assertSame(server.manager(Equipment.class).getObject("Labeller"), EditorHost.edt(() -> reopened.pathGrid.getCellObject(0, 4)));
            assertEquals("Labeller", EditorHost.edt(() -> reopened.destEdit.getText()));
            // Enabled reads false because it was cleared before the save.
            assertEquals(false, EditorHost.edt(() -> reopened.enabledCb.getChecked()));
            // path is the object fetched before the shell opened; after the save it must report no
            // pending changes.
            assertFalse(path.isChanged());
        } finally {
            shell.close();
        }
    }

    @Test
    public void confirmingTheSelectorWithoutAPathWarnsAndLeavesThePath() throws Exception {
        NamedPath path = server.getNamedPathManager().getObject("Filler to Labeller");
        // Runs without the shell: the editor for the path is shown in an EditorHost window.
        EditorHost host = new EditorHost(path);
        NamedPathEditor23 editor = host.editor(NamedPathEditor23.class);
        try {
            Object before = path.getPath();
            // Confirming with nothing picked opens a second dialog, the warning, which
            // ShellFixture.dialog returns.
            EditorHost.press(openSelector(editor), "OK");
            JDialog warning = ShellFixture.dialog();
            assertEquals("No Path assigned to this NamedPath object", EditorHost.message(warning));
            EditorHost.press(warning, "OK");
            // The path must still be the same instance as before, and the source field empty; a
            // null text counts as empty.
            assertSame(before, path.getPath());
            assertEquals("", EditorHost.edt(() -> String.valueOf(editor.srcEdit.getText() == null ? "" : editor.srcEdit.getText())));
        } finally {
            host.close();
        }
    }
}
