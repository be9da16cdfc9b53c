/*
 * Checks the shell as the launcher starts it. The first test starts a full ShellFixture and
 * compares the task groups it shows with the seeded groups held by the default server's TaskGroup
 * manager. The second starts the launcher with a theme argument and checks the form's colour and
 * the order of the theme's shades. The third builds a SplitPane on its own. Swing state is read
 * through ShellFixture.edt so it is touched only on the event thread.
 */
package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.launcher.ShellLauncher;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.controls.SplitPane;
import com.talvaria.af.foundation.laf.BlueTheme;
import com.talvaria.af.foundation.laf.GreenTheme;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

import org.junit.Test;

/** A1: a form script starts the shell; it shows the seeded task groups, layout and theme. */
public class ShellStartTest {

    @Test
    public void launcherStartsTheShellWithTheSeededTaskGroups() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardTaskGroupView groups = shell.taskGroupView();
            // indexOf gives -1 when the seeded "Operations" group is not among the groups shown,
            // which fails the next assertion; the same index then picks the entry of runnableList,
            // so the two arrays are taken to share one order.
            int operations = java.util.Arrays.asList(groups.getTaskGroups()).indexOf(
                    ShellFixture.server().manager(TaskGroup.class).getObject("Operations"));
            assertTrue(operations >= 0);
            // The item count is read on the event thread; the seeded Operations group must list
            // exactly three runnable tasks.
            assertEquals(3, (int) ShellFixture.edt(() -> groups.runnableList[operations].getItemCount()));
            // the foundation's default group is shown too, its editor task listing the four task types
            TaskGroup foundation = ShellFixture.server().manager(TaskGroup.class).getObject(FoundationController.FOUNDATION_TASK_GROUP_NAME);
            assertTrue(java.util.Arrays.asList(groups.getTaskGroups()).contains(foundation));
            assertEquals(4, foundation.getStartTask().getTaskItems().size());
            // The layout, status bar and title are checked inside edt because isShowing and the
            // frame's title belong to Swing state.
            ShellFixture.edt(() -> {
                StandardLayout layout = (StandardLayout) shell.controller.getFoundationLayout();
                assertTrue(layout.getJComponent().isShowing());
                assertNotNull(shell.controller.getStatusBar());
                assertEquals(shell.controller.getCaption(), shell.frame.getTitle());
                return null;
            });
        } finally {
            // Closing in finally disposes the frame even when an assertion above fails.
            shell.close();
        }
    }

    @Test
    public void aThemeColoursTheShellItStarts() throws Exception {
        // the launcher's second argument names the theme
        JFrame frame = ShellFixture.edt(() -> ShellLauncher.start("standard", "Green"));
        // The frame is disposed at once, before any assertion, so no window stays open; its
        // content pane and layout can still be read afterwards.
        ShellFixture.edt(() -> { frame.dispose(); return null; });
        // The form is the CENTER child of the content pane's BorderLayout; the cast fails if the
        // content pane uses another layout.
        Component form = ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
        assertEquals(new GreenTheme().getLightColor(), form.getBackground());
        // each theme derives its shades from one colour: lighter ones are lighter
        Theme blue = new BlueTheme();
        // Strict comparisons: two shades whose channel sums are equal fail, so each step must
        // really be darker than the one before.
        assertTrue(brightness(blue.getLightColor()) > brightness(blue.getMediumColor()));
        assertTrue(brightness(blue.getMediumColor()) > brightness(blue.getDarkColor()));
        assertTrue(brightness(blue.getDarkColor()) > brightness(blue.getVeryDarkColor()));
    }

    @Test
    public void aSplitPaneTakesTheTwoControlsAddedToIt() throws Exception {
        // The SplitPane and its panels are built on the event thread like any other Swing
        // component.
        ShellFixture.edt(() -> {
            SplitPane split = new SplitPane();
            Panel left = new Panel(), right = new Panel();
            // The first control added becomes the left component and the second the right, which
            // the two assertSame calls check by identity.
            split.add(left);
            split.add(right);
            assertSame(left.getJComponent(), ((JSplitPane) split.getJComponent()).getLeftComponent());
            assertSame(right.getJComponent(), ((JSplitPane) split.getJComponent()).getRightComponent());
            return null;
        });
    }

    /**
     * Sums the red, green and blue channels, giving 0 to 765; for example (200, 220, 255) gives
     * 675 and (100, 110, 128) gives 338, so the first counts as brighter.
     */
    private static int brightness(Color c) { return c.getRed() + c.getGreen() + c.getBlue(); }
}
