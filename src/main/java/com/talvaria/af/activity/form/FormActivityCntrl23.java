package com.talvaria.af.activity.form;

import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ScriptArgument;
import com.allevia.compatibility.ui.ScriptEvent;
import com.allevia.compatibility.ui.ScriptListener;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.util.BeanInfoFactory;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.utility.FoundationVersion;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

/**
 * General GUI Activity Control.
 *      Runs a configured form as a GUI activity:
 *      1) the User1 and User2 scripts of the form describe the input and
 *      output items of the activity,
 *      2) the User3 script, if present, validates the form,
 *      3) the User4 script runs the business logic and returns a Response,
 *      4) the ok button of the form is connected to this control.
 */
public final class FormActivityCntrl23 extends ActivityControl implements ScriptListener {

  /**
   * The result is computed once and cached. A failure caches "unknown", so it is not retried.
   */
  private static String buildInfo = null;
  public static String getBuildInfo() {
    if (buildInfo == null) {
      try {
        buildInfo = "Version "+FormActivityCntrl23.class.getPackage().getSpecificationVersion() +
            " Build "+FormActivityCntrl23.class.getPackage().getImplementationVersion();
      }
      catch (Throwable t) {
        buildInfo = "unknown";
        t.printStackTrace();
      }
    }
    return buildInfo;
  }
    
  private static final String ACTIVITY_DESCRIPTION = "Form as a GUI Activity. " +
    "Form.User1 should return input item information. "+
    "Form.User2 should return output item information. "+
    "Form.User3 is optional and if provided should be used for validation. If validation is OK then User3 should return true, "+
    "otherwise it should return false. "+
    "Form.User4 should contain the business logic. "+
    "Form.User4 should return a response object and should set output items into the Form's properties. "+
    "Users must not configure a Form which contains an instance of this FormActivityCntrl into the 'formName' Configuration item. "+
    "Such attempt shall force an empty string to be selected.";

  protected static final String BASE_NAME = "formActivityControl"; 

  public  static final String CFG_FORM_LIST_NAME             = "ActivityForms";
  public  static final String CFG_FORM_NAME                  = "formName";
  public  static final String CFG_OK_BUTTON_NAME             = "okButtonName";
  
  /**
   * This array runs parallel to SHORT_NAMES: index i here is the long form of SHORT_NAMES[i]. Add
   * a type to both arrays at the same index.
   */
  private static final String[] LONG_NAMES =
    new String[]
    {"java.lang.Integer", "java.lang.Long", "java.lang.String",
     "java.lang.Float", "java.lang.Double", "java.math.BigDecimal",
     "java.lang.Boolean", "com.allevia.compatibility.ui.Time"};

  private static final String[] SHORT_NAMES = new String[]
      {"int", "long", "string", "float", "double", "bigdecimal",
      "boolean", "time"};

  protected FlatButton buttonOk = null;
  protected CComponent[] controls = null;
  protected Functions functions_ = null; 
  protected ActivityForm theForm = null;

  public FormActivityCntrl23() {
    super();
    // setLayoutStyle is overridden to accept only style 0.
    setLayoutStyle(0);
    setDefaultValue();
  }

  private void setDefaultValue() {
    setConfigurationItem("ApplicationName", "Customer_Application");
  }

  /**
   * Activates the internal working copy of the form.
   */
  private void activateForm() {
    if (theForm != null)
      theForm.activate();
  }

  public Response activityExecute() {
    EventLog.Write(this.getClass().getName() + "::activityExecute");
    Response r = null;
    int activityState = getState();
    boolean isActivitySet = isInActivitySet();
    EventLog.Write("state " + activityState + " isInActivitySetFlag " + isActivitySet);
    // The validation script runs only outside an activity set and when the state is not 1. The &&
    // short-circuits, so it is not evaluated at all otherwise. A failed validation returns an
    // error Response instead of running User4.
    if ( (getState() != 1) &&
         (!isInActivitySet()) &&
         (runValidationScript() == false) ) {
      r = new Response();
      r.addError(new com.allevia.compatibility.client.Error(new IllegalStateException("Validation script failed"),getServer()));
    }
    else {
      EventLog.Write(this.getClass().getName() + "::activityExecute calls runExecutionScript ");
      r = runExecutionScript();
    }
    return r;
  }

