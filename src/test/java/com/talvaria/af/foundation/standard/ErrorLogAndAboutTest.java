/*
 * Checks the foundation event log and the About dialog. The first test writes one exception
 * through ControllerUtil and dispatches another through the log. It then reads the log file and
 * counts the listener calls. The second test points the log at a settings file with unusable
 * contents, forces it to be reopened, and calls setLogLevel; it passes if nothing is thrown. The
 * third test clicks the About button while a background thread captures the dialog's title and
 * label texts and then disposes of it.
 */
package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.allevia.core.ExceptionEvent;
import com.allevia.core.IExceptionEventListener;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationEventLog;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** A6: errors go to the HTML error log and reach its listeners; the About dialog shows the build. */
public class ErrorLogAndAboutTest {

    @Test
    public void errorsAreWrittenToTheHtmlLogAndDispatched() throws Exception {
        // Called for its effect of starting the fixture server. Its result is not used.
        ShellFixture.server();
        List<ExceptionEvent> heard = new ArrayList<ExceptionEvent>();
        // The listener adds each event to the list. It is removed in the finally block so it hears
        // nothing after this test.
        IExceptionEventListener listener = heard::add;
        FoundationEventLog.addEventListener(listener);
        try {
            // Both messages end up in the log, but only the dispatched one reaches the listener:
            // exactly one event is heard, and its message is "bad lot".
            ControllerUtil.writeException(new IllegalStateException("pump 7 failed"), this, "check");
            FoundationEventLog.dispatchException(new IllegalArgumentException("bad lot"), this, "dispatch");
        } finally {
            FoundationEventLog.removeEventListener(listener);
        }
        String log = new String(Files.readAllBytes(FoundationEventLog.getLogFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("<table"));
        assertTrue(log.contains("pump 7 failed"));
        // The log names the source object's class, here this test class.
        assertTrue(log.contains("ErrorLogAndAboutTest"));
        assertTrue(log.contains("bad lot"));
        assertEquals(1, heard.size());
        assertEquals("bad lot", heard.get(0).getException().getMessage());
    }

    /** When the log cannot be opened (its settings unreadable), setting the level does nothing, as logging does. */
    @Test
    public void theLogLevelCanBeSetWhenTheLogCannotBeOpened() throws Exception {
        ShellFixture.server();
        // The settings file is written into the log's home directory. The assumption skips the
        // test unless that home is the fixture's.
        Assume.assumeTrue(FoundationEventLog.advantageHome.equals(System.getProperty("stubs.home"))); // only in the fixture's home
        File settings = new File(FoundationEventLog.advantageHome, "allevia.plantops.client.logging.properties");
        Files.write(settings.toPath(), "limit=none".getBytes(StandardCharsets.UTF_8));
        Logger log = Logger.getLogger("allevia.plantops.client");
        // Closing the handlers and setting the private static logger field to null through
        // reflection make the next call set the log up again from the unusable settings.
        for (Handler h : log.getHandlers()) {
            log.removeHandler(h);
            h.close();
        }
        Field logger = FoundationEventLog.class.getDeclaredField("logger");
        logger.setAccessible(true);
        logger.set(null, null);
        try {
            // The test passes only if this call throws nothing. The settings file is deleted
            // whatever happens.
            FoundationEventLog.setLogLevel("WARNING");
        } finally {
            settings.delete();
        }
    }

    @Test
    public void theBuildInformationButtonShowsTheAboutDialog() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardEditorNavigationView view = (StandardEditorNavigationView) shell.runTask("Master Data");
            List<String> texts = new ArrayList<String>();
            // Polls up to 200 times at 50 ms, about 10 seconds, for any showing JDialog, and stops
            // once some text has been collected. It reads the dialog and disposes of it on the
            // event thread through invokeAndWait.
            Thread watcher = new Thread(() -> {
                for (int i = 0; i < 200 && texts.isEmpty(); i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            try {
                                SwingUtilities.invokeAndWait(() -> {
                                    texts.add(((JDialog) w).getTitle());
                                    collect(w, texts);
                                    w.dispose();
                                });
                            } catch (Exception e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            // As a daemon thread, a watcher still polling does not keep the JVM from exiting.
            watcher.setDaemon(true);
            watcher.start();
            ShellFixture.edt(() -> { view.aboutButton.performClick(); return null; });
            // Waits at most 10 seconds, which matches the watcher's polling limit.
            watcher.join(10000);
            // An empty list fails here with a plain assertion rather than with an exception from
            // get(0).
            assertNotNull(texts.isEmpty() ? null : texts.get(0));
            assertEquals("About Foundation Client", texts.get(0));
            // The expected label text puts two spaces between the product name and the build
            // information.
            assertTrue(String.join("|", texts).contains("Foundation Client  " + StandardController.getBuildInfo()));
        } finally {
            shell.close();
        }
    }

    /**
     * Walks the component tree depth first and adds each JLabel's text in component order. It
     * keeps searching inside labels too, because every Component here is also a Container.
     */
    private static void collect(java.awt.Container c, List<String> texts) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JLabel) texts.add(((JLabel) child).getText());
            if (child instanceof java.awt.Container) collect((java.awt.Container) child, texts);
        }
    }
}
