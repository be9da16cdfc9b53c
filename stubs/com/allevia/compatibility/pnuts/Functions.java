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
    public DsList getList(String name) { return server().manager(DsList.class).getObject(name); }
    public com.allevia.compatibility.client.LDTemplate getLiveDataTemplateByName(String name) { return server().manager(com.allevia.compatibility.client.LDTemplate.class).getObject(name); }
    public com.allevia.compatibility.client.LDTagSetDefinition getLiveDataTagSetDefinitionByName(String name) { return server().manager(com.allevia.compatibility.client.LDTagSetDefinition.class).getObject(name); }
    public com.allevia.compatibility.client.Location getLocation(String name) { return server().manager(com.allevia.compatibility.client.Location.class).getObject(name); }
    /** The stand-in keeps no cache of locations apart from the store. */
    public void clearLocationCache() { }
    /** A quantity of the unit with that symbol, kept at the given scale. */
    public com.allevia.compatibility.client.MeasuredValue createMeasuredValue(java.math.BigDecimal value, String symbol, int scale) {
        return new com.allevia.compatibility.client.MeasuredValue(value.setScale(scale, java.math.RoundingMode.HALF_UP), server().getUnitOfMeasureManager().getObject(symbol));
    }
    /** The text of a message in a message pack, or null. */
    public String getMessage(String messagePack, String messageId) {
        DsMessages m = server().manager(DsMessages.class).getObject(messagePack);
        return m == null ? null : m.getValue(messageId);
    }
    public com.allevia.compatibility.client.Application getApplication(String name) { return server().manager(com.allevia.compatibility.client.Application.class).getObject(name); }
    /** Keeps the message with the log item and writes it to the event log. */
    public void writeApplicationLogMessage(com.allevia.compatibility.client.ApplicationLogItem item, String message) {
        item.getMessages().add(message);
        com.allevia.core.eventlog.EventLog.Write(item.getName() + ": " + message);
    }
    public AccessPrivilege getAccessPrivilegeByName(String name) { return server().getAccessPrivilegeManager().getObject(name); }

    public com.allevia.compatibility.client.NamedFilterFilter createNamedFilterFilter() throws com.allevia.compatibility.client.AlleviaException {
        return new com.allevia.compatibility.client.NamedFilterFilter(server());
    }
    public RuntimeActivitySetFilter createRuntimeActivitySetFilter() { return new RuntimeActivitySetFilter(server()); }
    @SuppressWarnings("rawtypes")
    public Vector getFilteredRuntimeActivitySets(RuntimeActivitySetFilter filter) { return filter.exec(); }

    // ---- create... : a new, unsaved object of a kind -----------------------------------------
    public com.allevia.compatibility.client.AccessPrivilege createAccessPrivilege(String name) { return create(com.allevia.compatibility.client.AccessPrivilege.class, name); }
    public com.allevia.compatibility.client.ActivitySet createActivitySet(String name) { return create(com.allevia.compatibility.client.ActivitySet.class, name); }
    public com.allevia.compatibility.client.ActivitySetTask createActivitySetTask(String name) { return create(com.allevia.compatibility.client.ActivitySetTask.class, name); }
    public com.allevia.compatibility.client.Area createArea(String name) { return create(com.allevia.compatibility.client.Area.class, name); }
    public com.allevia.compatibility.client.Carrier createCarrier(String name) { return create(com.allevia.compatibility.client.Carrier.class, name); }
    public com.allevia.compatibility.client.CarrierClass createCarrierClass(String name) { return create(com.allevia.compatibility.client.CarrierClass.class, name); }
    public com.allevia.compatibility.client.DsList createDsList(String name) { return create(com.allevia.compatibility.client.DsList.class, name); }
    public com.allevia.compatibility.client.EditorTask createEditorTask(String name) { return create(com.allevia.compatibility.client.EditorTask.class, name); }
    public com.allevia.compatibility.client.Equipment createEquipment(String name) { return create(com.allevia.compatibility.client.Equipment.class, name); }
    public com.allevia.compatibility.client.EquipmentClass createEquipmentClass(String name) { return create(com.allevia.compatibility.client.EquipmentClass.class, name); }
    public com.allevia.compatibility.client.FormTask createFormTask(String name) { return create(com.allevia.compatibility.client.FormTask.class, name); }
    public com.allevia.compatibility.client.LabelDataDefinition createLabelDataDefinition(String name) { return create(com.allevia.compatibility.client.LabelDataDefinition.class, name); }
    public com.allevia.compatibility.client.Location createLocation(String name) { return create(com.allevia.compatibility.client.Location.class, name); }
    public com.allevia.compatibility.client.Operation createOperation(String name) { return create(com.allevia.compatibility.client.Operation.class, name); }
    public com.allevia.compatibility.client.PartClass createPartClass(String name) { return create(com.allevia.compatibility.client.PartClass.class, name); }
    public com.allevia.compatibility.client.ProcessOrder createProcessOrder(String name) { return create(com.allevia.compatibility.client.ProcessOrder.class, name); }
    public com.allevia.compatibility.client.ProductionLine createProductionLine(String name) { return create(com.allevia.compatibility.client.ProductionLine.class, name); }
    public com.allevia.compatibility.client.Route createRoute(String name) { return create(com.allevia.compatibility.client.Route.class, name); }
    public com.allevia.compatibility.client.SemanticProperty createSemanticProperty(String name) { return create(com.allevia.compatibility.client.SemanticProperty.class, name); }
    public com.allevia.compatibility.client.SemanticPropertySet createSemanticPropertySet(String name) { return create(com.allevia.compatibility.client.SemanticPropertySet.class, name); }
    public com.allevia.compatibility.client.Shift createShift(String name) { return create(com.allevia.compatibility.client.Shift.class, name); }
    public com.allevia.compatibility.client.Site createSite(String name) { return create(com.allevia.compatibility.client.Site.class, name); }
    public com.allevia.compatibility.client.Station createStation(String name) { return create(com.allevia.compatibility.client.Station.class, name); }
    public com.allevia.compatibility.client.StorageUnit createStorageUnit(String name) { return create(com.allevia.compatibility.client.StorageUnit.class, name); }
    public com.allevia.compatibility.client.StorageUnitClass createStorageUnitClass(String name) { return create(com.allevia.compatibility.client.StorageUnitClass.class, name); }
    public com.allevia.compatibility.client.StorageZone createStorageZone(String name) { return create(com.allevia.compatibility.client.StorageZone.class, name); }
    public com.allevia.compatibility.client.TaskGroup createTaskGroup(String name) { return create(com.allevia.compatibility.client.TaskGroup.class, name); }
    public com.allevia.compatibility.client.TestDefinition createTestDefinition(String name) { return create(com.allevia.compatibility.client.TestDefinition.class, name); }
    public com.allevia.compatibility.client.User createUser(String name) { return create(com.allevia.compatibility.client.User.class, name); }
    public com.allevia.compatibility.client.UserGroup createUserGroup(String name) { return create(com.allevia.compatibility.client.UserGroup.class, name); }
    public com.allevia.compatibility.client.WorkCenter createWorkCenter(String name) { return create(com.allevia.compatibility.client.WorkCenter.class, name); }
    public com.allevia.compatibility.client.WorkCenterClass createWorkCenterClass(String name) { return create(com.allevia.compatibility.client.WorkCenterClass.class, name); }
    public com.allevia.compatibility.client.WorkSchedule createWorkSchedule(String name) { return create(com.allevia.compatibility.client.WorkSchedule.class, name); }
    public com.allevia.compatibility.client.LDTemplate createLiveDataTemplate(String name) { return create(com.allevia.compatibility.client.LDTemplate.class, name); }
    public com.allevia.compatibility.client.LDTagSetDefinition createLiveDataTagSetDefinition(String name) { return create(com.allevia.compatibility.client.LDTagSetDefinition.class, name); }
    public com.allevia.compatibility.client.Order createWorkOrder(String name) { return create(com.allevia.compatibility.client.Order.class, name); }
    public com.allevia.compatibility.client.Account createAccount() { return create(com.allevia.compatibility.client.Account.class, null); }
    public com.allevia.compatibility.client.Application createApplication() { return create(com.allevia.compatibility.client.Application.class, null); }
    public com.allevia.compatibility.client.BillOfMaterials createBOM() { return create(com.allevia.compatibility.client.BillOfMaterials.class, null); }
    public com.allevia.compatibility.client.Part createPart() { return create(com.allevia.compatibility.client.Part.class, null); }
    public com.allevia.compatibility.client.WorkInstruction createWorkInstruction() { return create(com.allevia.compatibility.client.WorkInstruction.class, null); }
    public Time createTime() { return new Time(); }
    public com.allevia.compatibility.client.LabelDesign createLabelDesign(String name, String revision) {
        com.allevia.compatibility.client.LabelDesign o = create(com.allevia.compatibility.client.LabelDesign.class, name);
        o.setRevision(revision);
        return o;
    }
    public com.allevia.compatibility.client.ReportDesign createReportDesign(String name, String revision) {
        com.allevia.compatibility.client.ReportDesign o = create(com.allevia.compatibility.client.ReportDesign.class, name);
        o.setRevision(revision);
        return o;
    }
    public com.allevia.compatibility.client.ReportDataDefinition createReportDataDefinition(String name, String revision) {
        com.allevia.compatibility.client.ReportDataDefinition o = create(com.allevia.compatibility.client.ReportDataDefinition.class, name);
        o.setRevision(revision);
        return o;
    }

    /** The environment of these functions' context, or null. */
    protected Environment environment() { return (Environment) context.get("environment"); }
    /** The form of the window these functions serve, or null. */
    public Form getActiveDsForm() {
        Environment e = environment();
        return e instanceof FormEnvironment ? ((FormEnvironment) e).getForm() : null;
    }
    public com.allevia.compatibility.client.Station getStation() { return environment() == null ? null : environment().getStation(); }
    public com.allevia.compatibility.client.DBInfo getDBInfo() { return server().getDBInfo(); }
    public com.allevia.compatibility.client.WorkInstruction getWorkInstruction(String name) {
        return server().manager(com.allevia.compatibility.client.WorkInstruction.class).getObject(name);
    }
    @SuppressWarnings("rawtypes")
    public Vector getAllRoutes() { return server().manager(com.allevia.compatibility.client.Route.class).getObjects(); }
    /** The parts that pass the filter (all parts for null). */
    @SuppressWarnings("rawtypes")
    public Vector getFilteredParts(com.allevia.compatibility.client.Filter filter) { return filtered(com.allevia.compatibility.client.Part.class, filter); }
    @SuppressWarnings("rawtypes")
    public Vector getFilteredProcessBoms(com.allevia.compatibility.client.Filter filter) { return filtered(com.allevia.compatibility.client.ProcessBillOfMaterials.class, filter); }
    @SuppressWarnings("rawtypes")
    public Vector getFilteredReportDataDefinitions(com.allevia.compatibility.client.Filter filter) { return filtered(com.allevia.compatibility.client.ReportDataDefinition.class, filter); }
    @SuppressWarnings("rawtypes")
    private Vector filtered(Class<? extends Keyed> kind, com.allevia.compatibility.client.Filter filter) {
        return filter != null ? filter.exec() : server().manager(kind).getObjects();
    }

    /** Asks for a text (null when cancelled); with dialogs skipped, the given value is the answer. */
    public String getTextEntryDialog(String prompt, String value) {
        if (auto() != null) return "yes".equals(auto()) ? value : null;
        Object answer = JOptionPane.showInputDialog(parent(), prompt, "", JOptionPane.PLAIN_MESSAGE, null, null, value);
        return answer == null ? null : answer.toString();
    }
    public String[] getTextEntryTwoDialog(String prompt1, String prompt2, String value1, String value2) {
        String first = getTextEntryDialog(prompt1, value1);
        if (first == null) return null;
        String second = getTextEntryDialog(prompt2, value2);
        return second == null ? null : new String[] { first, second };
    }
    public com.allevia.compatibility.client.ActivitySet getActivitySetByName(String name) {
        return server().manager(com.allevia.compatibility.client.ActivitySet.class).getObject(name);
    }
    public com.allevia.compatibility.client.Carrier getCarrier(String name) { return server().manager(com.allevia.compatibility.client.Carrier.class).getObject(name); }
    public com.allevia.compatibility.client.Equipment getEquipmentByName(String name) { return server().manager(com.allevia.compatibility.client.Equipment.class).getObject(name); }
    public com.allevia.compatibility.client.StorageUnit getStorageUnitByName(String name) { return server().manager(com.allevia.compatibility.client.StorageUnit.class).getObject(name); }
    public com.allevia.compatibility.client.WorkCenter getWorkCenterByName(String name) { return server().manager(com.allevia.compatibility.client.WorkCenter.class).getObject(name); }
    public com.allevia.compatibility.client.ProductionLine getProductionLineByName(String name) { return server().manager(com.allevia.compatibility.client.ProductionLine.class).getObject(name); }
    public com.allevia.compatibility.client.StorageZone getStorageZoneByName(String name) { return server().manager(com.allevia.compatibility.client.StorageZone.class).getObject(name); }
    public com.allevia.compatibility.client.FSMConfiguration getFSMConfigurationByName(String name) { return server().manager(com.allevia.compatibility.client.FSMConfiguration.class).getObject(name); }
    /** The part of that number and revision, or null. */
    public com.allevia.compatibility.client.Part getPart(String number, String revision) {
        for (com.allevia.compatibility.client.Part p : server().manager(com.allevia.compatibility.client.Part.class).getObjects()) {
            if (p.getPartNumber().equals(number) && p.getPartRevision().equals(revision)) return p;
        }
        return null;
    }

    public com.allevia.compatibility.client.Subroutine getSubroutine(String name) { return server().getSubroutineManager().getObject(name); }
    /** Runs a stored subroutine with its arguments bound as arg1, arg2 ...; gives its result. */
    public Object subroutine(String name, Object... args) {
        com.allevia.compatibility.client.Subroutine sub = server().getSubroutineManager().getObject(name);
        if (sub == null) throw new IllegalArgumentException("No subroutine named: " + name);
        Context c = new Context(new pnuts.lang.Package("subroutine", null));
        c.setClassLoader(Environment.getCustomClassLoader());
        for (int i = 0; i < args.length; i++) c.getCurrentPackage().set(("arg" + (i + 1)).intern(), args[i], c);
        return pnuts.lang.Pnuts.eval(sub.getSubroutine(), c);
    }
    /** Runs the script of a control's event (a control of the active form) in the control's form. */
    public Object runControlScript(String controlName, String event) {
        Form form = getActiveDsForm();
        com.allevia.compatibility.ui.CComponent c = form == null ? null : form.findNamedControl(com.allevia.compatibility.ui.CComponent.class, controlName);
        String script = c == null ? null : c.retrieve(event);
        return script == null ? null : c.getTopParent().evaluate(script);
    }

    /** The message pack of that name, or null. */
    public DsMessages getMessages(String messagePack) { return server().manager(DsMessages.class).getObject(messagePack); }
    /** Sets the title of the host window. */
    public void setFormTitle(String title) {
        Environment e = environment();
        if (e instanceof FormEnvironment && ((FormEnvironment) e).getHost() != null) ((FormEnvironment) e).getHost().setTitle(title);
    }

    // ---- application tables, applications, documents (configuration review) ----------------------
    public com.allevia.compatibility.client.ATDefinition getATDefinition(String name) { return server().getATDefinitionManager().getObject(name); }
    public com.allevia.compatibility.client.ATRowFilter createATRowFilter(String atDefinitionName) { return new com.allevia.compatibility.client.ATRowFilter(server(), atDefinitionName); }
    @SuppressWarnings("rawtypes")
    public Vector getFilteredATRows(com.allevia.compatibility.client.ATRowFilter filter, boolean withDependents) { return filter.exec(withDependents); }
    public int getFilteredATRowCount(com.allevia.compatibility.client.ATRowFilter filter) { return filter.exec().size(); }
    /** A batch of rows of the table of that name, or null when there is no such table. */
    public com.allevia.compatibility.client.ATHandler createATHandler(String atDefinitionName) {
        com.allevia.compatibility.client.ATDefinition d = getATDefinition(atDefinitionName);
        return d == null ? null : new com.allevia.compatibility.client.ATHandler(d);
    }
    public com.allevia.compatibility.client.ApplicationFilter createApplicationFilter() { return new com.allevia.compatibility.client.ApplicationFilter(server()); }
    @SuppressWarnings("rawtypes")
    public Vector getFilteredApplications(com.allevia.compatibility.client.ApplicationFilter filter) { return filter.exec(); }
    /** An object written as bytes (Java serialization) and read back. */
    public byte[] objectToByteArray(Object value) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("Cannot write " + value, e);
        }
    }
    public Object byteArrayToObject(byte[] bytes) {
        try {
            return new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes)).readObject();
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Cannot read an object: " + e, e);
        }
    }
    /** Asks for a text; with dialogs skipped, the answer is the system property stubs.text. */
    public String getTextEntryDialog(String prompt) { return getTextEntryDialog(prompt, System.getProperty("stubs.text")); }
    /** Opens a document in the desktop's viewer (not when dialogs are skipped). */
    public void displayDocument(String title, String fileName) {
        if (auto() != null || !java.awt.Desktop.isDesktopSupported()) {
            EventLog.Write("displayDocument " + title + ": " + fileName);
            return;
        }
        try {
            java.awt.Desktop.getDesktop().open(new java.io.File(fileName));
        } catch (Exception e) {
            dialogError("Cannot open " + fileName + ": " + e.getMessage());
        }
    }
}