  private void assignOkButton() {
    try {
      String s = (String)getConfigurationItem(CFG_OK_BUTTON_NAME);
      if (theForm != null && s != null) {
        // If no matching control is found or the cast fails, the exception path leaves buttonOk
        // null.
        buttonOk = (FlatButton)theForm.findNamedControl(FlatButton.class, s);
      }
    }
    catch (Exception ex) {
      EventLog.logException(ex, this, "assignOkButton");
      buttonOk = null;
    }
  }

  /**
   * Describes the configuration items: the form name, the name of the
   * OK button and the application name.
   * @return ItemDescriptor array
   */
  public ItemDescriptor[] configurationDescriptors() {
    ItemDescriptor id[] =
    {
      ItemDescriptor.createItemDescriptor(
        FormActivityCntrl23.class,
        CFG_FORM_NAME,
        String.class,
        new Object[] {
          "enumerationValues", getEnumList(CFG_FORM_LIST_NAME),
          "shortDescription", "The name of the form to use as a GUI Activity" } ),

      ItemDescriptor.createItemDescriptor(
        FormActivityCntrl23.class,
        CFG_OK_BUTTON_NAME,
        String.class,
        new Object[] {
          "shortDescription", "Name of the OK Button"} ),

      ItemDescriptor.createItemDescriptor(
        this.getClass(),
        "ApplicationName",
        String.class,
        new Object[] { "shortDescription", "Defines the Application Name." } )

    };
    return id;
  }

  /**
   * Reacts to changes of the form name and OK button configuration items.
   *
   * @param aName String, name of configuration item invoked with change
   * @param aValue Object, value of the configuration
   * @see ActivityControl
   */
  protected void configurationItemSet(String aName, Object aValue) {
    if (CFG_FORM_NAME.equals(aName)) {
      Form form = getForm((String)aValue);
      if (form != null) {
        // A form that itself contains this control is rejected. Both the stored configuration item
        // and the live value are forced to "", and nothing is loaded.
        if (!isValidForm(form)) {
          EventLog.Write("configurationItemSet forced empty value on illegal form " + aValue);
          // Form to load only if it does not contain FAC, so force value to ""
          ConfigurationItem[] cis = getConfiguration();
          for (int i = 0; i < cis.length; i++) {
            if (CFG_FORM_NAME.equals(cis[i].getName())) {
              cis[i].setDataObject("");
              setConfigurationItem(CFG_FORM_NAME, "");
              return;
            }
          }
          return;
        }
        // Cached controls are dropped whenever a usable form name is set.
        controls = null;
        if (theForm != null) {
          Form containedForm = theForm.getContainedForm();
          try {
            if (!containedForm.getName().equalsIgnoreCase((String)aValue)) {
              loadForm();
            }
          }
          catch (Exception ex) {
            EventLog.logException(ex, this, "configurationItemSet");
          }
        }
      }
    }
    else if (CFG_OK_BUTTON_NAME.equals(aName)) {
      assignOkButton();
    }
  }

  /**
   * Called from ActivityControl after configurations items have been loaded
   * ie. formname etc.  in order to establish the forms, inputs + outputs parmaters
   * for this activity control instance.
   */
  protected void configurationLoaded() {
    loadForm();
  }

  /**
   * Controls are paired by name and class. An ActivityForm and a plain Form count as a pair and
   * are copied with Form's descriptors, so only properties both classes have are read and written.
   */
  protected void copyFormProperties(Form sourceForm, Form targetForm)  {
    if (sourceForm == null || targetForm == null) {
      return;
    }
    List sc = sourceForm.getAllControls();
    List tc = targetForm.getAllControls();
    for (int j = 0; j < sc.size(); j++) {
      CComponent sourceComponent = (CComponent)sc.get(j);
      CComponent targetComponent = getMatchingControl(tc, sourceComponent);
      if (targetComponent != null) {
        if (sourceComponent.getClass() == ActivityForm.class && targetComponent.getClass() == Form.class) {
          copyProperties(targetComponent,sourceComponent,Form.class);
        }
        else if (sourceComponent.getClass() == Form.class && targetComponent.getClass() == ActivityForm.class) {
          copyProperties(targetComponent,sourceComponent,Form.class);
        }
        else {
          // All other pairs have the same class, so the target's descriptors also fit the source.
          copyProperties(targetComponent,sourceComponent,targetComponent.getClass());
        }
      }
    }
  }

