// Stand-in of the host platform: the script functions the host gives forms and activities:
// responses, dialogs, the cursor, the current user and the stored objects (getForm, getList,
// getMessage, create... of each kind). Dialogs are skipped when the system property
// "stubs.dialogs" is "yes" or "no" (answer given; errors go to the event log).
package com.allevia.compatibility.pnuts;

import java.util.Vector;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;

import javax.swing.JOptionPane;

import pnuts.lang.Context;

public class Functions {
    public static final int YES = 6;
    public static final int NO = 7;

    protected final Context context;

    public Functions(Context context) { this.context = context; }

    protected ServerImpl server() { return ServerImpl.getDefaultServer(); }

    /** A new unsaved object of a kind with the given name: the one line of each create... method. */
    protected <T extends Keyed> T create(Class<T> kind, String name) { return server().manager(kind).create(name); }

    public Response createResponseObject(Object result) {
        Response r = new Response();
        r.setResult(result);
        return r;
    }
    /** Shows the first error of a failed response; true when it did not fail. */
    public boolean checkAndDisplayResponse(Response response) { return checkAndDisplayResponse(null, response); }
    public boolean checkAndDisplayResponse(String title, Response response) {
        if (response == null || response.isOk()) return true;
        dialogError((title == null ? "" : title + ": ") + response.getFirstErrorMessage());
        return false;
    }

    // ---- dialogs and cursor ----------------------------------------------------------------------
    private static String auto() { return System.getProperty("stubs.dialogs"); }
    private static Component parent() { return javax.swing.FocusManager.getCurrentManager().getActiveWindow(); }

    public void dialogError(String message) {
        if (auto() != null) {
            EventLog.writeError("dialogError: " + message);
            return;
        }
        JOptionPane.showMessageDialog(parent(), message, "Error", JOptionPane.ERROR_MESSAGE);
    }
    /** YES (6) or NO (7). */
    public int dialogYesNo(String title, String question) {
        if (auto() != null) return "yes".equals(auto()) ? YES : NO;
        int r = JOptionPane.showConfirmDialog(parent(), question, title, JOptionPane.YES_NO_OPTION);
        return r == JOptionPane.YES_OPTION ? YES : NO;
    }
    public void cursorWait() { setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); }
    public void cursorDefault() { setCursor(Cursor.getDefaultCursor()); }
    private static void setCursor(Cursor c) {
        for (Window w : Window.getWindows()) if (w.isShowing()) w.setCursor(c);
    }
    public void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- context ------------------------------------------------------------------------------------
    public void setProperty(String name, Object value) { context.getCurrentPackage().set(name.intern(), value, context); }
    public Object getProperty(String name) { return context.getCurrentPackage().get(name.intern(), context); }
    public Time getDBTime() { return new Time(); }
    public String getCurrentLocaleName() { return java.util.Locale.getDefault().toString(); }

    // ---- stored objects -----------------------------------------------------------------------------
    /** The signed-in user (the stand-in has no sign-in: see ServerImpl.getCurrentUser). */
    public User getCurrentUser() { return server().getCurrentUser(); }
    /** A new Form built from the stored form of that name, or null. */
    public Form getForm(String name) {
        DeAnzaForm stored = server().getFormManager().getObject(name);
        return stored == null ? null : stored.createForm();
    }
    public DsList getList(String name) { return server().getListManager().getObject(name); }
    /** The text of a message in a message pack, or null. */
    public String getMessage(String messagePack, String messageId) {
        DsMessages m = server().getMessagesManager().getObject(messagePack);
        return m == null ? null : m.getValue(messageId);
    }
    public AccessPrivilege getAccessPrivilegeByName(String name) { return server().getAccessPrivilegeManager().getObject(name); }

    public RuntimeActivitySetFilter createRuntimeActivitySetFilter() { return new RuntimeActivitySetFilter(server()); }
    @SuppressWarnings("rawtypes")
    public Vector getFilteredRuntimeActivitySets(RuntimeActivitySetFilter filter) { return filter.exec(); }
}