  /**
   * The destination comes first. ActivityForm calls copyProperties(this, form, ...) to copy from
   * the configured form into itself.
   */
  protected void copyProperties(CComponent dest, CComponent source, Class baseClass)  {
    if (dest == null || source == null || baseClass == null) {
      return;
    }
    PropertyDescriptor[] descriptors = getPropertyDescriptors(baseClass);
    // Without descriptors no properties are assigned.
    if (descriptors == null) {
      return;
    }
    for (int i = 0; i < descriptors.length; i++) {
      // A failed read gives null, and that null is still written to the destination.
      Object value = getProperty(source, descriptors[i]);
      setProperty(dest, descriptors[i], value);
    }
  }

  private void deactivateForm() {
    if (theForm != null)
      theForm.deactivate();
  }

  /**
   * Evaluates the given script event of the internal form through the
   * script listener.
   *
   * @param source CComponent
   * @param event String
   * @param args ScriptArgument
   * @return Object
   */
  private Object evaluateScript(CComponent source, String event,
                                ScriptArgument[] args) {
    Object obj = null;
    
    // This returns null when there is no script listener or no form. runValidationScript treats
    // that null as a failed validation.
    if (scriptListener != null && theForm != null) {
      ScriptEvent scriptEvent = new ScriptEvent(source, event, args);
      obj = scriptListener.evaluateScript(theForm, scriptEvent, null);
    }
    
    return obj;
  }
  
  /**
   * <p>evaluateScript</p>
   *
   * @param form
   *            a {@link com.allevia.compatibility.ui.Form} object.
   * @param event
   *            a {@link com.allevia.compatibility.ui.ScriptEvent} object.
   * @param context
   *            a {@link pnuts.lang.Context} object.
   * @return a Object object.
   */
  public Object evaluateScript(Form form, ScriptEvent event, Context context) {
    Object value = null;
    
    // Only the OK button is given this listener (setupOkButton). Every click runs okInvoked, and
    // the method always returns null.
    if (event.getEvent().equals("click")) {
      okInvoked();
    }
    
    return value;
  }

  private Object executeScript(String script, String functionsScript) {
    Object obj = null;
    try {
      // Each call uses a fresh package and context, so User1/User2 scripts cannot see form
      // controls or state from earlier runs. The functions script is evaluated first so its
      // definitions are visible to the script. Any failure returns null.
      pnuts.lang.Package pkg = new pnuts.lang.Package("facPackage", null);
      Context context = new Context(pkg);
      context.setClassLoader(Environment.getCustomClassLoader());
      if (functionsScript != null && functionsScript.trim().length() > 0)
        Pnuts.eval(functionsScript, context);
      obj = Pnuts.eval(script, context);
    } catch (Exception ex) {
      EventLog.logException(ex, this, "executeScript");
    }
    return obj;
  }

  public String getActivityDescription() {
    return ACTIVITY_DESCRIPTION + " (build number " + FoundationVersion.getBuildInfo()+")";
  }

  protected String[] getActivityEvents() {
    return new String[] {};
  }

  /**
   * returns stable names
   * @return String
   */
  public String getBaseName() {
    return BASE_NAME;
  }

  private Class getClass(String typeName) {
    Class cls = null;
    String name = typeName;
    // Convert shorthand name to long name
    for (int i = 0; i < SHORT_NAMES.length; i++)
      if (SHORT_NAMES[i].equalsIgnoreCase(name)) {
        name = LONG_NAMES[i];
        break;
      }
    // Get the class object
    try {
      cls = Class.forName(name);
    } catch (Exception ex) {
      EventLog.logException(ex, this, "getClass");
    }
    return cls;
  }

  /**
   * getControls
   * The only control should be the form that was selected as the basis
   * for the execution screen.
   */
  public CComponent[] getControls() {
    // The result is either empty or holds exactly the configured form, with this copy's properties
    // copied back first.
    CComponent[] components = new CComponent[1];
    if (theForm == null) {
      components = new CComponent[0];
    }
    else {
      components[0] = theForm.getContainedForm();
    }
    return components;
  }

  /**
   * This methods provides the input or output parameters.
   * @param bInputDescriptors boolean
   * @return ItemDescriptor[]
   */
  private ItemDescriptor[] getDescriptors(boolean bInputDescriptors) {
    ItemDescriptor[] itemDescriptors = null;
    String formName = (String)super.configurationItems.get(CFG_FORM_NAME);
    if (formName == null || formName.length() == 0) {
      itemDescriptors = new ItemDescriptor[0];
    }
    else {
      Form form = null;
      try {
        // A missing form gives null here. The resulting exception is caught below, and an empty
        // array is returned.
        form = getForm(formName);
        String script = null;
        if (bInputDescriptors)
          script = form.getUser1Script();
        else
          script = form.getUser2Script();
        String functionsScript = form.getFunctionsScript();
        if (script != null && script.trim().length() > 0) {
          Object o = executeScript(script, functionsScript);
          // The script must return an array of arrays, each {name, typeName, description}. Entries
          // that are not arrays are skipped. An entry with fewer than three elements throws, and
          // then no descriptors at all are returned.
          if (o instanceof Object[]) {
            Object[] ao = (Object[])o;
            HashMap<String,ItemDescriptor> map = new HashMap();
            for (int i = 0; i < ao.length; i++) {
              if (ao[i] instanceof Object[]) {
                String itemName = (String) ((Object[])ao[i])[0];
                String itemMapKey = itemName.toLowerCase();
                // Names are compared case-insensitively and the first wins. "Qty" followed by
                // "qty" logs the second and drops it.
                if (map.containsKey(itemMapKey)) {
                  EventLog.writeError("Method getDescriptors excludes a duplicated item name ("+itemName+") in user script.");
                }
                else {
                  String itemTypeName = (String) ((Object[])ao[i])[1];
                  String itemDescription = (String) ((Object[])ao[i])[2];
                  Class itemClass = getClass(itemTypeName);
                  map.put(itemMapKey,ItemDescriptor.createItemDescriptor
                    (FormActivityCntrl23.class, itemName, itemClass,
                    (new Object[] {
                      "shortDescription", itemDescription})));
                }
              }
            }
            // The order comes from HashMap keys, not from the order in the script.
            itemDescriptors = new ItemDescriptor[map.size()];
            Set set = map.keySet();
            int index = 0;
            for (Iterator iter = set.iterator(); iter.hasNext();) {
              itemDescriptors[index++] = map.get(iter.next());
            }
          }
        }
      }
      catch (Exception ex) {
        EventLog.logException(ex, this, "getDescriptors");
        System.err.println(
          "Exception return trying to fetch " + (bInputDescriptors ? "inputs" : "outputs") + " from form: " + formName);
        System.err.println(">>>>  " + ex);
        itemDescriptors = new ItemDescriptor[0];
      }
    }
    return itemDescriptors;
  }

  /**
   * This retrieves a list through the client based upon the name.
   * @param theListID String
   * @return Object[]
   */
  private Object[] getEnumList(String theListID) {
    Object[] array;
    try {
      DsList l = getList(theListID);
      if (l != null) {
        List v;
        v = l.getItems();
        int s = v.size();
        // There are three slots per form after a leading blank triplet. With forms A and B: "",
        // "", null, A, A, null, B, B, null (3*2+3 = 9). A missing list yields an empty array
        // without the blank triplet. A list item that is not a DeAnzaForm also yields an empty
        // array.
        array = new Object[3 * s + 3];
        array[0] = "";
        array[1] = "";
        array[2] = null;
        for (int i = 0; i < s; i++) {
          DeAnzaForm form = (DeAnzaForm) v.get(i);
          array[3 * i + 3] = form.getName();
          array[3 * i + 4] = form.getName();
          array[3 * i + 5] = null;
        }
        return array;
      }
    } catch (Exception ex) {
      EventLog.logException(ex, this, "getEnumList(" + theListID + ")");
    }
    return new Object[0];
  }

  /**
   * With Functions, the lookup is delegated. Without them, a new copy is deserialized from the
   * default server on every call. A missing form is logged, and null is returned.
   */
  private Form getForm(String name) {
    Form form = null;
    if (getFunctions() != null) {
      form = getFunctions().getForm(name);
    }
    else {
      // Used when no Functions are available, e.g. when the
      // ActivityControl is NOT running under an ActivitySet.
      try {
        DeAnzaForm daf = (DeAnzaForm) ServerImpl.getDefaultServer().getFormManager().getObject(name);
        if(daf == null) {
          throw new IllegalArgumentException("Can't find a form named '" + name + "'");
        }
        form = (Form) CComponent.fromByteArray(daf.getForm());
      }
      catch (Exception ex) {
        EventLog.logException(ex, this, "getForm");
      }
    }
    return form;
  }

  /**
   * Returns the Functions of the parent, or null if they cannot be obtained.
   */
  protected Functions getFunctions() {
    // Any exception is treated as having no Functions, which makes getForm fall back to the
    // server.
    Functions f = null;
    try {
      f = super.getFunctions();
    }
    catch (Exception e) {
    }
    return f;
  }

  private DsList getList(String name) {
    DsList list = null;
    try {
      list = (DsList)(Object)ServerImpl.getDefaultServer().getListManager().getObject(name);
    }
    catch (Exception ex) {
      EventLog.logException(ex, this, "getList");
    }
    return list;
  }

  private CComponent getMatchingControl(List candidateControls, CComponent sourceComponent) {
    CComponent matchingControl = null;
    if (sourceComponent == null) {
      return matchingControl;
    }
    for (int i = 0; i < candidateControls.size(); i++) {
      CComponent candidateControl = (CComponent)candidateControls.get(i);
      // The first control with the same name and a compatible class wins. A candidate with a null
      // name throws.
      if (candidateControl != null && candidateControl.getName().equals(sourceComponent.getName())) {
        if (candidateControl.getClass() == ActivityForm.class && sourceComponent.getClass() == Form.class) {
          matchingControl = candidateControl;
          break;
        }
        else if (candidateControl.getClass() == Form.class && sourceComponent.getClass() == ActivityForm.class) {
          matchingControl = candidateControl;
          break;
        }
        else if (candidateControl.getClass() == sourceComponent.getClass()) {
          matchingControl = candidateControl;
          break;
        }
      }
    }
    return matchingControl;
  }

  protected Object getProperty(Object dest, PropertyDescriptor d) {
    Object val = null;
    Method getter = d.getReadMethod();
    if (getter != null)  {
      // A plain getter has no parameters. Any parameters are filled with no-arg instances; if that
      // fails, the rest stay null and the getter is still invoked.
      Class paramTypes[] = getter.getParameterTypes();
      Object params[] = new Object[paramTypes.length];
      try {
        for (int j = 0; j < paramTypes.length; j++) {
          params[j] = paramTypes[j].newInstance();
        }
      }
      catch (Exception e)  {
        EventLog.logException(e, this, "getProperty - paramTypes.newInstance");
      }
      try {
        val = getter.invoke(dest,params);
      }
      catch (Exception e)  {
        EventLog.logException(e, this, "getProperty - getter.invoke");
      }
    }
    return val;
  }

  private PropertyDescriptor[] getPropertyDescriptors(Class targetClass) {
    PropertyDescriptor descriptors[] = BeanInfoFactory.getBeanInfo(targetClass).getPropertyDescriptors();
    if (descriptors != null) {
      // Because, we will be reading only the list of writeable methods, we will need
      // special code to handle the DsGrid.
      ArrayList list = new ArrayList(descriptors.length);
      for (int i = 0; i < descriptors.length; i++) {
        // Kept properties are writable, not hidden and not flagged debugExtra. "configuration" is
        // always kept, and DsGrid additionally keeps "columnDefinitions".
        if ((descriptors[i].getWriteMethod() != null && descriptors[i].isHidden() == false && isTrue(descriptors[i], "debugExtra") == false) || (descriptors[i].getName().equals("configuration") == true)) {
          list.add(descriptors[i]);
        }
        else if (targetClass.getName().equals("com.allevia.compatibility.ui.grid.DsGrid") && descriptors[i].getName().equals("columnDefinitions")) {
          list.add( descriptors[i] );
        }
      }
      descriptors = (PropertyDescriptor[])list.toArray(new PropertyDescriptor[list.size()]);
    }
    return descriptors;
  }

  /**
   * Does nothing.
   * @param theForm Form
   * @throws Exception
   */
  public void initializeForm(Form theForm) throws Exception {
  }

  /**
   * Returns the input items described by the User1 script of the
   * configured form.
   */
  public ItemDescriptor[] inputDescriptors() {
    return getDescriptors(true);
  }

  /**
   * Sets the value of the attribute in the form.
   * @param aName the name of the property.
   * @param aValue the vaule of the property.
   */
  protected void inputItemSet(String aName, Object aValue) {
    // Without a loaded form, input values are dropped.
    if (theForm != null) {
      theForm.setProperty(aName, aValue);
        }
    }

  /**
   * Return true if the form control is in an activityset otherwise false.
   *
   * @return boolean
   */
  private boolean isInActivitySet() {
    return getActivitySetStep() != null;
  }

  /**
   * Convenience method will return true if the name proprety has a
   * valued set and is true.
   * @param property PropertyDescriptor
   * @param name String
   * @return boolean
   */
  private boolean isTrue(PropertyDescriptor property, String name) {

      boolean result = false;
      Object value = property.getValue(name);
      if (value instanceof Boolean) {
        result = ((Boolean)value).booleanValue();
      }
      return result;
  }

  /**
   * Return true if the form does not contain a FAC on it.
   *
   * @param form Form
   * @return boolean
   */
  private boolean isValidForm(Form form) {
    boolean result = true;
    ArrayList components = (ArrayList) form.getAllControls();
    int size = components.size();
    for (int i = 0; i < size; i++) {
      // An exception while inspecting controls ends the scan, and the form then counts as valid.
      try {
        if (components.get(i) instanceof FormActivityCntrl23) {
          result = false;
          break;
        }
      }
      catch (Exception ex) {
        break;
      }
    }
    return result;
  }

  /**
   * Form to be loaded only if is valid, i.e. does not contain FAC
   *
   */
  private void loadForm() {
    // The current form is removed first, so a name that fails to load leaves the control empty.
    removeAll();
    Object o = getConfigurationItem(CFG_FORM_NAME);
    if (o != null) {
      Form theFormCopy = getForm((String)o);
      if (theFormCopy != null){
        if (isValidForm(theFormCopy)) {
          theFormCopy.setFormCategorical(null);
          theForm = new ActivityForm(theFormCopy, this);
          theForm.setDock(5);
          setPreferredSize(theForm.getPreferredSize());
          setSize(theForm.getSize());
          add(theForm);
          // This must follow creation of theForm, because the button is looked up inside it.
          assignOkButton();
        }
        else {
          EventLog.writeError(this.getClass().getName() + "::loadForm encounter an illegal Form ");
        }
      }
      else {
        theForm = null;
        controls = null;
      }
    }
    else {
      theForm = null;
      controls = null;
    }
  }

  /**
   * Handles the OK button: runs the validation script and then completes
   * the step or starts the activity.
   */
  private void okInvoked() {
    // If validation fails, nothing happens; the user stays on the form.
    if (runValidationScript()) {
      if (isInActivitySet()) {
        complete();
      }
      else {
        activityStart();
      }
    }
  }

  /**
   * Returns the output items described by the User2 script of the
   * configured form.
   */
  public ItemDescriptor[] outputDescriptors() {
    return getDescriptors(false);
  }

    /**
     * Start execution of the ActivityControl after connecting the OK button.
     */
  public boolean activityStart() {
      // The OK button is connected before the activity starts, so its click reaches okInvoked.
      setupOkButton();
    return super.activityStart();
  }

  private void resetOkButton() {
    if (buttonOk != null) {
      // The OK button is handed back to the control's own listener, so clicks get normal script
      // handling again after shutdown.
      buttonOk.clearScriptListener();
      buttonOk.setScriptListener(scriptListener);
    }
  }

  protected Object runControlScript(Context cntxt, String componentName, String event) throws Exception {
    Object obj = null;
    // Clicks on the OK button are taken here. Every other control script is forwarded to
    // Functions, or ignored without them.
    if (buttonOk != null && buttonOk.getName().equals(componentName) && "click".equals(event)) {
      okInvoked();
    }
    else if (getFunctions() != null) {
      obj = getFunctions().runControlScript(componentName, event);
    }
    return obj;
  }

  private Response runExecutionScript() {
    Response r = null;
    try {
      // A result that is not a Response throws and becomes an error Response. Output items are
      // read after User4 so they reflect the properties it set. A failure in setOutputItems also
      // replaces the script's response with an error.
      r = (Response)evaluateScript(theForm, "user4", null) ;
      setOutputItems();
    } catch (Exception e) {
      r = new Response();
      r.addError(new com.allevia.compatibility.client.Error(e,getServer()));
    }
    return r;
  }

  private boolean runValidationScript() {
    Object obj = null;
    boolean result = true;
    if (theForm != null) {
      String script = theForm.getUser3Script();
      // With no User3 script the form counts as valid. Any non-Boolean result, including null,
      // counts as invalid.
      if (script != null && script.trim().length() > 0) {
        obj = evaluateScript(theForm, "user3", null);
        if (obj instanceof Boolean)
          result = ((Boolean)obj).booleanValue();
        else
          result = false;
      }
    }
    return result;
  }

    /**
     * The only control should be the form that was selected as the basis
     * for the execution screen.
     */
  public void setControls(CComponent[] components) {
    // Save components and copy down to theForm (if Executing)
    controls = components;
    if (theForm != null) {
      // Properties are copied only when exactly one Form is given. The components are stored even
      // when no form is loaded.
      if (controls != null && controls.length == 1 && controls[0] instanceof Form) {
        Form sourceForm = (Form) controls[0];
        Form sinkForm = theForm;
        copyFormProperties(sourceForm, sinkForm);
      }
    }
  }

  /**
   * Only layout style 0 is accepted; other styles are ignored.
   * @param theStyle
   */
  public void setLayoutStyle(int theStyle){
    // Any other style is silently ignored.
    if (theStyle == 0){
        super.setLayoutStyle(theStyle);
    }
  }

  /**
   * For each output item, extract the value from the forms properties
   * and set it as output item.
   */
  private void setOutputItems() {
    if (theForm != null) {
      // Each call re-runs the User2 script to get the item list.
      ItemDescriptor[] descriptors = outputDescriptors();
      if (descriptors != null) {
        for (int i = 0; i < descriptors.length; i++) {
          String propName = descriptors[i].getName();
          Object sourceValue = theForm.getProperty(propName);
          setOutputItem(propName, sourceValue);
        }
      }
    }
  }

  /**
   *
   * @param dest Object
   * @param d PropertyDescriptor
   * @param val Object
   */
  private boolean setProperty(Object dest, PropertyDescriptor d, Object val) {
    Method setter = d.getWriteMethod();
    if (setter != null) {
      try {
        setter.invoke(dest, new Object[] {val});
        return true;
      }
      catch (Exception e) {
        EventLog.logException(e, this, "setProperty");
      }
    }
    return false;
  }

  /**
   * Connect the fac to the ok button of the runtime form.
   */
  private void setupOkButton() {
      if (buttonOk != null) {
      buttonOk.clearScriptListener();
      buttonOk.setScriptListener(this);
      }
  }

  /**
   * Shutdown execution of the control.
   */
  protected void shutdown() {
      // Inside an activity set, stateChanged manages activation. Stopping the form and releasing
      // the OK button always happen.
      if (!isInActivitySet()) {
        deactivateForm();
    }
    stopForm();
    resetOkButton();
    }

  /**
   * Starts, validates and initializes the internal form.
   */
  private void startForm() {
    try {
      // The order is start, then validate, then init. If no form was loaded, the failure is only
      // logged.
      theForm.start(isWeb());
      theForm.validate();
      theForm.initForm();
    } catch (Exception ex) {
      EventLog.logException(ex, this, "startForm)");
    }
  }

  /**
   * Loads and starts the form and connects the ok button.
   */
  protected void startup() {
    // The form must be loaded before the OK button can be connected and the form started.
    // Activation is left to stateChanged when inside an activity set.
    loadForm();
    setupOkButton();
    startForm();
    if (!isInActivitySet()) {
        activateForm();
    }
  }

  /**
   * Activates or deactivates the internal form according to the new state
   * when running in an activity set.
   * @param theState int
   */
  public void stateChanged(int theState, Response o) {
    super.stateChanged(theState, o);
    if (isInActivitySet()) {
      switch (theState) {
        case 1:
        case 5:
          // enable the internal form to process events.
          activateForm();
          break;
        case 2:
        case 4:
        case 10:
          // inhibit form event processing.
          deactivateForm();
          break;
        case 7:
          // disconnect and close the internal form.
          deactivateForm();
          stopForm();
          break;
        default:
          // do nothing
      }
    }
  }

  /**
   * Stop the form from having screen controls interfacting with the
   * users input control.
   */
  private void stopForm() {
    if (theForm != null) {
      // The form is closed before it is stopped.
      theForm.closeForm();
      theForm.stop();
    }
  }

  protected void updateAfterExecute() {
  }

}
