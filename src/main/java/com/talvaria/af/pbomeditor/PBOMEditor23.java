/*
 * Edits a process bill of materials in place, using a tree on the left, a deck of property cards
 * below it and a part list on the right. Loading a BOM rebuilds the tree and selects the root. The
 * tree holds the BOM, its items, a folder of alternates under each item, the groups and the
 * alternate parts. Selecting a node records the item, group and part on its path and fills the
 * matching card. Edits in the card controls return through ccomponentEventFired and are written
 * straight into those recorded objects, gated by enableChangeEvents so that filling controls is
 * not taken as an edit. initialize builds every control in the constructor, startup picks up a BOM
 * from the parent form, refreshObject swaps the edited BOM and its status listener, and parts
 * enter the BOM by double-clicking the set list or dropping onto the tree.
 */
package com.talvaria.af.pbomeditor;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.Buildtime;
import com.allevia.compatibility.client.AlternateBomItem;
import com.allevia.compatibility.client.AlternatePart;
import com.allevia.compatibility.client.AlternatePartGroup;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.DateTimePicker;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.plantops.common.measuredvalue.IUnitOfMeasure;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.app.constants.ICPGSchema;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.GUIHelper;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.smartedit.SmartEdit;
import java.awt.Font;

import javax.swing.ImageIcon;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.utility.CPGVersionInfoHelper;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.ScriptArgument;
import com.allevia.compatibility.ui.TreeViewEvent;
import com.talvaria.activity.CComponentEvent;
import java.beans.PropertyChangeEvent;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.SetListEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import com.allevia.compatibility.client.Keyed;
import com.allevia.plantops.property.editor.ValueLabelPropertyEditor;
import java.util.Iterator;
import java.util.List;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.compatibility.client.UoMConversion;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.TransferableAdapter;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.math.BigDecimal;
import java.util.ListIterator;
import java.util.Vector;

// Editor control for a process bill of materials.
public final class PBOMEditor23
  extends ActivityControl
  implements CComponentEventListener, KeyedStatusListener, IPBOMEditor, ICPGSchema {
  // Localizer Dialog
  private static final String BASE_NAME = "PBOMEditor";
  // CPG Message Pack
  DsMessages CPG_MessagePack = null;
  /**
   * Shared by nearly every label, edit and container built in initialize. Style 0 is the java.awt
   * plain style, at 11 points.
   */
  Font defaultFont = new Font("Arial Unicode MS", 0, 11);
  /**
   * Style 1 is the java.awt bold style. It is used only for the fixed "1" and "=" labels of the
   * conversion factor panel, so they stand out from the unit and part texts next to them.
   */
  Font defaultFontBold = new Font("Arial Unicode MS", 1, 11);

  private static final int CONTROL_HEIGHT = 26;
  private static final int LABEL_WIDTH_VSHORT = 22;
  private static final int LABEL_WIDTH_SHORT = 65;
  private static final int LABEL_WIDTH = 100;
  private static final int LABEL_LONG_WIDTH = 120;
  private static final int LABEL_EXTRA_LONG_WIDTH = 150;
  private static final int FIELD_WIDTH = 160;
  private static final int DESC_WIDTH = 160;
  private static final int DESC_HEIGHT = 40;
  private static final int CONTROL_WIDTH_LARGE = 150;
  private static final int CONTROL_HEIGHT_MULTI = 60;
  private static final int TREE_WIDTH = 770;
  private static final int TREE_HEIGHT = 170;
  /**
   * Both divider values are the starting pixel positions passed to setDividerLocation in
   * initialize. How later resizes share space is decided there by the resize weights, not by these
   * numbers.
   */
  private static final int DIVIDER_POSITION_TB = 370;
  private static final int DIVIDER_POSITION_LR = 775;

  // Configuration Constants
  public static final String CFG_BOM_UDF_FORM_NAME1 = "BOM UDF-1 Form";
  public static final String CFG_BOM_UDF_FORM_NAME2 = "BOM UDF-2 Form";
  public static final String CFG_BOM_UDF_FORM_NAME3 = "BOM UDF-3 Form";
  public static final String CFG_BOM_UDF_MSGID1 = "BOM UDF-1 Text";
  public static final String CFG_BOM_UDF_MSGID2 = "BOM UDF-2 Text";
  public static final String CFG_BOM_UDF_MSGID3 = "BOM UDF-3 Text";
  /**
   * Read as a Boolean by configurationItemSet and configurationLoaded. A null value leaves the
   * extended revision label and edit as they are, because hideExtendedRev ignores null.
   */
  public static final String CFG_BOM_HIDE_EXT_REV = "BOM Hide Extended Revision";

  public static final String CFG_BOM_HIDE_PARAMETERS = "BOM Hide Parameter Tab";
  public static final String CFG_BOM_HIDE_UDA = "BOM Hide UDA Tab";

  /**
   * configurationDescriptors declares the BOM item keys through these constants.
   * configurationItemSet and configurationLoaded compare and look up the same keys as literal
   * strings, so a constant and its literal must stay identical or the setting is silently ignored.
   */
  public static final String CFG_BOMI_UDF_FORM_NAME1 = "BOMItem UDF-1 Form";
  public static final String CFG_BOMI_UDF_FORM_NAME2 = "BOMItem UDF-2 Form";
  public static final String CFG_BOMI_UDF_FORM_NAME3 = "BOMItem UDF-3 Form";
  public static final String CFG_BOMI_UDF_MSGID1 = "BOMItem UDF-1 Text";
  public static final String CFG_BOMI_UDF_MSGID2 = "BOMItem UDF-2 Text";
  public static final String CFG_BOMI_UDF_MSGID3 = "BOMItem UDF-3 Text";

  public static final String CFG_BOMI_HIDE_PARAMETERS = "BOMItem Hide Parameter Tab";
  public static final String CFG_BOMI_HIDE_UDA = "BOMItem Hide UDA Tab";


  // CPG UDF Tabs
  private String bomFormName1 = null;
  /**
   * Each text item holds a pair from the message pack and id editor: index 0 is the message pack
   * name and index 1 the message id, which is how setUpMessageForTabPage reads it. Null or shorter
   * arrays fall back to the plain "UDF-n" tab text.
   */
  private String[] bomUdfMessage1 = null;
  private String bomFormName2 = null;
  private String[] bomUdfMessage2 = null;
  private String bomFormName3 = null;
  private String[] bomUdfMessage3 = null;
  /**
   * Defaults to false, so the extended revision fields start visible. initConfig writes this
   * default into the configuration, and configurationLoaded overwrites it with the stored value.
   */
  private Boolean hideExtRev = false;

  //CPG Parameter Tabs
  private Boolean bomHideParameterTab = true;
  /**
   * Both BOM hide flags start true, so initialize creates the parameter and UDA pages but leaves
   * them out of tabcontrolBOM. initConfig publishes these defaults as configuration items, and
   * configurationLoaded replaces the fields with the stored configuration values. populateFields
   * and shutdown read them to decide whether the BOM editors get an object.
   */
  private Boolean bomHideUDATab = true;

  //PBOMI UDF Tabs
  private String bomiFormName1 = null;
  /**
   * Same roles as the BOM fields above, but they drive the three user-defined form tabs of the BOM
   * item card.
   */
  private String[] bomiUdfMessage1 = null;
  private String bomiFormName2 = null;
  private String[] bomiUdfMessage2 = null;
  private String bomiFormName3 = null;
  private String[] bomiUdfMessage3 = null;

  //PBOMI Parameter Tabs
  private Boolean bomiHideParameterTab = true;
  /**
   * Same defaults and life cycle as the BOM flags. showPBOMItem reads them to decide whether the
   * item's parameter and UDA editors receive the selected item.
   */
  private Boolean bomiHideUDATab = true;

  /**
   * Mirrors the Advance check box. When it is true, a part added by double-click or drop selects
   * its own new tree node. Otherwise the parent node stays selected and the whole tree is
   * expanded.
   */
  private Boolean focusAdvance = false;

  /**
   * Key of the only input item. startup stores a BOM under it, inputItemSet reacts to it, and
   * inputDescriptors declares the same text.
   */
  public static final String PBOM_OBJECT = "BOM Object";

  /**
   * The BOM being edited. It is changed only through setObject, which also passes it to setList1.
   * The BOM card branches of ccomponentEventFired write into it directly, and most add, drop and
   * delete paths refuse to act while it is null.
   */
  private ProcessBillOfMaterials currentPBOM = null;

  /**
   * Gate for ccomponentEventFired and propertyChange. It is false while controls are filled from
   * the model, so the textChanged and valueChanged events raised by those setText and setValue
   * calls are not written back as edits. refreshObject sets it true once refresh finishes, and
   * tree selection lowers it around doTreeNodeSelected.
   */
  private boolean enableChangeEvents = false;
  /**
   * populateFields asks getFunctions().getList for lists with these same names, written there as
   * literals.
   */
  private final String REPLACEMENT_LIST = "ProcessBomItemReplacementType";
  private final String CATEGORY_LIST = "Category";
  /**
   * Last Category list fetched by populateFields. Its items fill both category combo boxes, and a
   * null list leaves their previous items in place.
   */
  private DsList listCategory = null;
  /**
   * All units of measure from the server's unit manager, fetched on every populateFields to fill
   * comboboxUoMSource. If the fetch throws, the previously loaded array is kept and reused.
   */
  private IUnitOfMeasure[] UoMs = null;

  // Icons for the various objects
  public static ImageIcon PBOM_ICON = UIUtilities.getImage(ProcessBillOfMaterials.class, false);
  public static ImageIcon PBOM_ITEM_ICON = UIUtilities.getImage(ProcessBomItem.class, false);
  public static ImageIcon ALT_BOM_ITEM_ICON = UIUtilities.getImage(AlternateBomItem.class, false);
  public static ImageIcon ALT_PART_ICON = UIUtilities.getImage(AlternatePart.class, false);
  public static ImageIcon ALT_PART_GROUP_ICON =
    UIUtilities.getImage(AlternatePartGroup.class, false);
  /**
   * Image for the Add Alternate Group toolbar button. It is loaded from a resource path rather
   * than by class like the tree icons.
   */
  public static ImageHolder ALT_PART_GROUP_IMAGE = UIUtilities.getImage(Buildtime.class,
      "Icons/altPartGroup.gif");
  /**
   * Image for the delete toolbar button.
   */
  public static ImageHolder DELETE_ICON = UIUtilities.getImage(GUIHelper.class,
      "images/Delete.gif");
  /**
   * Used through getImageIcon for alternates folder nodes and for any node whose object is not one
   * of the known model types.
   */
  public static ImageHolder FOLDER_OPENED_ICON = UIUtilities.getImage(GUIHelper.class,
      "images/folderOpened.png");

  // Setlist Configuration Types
  static final Class[] SETLIST_CFG_TYPES = {Part.class};

  // Controls
  private Panel panelMain = null;
  /**
   * Layout built by initialize: panelMain holds a left-right split. The left side is a top-bottom
   * split with the toolbar and tree above and deckMain below, and the right side holds setList1.
   */
  private SplitPane splitPaneLeftRight = null;
  private Panel panelSPLeft = null;
  private Panel panelSPRight = null;
  private SplitPane splitPaneTopBottom = null;
  private Panel panelSPTop = null;
  private Panel panelMainToolbar = null;
  private FlatButton buttonAddAltGroup = null;
  private FlatButton buttonDelItem = null;
  private FlatCheckBox cbAdvance = null;
  /**
   * Each node wraps one model object or an array of alternates. That wrapped object's type decides
   * the card shown, the button states, the drop target and what delete removes.
   */
  private TreeView treeviewMain = null;
  private Panel panelSPBottom = null;
  /**
   * Holds four cards: cardBOM, cardBOMItem, cardAltGrp and cardAltPart. The show methods switch
   * between them with displayCard using those names.
   */
  private Deck deckMain = null;
  private Card cardBOM = null;
  private TabControl tabcontrolBOM = null;
  private TabPage tabpageBOMProp = null;
  private Panel panelBOMProp = null;
  private FlatLabel labelBOMName = null;
  private Edit editBOMName = null;
  private FlatLabel labelBOMRev = null;
  private Edit editBOMRev = null;
  private FlatLabel labelBOMExtRev = null;
  private Edit editBOMExtRev = null;
  private FlatLabel labelBOMCategory = null;
  private ComboBox comboboxBOMCategory = null;
  private FlatLabel labelBOMStartEffect = null;
  private DateTimePicker dateTimePickerBOMStartEffect = null;
  private FlatLabel labelBOMEndEffect = null;
  private DateTimePicker dateTimePickerBOMEndEffect = null;
  private FlatLabel labelBOMTargetQty = null;
  private SmartEdit smartEditBOMTargetQty = null;
  private FlatLabel labelBOMProducedLabel = null;
  private Edit editBOMProducedName = null;
  private FlatLabel labelBOMDesc = null;
  private Edit editBOMDesc = null;
  private TabPage tabpageBOMParam = null;
  private TabPage tabpageBOMUDF1 = null;
  private TabPage tabpageBOMUDF2 = null;
  private TabPage tabpageBOMUDF3 = null;
  private TabPage tabpageBOMUDA = null;
  /**
   * Each embedded form shows the form named by its configuration item. populateFields loads the
   * form by that name, and the BOM ones receive the BOM as their "object" form property.
   */
  private EmbeddedForm embeddedFormBOMUDF1 = null;
  private EmbeddedForm embeddedFormBOMUDF2 = null;
  private EmbeddedForm embeddedFormBOMUDF3 = null;
  private Card cardBOMItem = null;
  private TabControl tabcontrolBOMI = null;
  private TabPage tabpageBOMIProp = null;
  private ScrollPane scrollPaneBOMIProp = null;
  private ScrollPane scrollPaneBOMProp = null;
  private ScrollPane scrollPaneAltGrp = null;
  private ScrollPane scrollPaneAltPart = null;
  private Panel panelAltPartContainer = null;
  private Panel panelBOMPropContainer = null;
  private Panel panelBOMIPropContainer = null;
  private Panel panelAltGrpContainer = null;
  private Panel panelBOMIProp = null;
  private FlatLabel labelBOMIName = null;
  private Edit editBOMIName = null;
  private FlatLabel labelBOMIPartName = null;
  private Edit editBOMIPartName = null;
  private FlatLabel labelBOMIPartRev = null;
  private Edit editBOMIPartRev = null;
  private FlatLabel labelBOMICategory = null;
  private ComboBox comboboxBOMICategory = null;
  private FlatLabel labelBOMIProcessType = null;
  private SmartEdit smartEditBOMIProcessType = null;
  private FlatLabel labelBOMIReplaceType = null;
  private ComboBox comboboxBOMIReplaceType = null;
  private FlatLabel labelBOMIMinQty = null;
  private SmartEdit smartEditBOMIMinQty = null;
  private FlatLabel labelBOMITargetQty = null;
  private SmartEdit smartEditBOMItargetQty = null;
  private FlatLabel labelBOMIScale = null;
  private FlatCheckBox cbBOMIScale = null;
  private FlatLabel labelBOMIMaxQty = null;
  private SmartEdit smartEditBOMIMaxQty = null;
  private FlatLabel labelBOMIDesc = null;
  private Edit editBOMIDesc = null;
  /**
   * Invisible, empty labels added to panelBOMIProp after the real fields and before its six-column
   * grid layout runs.
   */
  private FlatLabel labelBOMIFill1 = null;
  private FlatLabel labelBOMIFill2 = null;
  private FlatLabel labelBOMIFill3 = null;
  private FlatLabel labelBOMIFill4 = null;
  private TabPage tabpageBOMIParam = null;
  private TabPage tabpageBOMIUDF1 = null;
  private TabPage tabpageBOMIUDF2 = null;
  private TabPage tabpageBOMIUDF3 = null;
  private TabPage tabpageBOMIUDA = null;
  private EmbeddedForm embeddedFormBOMIUDF1 = null;
  private EmbeddedForm embeddedFormBOMIUDF2 = null;
  private EmbeddedForm embeddedFormBOMIUDF3 = null;
  private Card cardAltGrp = null;
  private Panel panelAltGrp = null;
  private FlatLabel labelAltGrpName = null;
  private Edit editAltGrpName = null;
  private FlatLabel labelAltGrpMaxReplace = null;
  private SmartEdit smartEditAltGrpMaxReplace = null;
  private Card cardAltPart = null;
  private Panel panelAltPart = null;
  private FlatLabel labelAltPartName = null;
  private Edit editAltPartName = null;
  private FlatLabel labelAltPartPartName = null;
  private Edit editAltPartPartName = null;
  private FlatLabel labelAltPartPartRev = null;
  private Edit editAltPartPartRev = null;
  private FlatLabel labelAltPartConFactor = null;
  private FlatLabel labelAltPartMaxReplace = null;
  private SmartEdit smartEditAltPartMaxReplace = null;
  private FlatLabel labelAltPartFill1 = null;
  /**
   * Conversion factor editor of the alternate part card. The first line holds a fixed "1", the
   * unit combo box and a label for the BOM item's part. Below come an "=" label and a smart edit
   * whose label names the alternate's part and whose value is the factor with its unit.
   */
  private Panel panelUoM = null;
  private Panel panelUoMSource = null;
  private FlatLabel labelUoMOne = null;
  private ComboBox comboboxUoMSource = null;
  private FlatLabel labelUoMSource = null;
  private FlatLabel labelUoMEquals = null;
  private SmartEdit smartEditUoMTarget = null;
  /**
   * The UDA and parameter editors receive their owner through the "Parent Object" input item. The
   * BOM ones are set in populateFields, the item ones in showPBOMItem, and only while their tabs
   * are shown.
   */
  private UdaEditor23 udaEditorBOM = null;
  private UdaEditor23 udaEditorBOMI = null;
  private ParameterEditor23 parameterEditorBOM = null;
  private ParameterEditor23 parameterEditorBOMI = null;

  /**
   * Part list on the right, limited to Part by SETLIST_CFG_TYPES. A double click on an entry adds
   * that part under the selected tree node, and its reference callback lists the parts the BOM
   * already uses.
   */
  private SetList23 setList1 = null;

  /**
   * Tree node of currentPBOM, recreated by populateTree and null while no BOM is loaded. Double
   * clicks with no selection and drops on empty tree space fall back to it.
   */
  private TreeNode rootNode = null;
  /**
   * The last BOM item, group and alternate part found while walking from a selected node to the
   * root. Item, group and part card edits write into these. They are not cleared when a different
   * branch is selected, so each keeps its last value until replaced.
   */
  private ProcessBomItem currentSelectedBOMI = null;
  private AlternatePartGroup currentSelectedAltGroup = null;
  private AlternatePart currentSelectedAltPart = null;

  // Constructor
  public PBOMEditor23() {
    // initialize creates every child control and registers this control as their listener. It must
    // run before anything reads those fields.
    setDefaultValues();
    initialize();
    setDock(5);
  }

  private void setDefaultValues() {
  }

  /**
   * Runs after construction. It installs the in-use reference callback on setList1, created
   * earlier by initialize. When the parent container is a Form whose "object" property is a BOM,
   * that BOM is stored as the PBOM_OBJECT input item.
   */
  protected void startup() {

    setList1.setCallback(new SetListInUseReferenceCallback());

    // Pick up the BOM passed to the parent form, if any
    Object parentContainer = getParent();
    // Any other parent, or a Form without a BOM in "object", leaves the editor empty until an
    // input item is set.
    if (parentContainer instanceof Form) {
      Object prop = ((Form) parentContainer).getProperty("object");
      if (prop instanceof ProcessBillOfMaterials) {
        setInputItem(PBOM_OBJECT, prop);
      }
    }
  }

  /**
   * SHUTDOWN
   */
  protected void shutdown() {

    // Detaches from the edited BOM. The UDA and parameter editors are cleared only when their tabs
    // are shown, which matches populateFields giving them the BOM only in that case.
    // Boolean.TRUE.equals treats a null flag as shown. The status listener added by refreshObject
    // is removed last.
    ProcessBillOfMaterials currentObject = getObject();
    if (currentObject != null) {
      if (!Boolean.TRUE.equals(bomHideUDATab)) {
        udaEditorBOM.setObject(null);
      }

      if (!Boolean.TRUE.equals(bomHideParameterTab)) {
        parameterEditorBOM.setObject(null);
      }

      currentObject.removeKeyedStatusListener(this);
    }

  }

  /**
   * Updates the Control after execution to reflect operations performed
   */
  protected void updateAfterExecute() {
  }

  /**
   * Clears all controls
   */
  protected void clear() {
    // Clearing means editing no BOM: refreshObject(null) empties the tree and disables the whole
    // control through refresh.
    refreshObject(null);
  }

  protected void inputItemSet(String key, Object value) {

    // Only the BOM key paired with a BOM value reacts. Any other key, or a value of another type
    // including null, is ignored, so setting the input to null does not clear the editor.
    if (key.equals(PBOM_OBJECT) && value instanceof ProcessBillOfMaterials) {
      // This reads the stored input item back rather than using value. It relies on the value having
      // been stored under PBOM_OBJECT before this method is called.
      ProcessBillOfMaterials pbom = (ProcessBillOfMaterials) getInputItem(PBOM_OBJECT);
      refreshObject(pbom);
    }
  }

  /**
   * Swaps the edited BOM. The listener is removed from the old object and, before the refresh,
   * from the new one as well, so the add at the end leaves one registration even when pbom is
   * already current, as objectSaved and objectRefreshed pass. Change events are off for the whole
   * refresh and turned on before the listener is added.
   */
  protected void refreshObject(ProcessBillOfMaterials pbom) {
    ProcessBillOfMaterials previous = getObject();
    if (previous != null) {
      previous.removeKeyedStatusListener(this);
    }
    setObject(pbom);
    enableChangeEvents = false;
    if (pbom != null) {
      pbom.removeKeyedStatusListener(this);
    }
    refresh(pbom);
    enableChangeEvents = true;
    if (pbom != null) {
      pbom.addKeyedStatusListener(this);
    }
  }

  /**
   * Execute the activity task.
   */
  public Response activityExecute() {
    // There is nothing to run at execution time. Card edits are written into the BOM as they
    // happen, so the response carries a null result.
    Object retval = null;
    return getFunctions().createResponseObject(retval);
  }

  /**
   * Base name of resource bundle
   */
  public String getBaseName() {
    return BASE_NAME;
  }

  /**
   * Activity Status Events
   */
  protected String[] getActivityEvents() {
    return null;
  }

  /**
   * Configuration Item Definitions.
   */
  public ItemDescriptor[] configurationDescriptors() {
    // strArv exists only to supply String[].class as the type of the text items, which hold a
    // message pack name and id pair.
    String[] strArv = new String[0];

    // Declares eighteen items: nine for the BOM card, eight for the BOM item card, and
    // ApplicationName, whose default comes from initConfig. Form names use FormNamePropertyEditor,
    // tab texts use MessagePackAndIdEditor, and the hide flags are plain Booleans.
    return new ItemDescriptor[] {
        //BOM Tabs Configuration
        ItemDescriptor.createItemDescriptor(this.getClass(), "BOM UDF-1 Form", String.class,
            new Object[] {
            "shortDescription",
            "Name of the Form to display in the BOM User Defined Form 1.",
            "propertyEditorClass",
            FormNamePropertyEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), "BOM UDF-1 Text", (strArv
                .getClass()), new Object[] {
            "shortDescription",
            "MessageId for BOM UDF1 Tab Text.",
            "propertyEditorClass",
            MessagePackAndIdEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), "BOM UDF-2 Form", String.class,
            new Object[] {
            "shortDescription",
            "Name of the Form to display in the BOM User Defined Form 2.",
            "propertyEditorClass",
            FormNamePropertyEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), "BOM UDF-2 Text", (strArv
                .getClass()), new Object[] {
            "shortDescription",
            "Message for BOM UDF2 Tab Text.",
            "propertyEditorClass",
            MessagePackAndIdEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), "BOM UDF-3 Form", String.class,
            new Object[] {
            "shortDescription",
            "Name of the Form to display in the BOM User Defined Form 3.",
            "propertyEditorClass",
            FormNamePropertyEditor.class
        }),
        ItemDescriptor.createItemDescriptor(this.getClass(), "BOM UDF-3 Text", (strArv
                .getClass()), new Object[] {
            "shortDescription",
            "Message for BOM UDF3 Tab Text.",
            "propertyEditorClass",
            MessagePackAndIdEditor.class
        }),
        ItemDescriptor.createItemDescriptor(this.getClass(), "BOM Hide Extended Revision",
                Boolean.class, new Object[] {
            "shortDescription",
            "Hide the Extended Revision Fields in the BOM Editor."
        }),
        ItemDescriptor.createItemDescriptor(this.getClass(), "BOM Hide Parameter Tab",
                Boolean.class, new Object[] {
            "shortDescription",
            "Hide the Parameter Tab in the BOM Editor."
        }),
        ItemDescriptor.createItemDescriptor(this.getClass(), "BOM Hide UDA Tab", Boolean.class,
            new Object[] {
            "shortDescription",
            "Hide the UDA Tab in the BOMEditor."
        }),
        //BOM Item Tabs Configuration
        ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_UDF_FORM_NAME1, String.class,
            new Object[] {
            "shortDescription",
            "Name of the Form to display in the BOM Item User Defined Form 1.",
            "propertyEditorClass",
            FormNamePropertyEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_UDF_MSGID1,
            (strArv.getClass()), new Object[] {
            "shortDescription",
            "MessageId for BOM Item UDF1 Tab Text.",
            "propertyEditorClass",
            MessagePackAndIdEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_UDF_FORM_NAME2,
            String.class, new Object[] {
            "shortDescription",
            "Name of the Form to display in the BOM Item User Defined Form 2.",
            "propertyEditorClass",
            FormNamePropertyEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_UDF_MSGID2,
            (strArv.getClass()), new Object[] {
            "shortDescription",
            "Message for BOM Item UDF2 Tab Text.",
            "propertyEditorClass",
            MessagePackAndIdEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_UDF_FORM_NAME3,
            String.class, new Object[] {
            "shortDescription",
            "Name of the Form to display in the BOM Item User Defined Form 3.",
            "propertyEditorClass",
            FormNamePropertyEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_UDF_MSGID3,
            (strArv.getClass()), new Object[] {
            "shortDescription",
            "Message for BOM Item UDF3 Tab Text.",
            "propertyEditorClass",
            MessagePackAndIdEditor.class
        }), ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_HIDE_PARAMETERS,
            Boolean.class, new Object[] {
            "shortDescription",
            "Hide the Parameter Tab in the Bom Item Editor."
        }), ItemDescriptor.createItemDescriptor(this.getClass(), CFG_BOMI_HIDE_UDA, Boolean.class,
            new Object[] {
            "shortDescription",
            "Hide the UDA Tab in the Bom Item Editor."
        }), ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class,
            new Object[] {
            "shortDescription",
            "Defines the Application Name."
        }),
    };
  }

	/**
	 * Reacts to one changed configuration item named by aName, reading its value back from
	 * configurationItems rather than from aValue. A form name adds the missing UDF tab at an
	 * ordered position and loads the form, while null removes the tab. A text item relabels its
	 * tab, and a hide flag removes or re-adds the parameter or UDA tab. Exceptions while placing a
	 * tab or loading a form are logged, and the remaining checks still run.
	 */
	protected void configurationItemSet(String aName, Object aValue) {
		Object value = null;
		if (aName.equals("BOM UDF-1 Form")) {
			bomFormName1 = (String) configurationItems.get("BOM UDF-1 Form");
			if (bomFormName1 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null) {
						tabcontrolBOM.add(tabpageBOMUDF1);
						tabcontrolBOM.add(tabpageBOMUDF1, 1);
					}
					// setFormName runs whether or not the tab was already present, so a changed
					// name reaches the existing tab's embedded form too.
					embeddedFormBOMUDF1.setFormName(bomFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				// A null form name takes the tab out of the control. remove is called even when
				// the tab is not currently there.
				tabcontrolBOM.remove(tabpageBOMUDF1);
			}
		} // BOM UDF-1 Form

		// The text is applied even while the tab is absent, so the label is already right when a
		// form name later adds the tab.
		if (aName.equals("BOM UDF-1 Text")) {
			bomUdfMessage1 = (String[]) configurationItems.get("BOM UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMUDF1, bomUdfMessage1, "UDF-1");
		} // BOM UDF-1 Text

		if (aName.equals("BOM UDF-2 Form")) {
			bomFormName2 = (String) configurationItems.get("BOM UDF-2 Form");
			if (bomFormName2 != null) {
				try {
					// Index 0 holds the Properties page that initialize adds first. UDF-2 goes to
					// index 1 when UDF-1 is absent and to index 2 right after it otherwise, which
					// keeps the user-defined tabs in number order.
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) == null) {
						if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null) {
							tabcontrolBOM.add(tabpageBOMUDF2, 1);
						} else {
							tabcontrolBOM.add(tabpageBOMUDF2, 2);
						}
					}
					embeddedFormBOMUDF2.setFormName(bomFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF2);
			}
		} // BOM UDF-2 Form

		if (aName.equals("BOM UDF-2 Text")) {
			bomUdfMessage2 = (String[]) configurationItems.get("BOM UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMUDF2, bomUdfMessage2, "UDF-2");
		} // BOM UDF-2 Text

		if (aName.equals("BOM UDF-3 Form")) {
			bomFormName3 = (String) configurationItems.get("BOM UDF-3 Form");
			if (bomFormName3 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF3) == null) {
						// Counts the user-defined tabs already shown. None places UDF-3 at 1, both
						// UDF-1 and UDF-2 place it at 3, and exactly one places it at 2. For
						// example, with only UDF-2 present the tabs are Properties and UDF-2, and
						// UDF-3 lands at index 2, right after it.
						if ((ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null)
								&& (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) == null)) {
							tabcontrolBOM.add(tabpageBOMUDF3, 1);
						} else if ((ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) != null)
								&& (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) != null)) {
							tabcontrolBOM.add(tabpageBOMUDF3, 3);
						} else {
							tabcontrolBOM.add(tabpageBOMUDF3, 2);
						}
					}
					embeddedFormBOMUDF3.setFormName(bomFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF3);
			}
		} // BOM UDF-3 Form

		if (aName.equals("BOM UDF-3 Text")) {
			bomUdfMessage3 = (String[]) configurationItems.get("BOM UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMUDF3, bomUdfMessage3, "UDF-3");
		} // BOM UDF-3 Text

		// The BOM item tabs follow the same add, relabel and remove rules as the BOM tabs above,
		// applied to tabcontrolBOMI and the bomi fields.
		if (aName.equals("BOMItem UDF-1 Form")) {
			bomiFormName1 = (String) configurationItems.get("BOMItem UDF-1 Form");
			if (bomiFormName1 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF1);
						tabcontrolBOMI.add(tabpageBOMIUDF1, 1);
					}
					embeddedFormBOMIUDF1.setFormName(bomiFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF1);
			}
		} // BOMItem UDF-1 Form

		if (aName.equals("BOMItem UDF-1 Text")) {
			bomiUdfMessage1 = (String[]) configurationItems.get("BOMItem UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMIUDF1, bomiUdfMessage1, "UDF-1");
		} // BOMItem UDF-1 Text

		if (aName.equals("BOMItem UDF-2 Form")) {
			bomiFormName2 = (String) configurationItems.get("BOMItem UDF-2 Form");
			if (bomiFormName2 != null) {
				try {
					// Same placement as BOM UDF-2: index 1 without UDF-1, index 2 after it.
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) == null) {
						if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null) {
							tabcontrolBOMI.add(tabpageBOMIUDF2, 1);
						} else {
							tabcontrolBOMI.add(tabpageBOMIUDF2, 2);
						}
					}
					embeddedFormBOMIUDF2.setFormName(bomiFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF2);
			}
		} // BOMItem UDF-2 Form

		if (aName.equals("BOMItem UDF-2 Text")) {
			bomiUdfMessage2 = (String[]) configurationItems.get("BOMItem UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMIUDF2, bomiUdfMessage2, "UDF-2");
		} // BOMItem UDF-2 Text

		if (aName.equals("BOMItem UDF-3 Form")) {
			bomiFormName3 = (String) configurationItems.get("BOMItem UDF-3 Form");
			if (bomiFormName3 != null) {
				try {
					// Same counting as BOM UDF-3: no earlier UDF tab gives 1, both give 3, one
					// gives 2.
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF3) == null) {
						if ((ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null)
								&& (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) == null)) {
							tabcontrolBOMI.add(tabpageBOMIUDF3, 1);
						} else if ((ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) != null)
								&& (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) != null)) {
							tabcontrolBOMI.add(tabpageBOMIUDF3, 3);
						} else {
							tabcontrolBOMI.add(tabpageBOMIUDF3, 2);
						}
					}
					embeddedFormBOMIUDF3.setFormName(bomiFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF3);
			}
		} // BOMItem UDF-3 Form

		if (aName.equals("BOMItem UDF-3 Text")) {
			bomiUdfMessage3 = (String[]) configurationItems.get("BOMItem UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMIUDF3, bomiUdfMessage3, "UDF-3");
		} // BOMItem UDF-3 Text

		// Only a non-null true removes the tab. Null or false adds it back with a plain add when
		// it is missing, so a tab shown again goes where add puts it, not at a fixed index.
		if (aName.equals("BOM Hide Parameter Tab")) {
			value = configurationItems.get("BOM Hide Parameter Tab");
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMParam) == null) {
					tabcontrolBOM.add(tabpageBOMParam);
				}
			}
		} // BOM Hide Parameter Tab

		if (aName.equals("BOM Hide UDA Tab")) {
			value = configurationItems.get("BOM Hide UDA Tab");
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDA) == null) {
					tabcontrolBOM.add(tabpageBOMUDA);
				}
			}
		} // BOM Hide UDA Tab

		// Stores the flag, then applies it. For null, hideExtendedRev changes nothing, so the
		// fields keep their current visibility.
		if (aName.equals("BOM Hide Extended Revision")) {
			hideExtRev = (Boolean) configurationItems.get("BOM Hide Extended Revision");
			hideExtendedRev(hideExtRev);
		}

		// Same remove-or-re-add rule as the BOM parameter tab, on the BOM item tab control.
		if (aName.equals("BOMItem Hide Parameter Tab")) {
			value = configurationItems.get("BOMItem Hide Parameter Tab");
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIParam) == null) {
					tabcontrolBOMI.add(tabpageBOMIParam);
				}
			}
		} // BOMItem Hide Parameter Tab

		if (aName.equals("BOMItem Hide UDA Tab")) {
			value = configurationItems.get("BOMItem Hide UDA Tab");
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDA) == null) {
					tabcontrolBOMI.add(tabpageBOMIUDA);
				}
			}
		} // BOMItem Hide UDA Tab
	}

	/**
	 * Applies the whole stored configuration at once, in the same order as configurationItemSet.
	 * Missing UDF tabs are added with a plain add, so they appear in this call order: BOM UDF-1,
	 * 2, 3, then the parameter and UDA tabs. It also stores the four hide flags, which
	 * populateFields, showPBOMItem and shutdown read. The outer catch logs an exception and skips
	 * every later step.
	 */
	protected void configurationLoaded() {
		try {
			bomFormName1 = (String) configurationItems.get("BOM UDF-1 Form");
			if (bomFormName1 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null) {
						tabcontrolBOM.add(tabpageBOMUDF1);
					}
					embeddedFormBOMUDF1.setFormName(bomFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF1);
			}
			bomUdfMessage1 = (String[]) configurationItems.get("BOM UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMUDF1, bomUdfMessage1, "UDF-1");

			// Same pattern for the second BOM form: add the tab if missing, load the form, or
			// remove the tab for a null name, then apply the tab text.
			bomFormName2 = (String) configurationItems.get("BOM UDF-2 Form");
			if (bomFormName2 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) == null) {
						tabcontrolBOM.add(tabpageBOMUDF2);
					}
					embeddedFormBOMUDF2.setFormName(bomFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF2);
			}
			bomUdfMessage2 = (String[]) configurationItems.get("BOM UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMUDF2, bomUdfMessage2, "UDF-2");

			// Third BOM form, handled exactly like the first two.
			bomFormName3 = (String) configurationItems.get("BOM UDF-3 Form");
			if (bomFormName3 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF3) == null) {
						tabcontrolBOM.add(tabpageBOMUDF3);
					}
					embeddedFormBOMUDF3.setFormName(bomFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF3);
			}
			bomUdfMessage3 = (String[]) configurationItems.get("BOM UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMUDF3, bomUdfMessage3, "UDF-3");

			// The three BOM item forms repeat the same steps on tabcontrolBOMI, in number order.
			bomiFormName1 = (String) configurationItems.get("BOMItem UDF-1 Form");
			if (bomiFormName1 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF1);
					}
					embeddedFormBOMIUDF1.setFormName(bomiFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF1);
			}
			bomiUdfMessage1 = (String[]) configurationItems.get("BOMItem UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMIUDF1, bomiUdfMessage1, "UDF-1");

			bomiFormName2 = (String) configurationItems.get("BOMItem UDF-2 Form");
			if (bomiFormName2 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF2);
					}
					embeddedFormBOMIUDF2.setFormName(bomiFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF2);
			}
			bomiUdfMessage2 = (String[]) configurationItems.get("BOMItem UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMIUDF2, bomiUdfMessage2, "UDF-2");

			bomiFormName3 = (String) configurationItems.get("BOMItem UDF-3 Form");
			if (bomiFormName3 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF3) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF3);
					}
					embeddedFormBOMIUDF3.setFormName(bomiFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF3);
			}
			bomiUdfMessage3 = (String[]) configurationItems.get("BOMItem UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMIUDF3, bomiUdfMessage3, "UDF-3");

			// The stored flag is what populateFields and shutdown use when deciding whether the
			// BOM parameter editor gets or loses the BOM.
			bomHideParameterTab = (Boolean) configurationItems.get("BOM Hide Parameter Tab");
			if ((bomHideParameterTab != null) && bomHideParameterTab.booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMParam) == null) {
					tabcontrolBOM.add(tabpageBOMParam);
				}
			}

			// Same handling for the BOM UDA tab. The flag again goes into the field read by
			// populateFields and shutdown.
			bomHideUDATab = (Boolean) configurationItems.get("BOM Hide UDA Tab");
			if ((bomHideUDATab != null) && bomHideUDATab.booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDA) == null) {
					tabcontrolBOM.add(tabpageBOMUDA);
				}
			}

			// Stores the flag and applies it to the extended revision label and edit. A missing
			// item leaves them as they were.
			hideExtRev = (Boolean) configurationItems.get("BOM Hide Extended Revision");
			hideExtendedRev(hideExtRev);

			// The BOM item flags end up in the fields that showPBOMItem reads before passing the
			// selected item to its parameter and UDA editors.
			bomiHideParameterTab = (Boolean) configurationItems.get("BOMItem Hide Parameter Tab");
			if ((bomiHideParameterTab != null) && bomiHideParameterTab.booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIParam) == null) {
					tabcontrolBOMI.add(tabpageBOMIParam);
				}
			}

			bomiHideUDATab = (Boolean) configurationItems.get("BOMItem Hide UDA Tab");
			if ((bomiHideUDATab != null) && bomiHideUDATab.booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDA) == null) {
					tabcontrolBOMI.add(tabpageBOMIUDA);
				}
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "configurationLoaded()");
		}
	}

	/**
	 * Labels a user-defined tab from a configured pack and id pair. With at least two entries, the
	 * tab gets holders for pack udfMessage[0] and id udfMessage[1], and its text is the looked-up
	 * message, with defValue also passed to that lookup. A null or one-entry array just sets
	 * defValue; for example, an unconfigured BOM UDF-2 tab reads "UDF-2".
	 */
	protected void setUpMessageForTabPage(TabPage aTabPage, String[] udfMessage, String defValue) {
		if ((udfMessage != null) && (udfMessage.length > 1)) {
			aTabPage.setMessages(UIUtilities.getMessagesHolder(aTabPage, udfMessage[0]));
			aTabPage.setTextId(UIUtilities.getMessageIdHolder(aTabPage, udfMessage[1]));
			aTabPage.setText(UIUtilities.getMessage(aTabPage, udfMessage[1], defValue, (Object[]) null));
		} else {
			aTabPage.setText(defValue);
		}
	}

	/**
	 * Seeds the configuration with the field defaults: hideExtRev false, the four tab-hiding flags
	 * true, and a default application name. It runs as the last step of initialize, once every
	 * control exists.
	 */
	protected void initConfig() {
		setConfigurationItem("BOM Hide Extended Revision", hideExtRev);
		setConfigurationItem("BOM Hide Parameter Tab", bomHideParameterTab);
		setConfigurationItem("BOM Hide UDA Tab", bomHideUDATab);
		setConfigurationItem("BOMItem Hide Parameter Tab", bomiHideParameterTab);
		setConfigurationItem("BOMItem Hide UDA Tab", bomiHideUDATab);
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * One input, keyed with the same text as PBOM_OBJECT, which inputItemSet checks.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(getClass(), "BOM Object",
				ProcessBillOfMaterials.class, new Object[] { "shortDescription",
						"The Bill Of Material Object to edit" }) };
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	public String getActivityDescription() {
		return CPGVersionInfoHelper.getVersionInfo()
				+ "- This Activity is an editor for FTPC Process Bill of Materials Objects.";
	}

	/**
	 * Single dispatcher for every child control registered with addCComponentEventListener. A
	 * source is matched by component name together with the event name, and the first match wins.
	 * Tree selection, the two toolbar buttons and the Advance box come first. Every other branch
	 * copies one control's value into currentPBOM or a current selection field. It returns an
	 * empty response in every case, and does nothing while enableChangeEvents is false.
	 */
	public Object ccomponentEventFired(CComponentEvent pEvent)
	{
		// create a response object, just in case I need it
		Response resp = getFunctions().createResponseObject(null);
		// if change events are not enabled, ignore the event
		if (!enableChangeEvents)
		{
			return resp;
		}
		// get the source
		final CComponent source = (CComponent) pEvent.getSource();
		// determine what happened
		if (source.getName().equals(this.treeviewMain.getName())
				&& pEvent.getEvent().equals("selected"))
		{
			// The first argument wraps the TreeViewEvent whose node was chosen. Events stay off
			// while doTreeNodeSelected fills the card, so those setters do not write old values
			// back into the newly selected object.
			final ScriptArgument[] args = pEvent.getArgs();
			if (args != null && args.length > 0)
			{
				TreeNode selNode = ((TreeViewEvent) args[0].getArgument()).node;
				// disable change events
				enableChangeEvents = false;
				// process the tree node press
				doTreeNodeSelected(selNode);
				// enable change events
				enableChangeEvents = true;
			}
		}
		else if (source.getName().equals(this.buttonDelItem.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// do the delete
			doDelete();
		}
		else if (source.getName().equals(this.buttonAddAltGroup.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// do the add alternate group
			doNewAlternatePartGroup();
		}
		else if (source.getName().equals(this.cbAdvance.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// sync the var
			this.focusAdvance = this.cbAdvance.getChecked();
		}
		else
		// texbox textChanged
		if (source.getName().equals(this.editBOMName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentPBOM.setBomName(this.editBOMName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the revision
			this.currentPBOM.setBomRevision(this.editBOMRev.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMExtRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the extended revision
			this.currentPBOM.setExtendedRevision(this.editBOMExtRev.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.comboboxBOMCategory.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the category
			this.currentPBOM.setCategory(this.comboboxBOMCategory.getText());
		}
		else if (source.getName().equals(this.dateTimePickerBOMStartEffect
				.getName())
				&& pEvent.getEvent().equals("valueChanged"))
		{
			// set the effectivity start
			this.currentPBOM.setEffectivityStart(this.dateTimePickerBOMStartEffect.getValue());
		}
		else if (source.getName().equals(this.dateTimePickerBOMEndEffect.getName())
				&& pEvent.getEvent().equals("valueChanged"))
		{
			// set the effectivity end
			this.currentPBOM.setEffectivityEnd(this.dateTimePickerBOMEndEffect.getValue());
		}
		else if (source.getName().equals(this.smartEditBOMTargetQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// Smart edits fire both valueChanged and editTextChanged, and each copies the current
			// value. The value is cast to MeasuredValue; if the cast or the setter throws, the
			// stack trace is printed and the event still returns normally.
			try
			{
				// set the target quantity
				this.currentPBOM.setTargetQuantity((MeasuredValue) this.smartEditBOMTargetQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.editBOMDesc.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the description
			this.currentPBOM.setDescription(this.editBOMDesc.getText());
		}
		else if (source.getName().equals(this.editBOMIName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentSelectedBOMI.setBomItemName(this.editBOMIName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMIPartName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the part number
			this.currentSelectedBOMI.setPartNumber(this.editBOMIPartName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMIPartRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the part revision
			this.currentSelectedBOMI.setPartRevision(this.editBOMIPartRev.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.comboboxBOMICategory.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the category
			this.currentSelectedBOMI.setCategory(this.comboboxBOMICategory.getText());
		}
		else
		// smartedits valueChanged
		if (source.getName().equals(this.smartEditBOMIProcessType.getName())
				&& pEvent.getEvent().equals("valueChanged"))
		{
			// change the process type
			this.currentSelectedBOMI.setProcessingType((Short) this.smartEditBOMIProcessType.getValue());
		}
		else if (source.getName().equals(this.comboboxBOMIReplaceType.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// change the replacement type
			this.currentSelectedBOMI.setReplacementType(this.comboboxBOMIReplaceType.getText());
		}
		else if (source.getName().equals(this.smartEditBOMIMinQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// The lower, target and upper quantities are stored independently, with no check here
			// that they are in order; whatever the item setters accept is kept.
			try
			{
				// change the lower boundary quantity
				this.currentSelectedBOMI.setLowerBoundaryQuantity((MeasuredValue) this.smartEditBOMIMinQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.smartEditBOMItargetQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// The item's target quantity is written with setQuantity, the same property
			// showPBOMItem reads back with getQuantity.
			try
			{
				// change the quantity
				this.currentSelectedBOMI.setQuantity((MeasuredValue) this.smartEditBOMItargetQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.cbBOMIScale.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// change the scaling flag
			this.currentSelectedBOMI.setDoScaling(this.cbBOMIScale.getChecked());
		}
		else if (source.getName().equals(this.smartEditBOMIMaxQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// Upper boundary, with the same cast and print-on-failure handling as the lower one.
			try
			{
				// change the upper boundary quantity
				this.currentSelectedBOMI.setUpperBoundaryQuantity((MeasuredValue) this.smartEditBOMIMaxQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.editBOMIDesc.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// change the description
			this.currentSelectedBOMI.setDescription(this.editBOMIDesc.getText());
		}
		else if (source.getName().equals(this.editAltGrpName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentSelectedAltGroup.setName(this.editAltGrpName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.smartEditAltGrpMaxReplace.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// Writes into the group recorded by the last tree selection. Only the group card shows
			// this field, so that selection is the group being edited.
			try
			{
				// change the max replacement percent
				this.currentSelectedAltGroup.setMaxReplacementPercent((MeasuredValue) this.smartEditAltGrpMaxReplace.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.editAltPartName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentSelectedAltPart.setName(this.editAltPartName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editAltPartPartName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the part number
			this.currentSelectedAltPart.setPartNumber(this.editAltPartPartName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editAltPartPartRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the rev
			this.currentSelectedAltPart.setPartRevision(this.editAltPartPartRev.getText());
			// update the node text
			updateNodeText();
		}
		else
		// conversionFactor
		if (source.getName().equals(this.comboboxUoMSource.getName())
				&& pEvent.getEvent().equals("selectedIndexChanged"))
		{
			// wrap the new conversion factor
			try
			{
				// Both the unit combo box and the factor smart edit rebuild the whole conversion
				// from the combo text and the smart edit's MeasuredValue. createConversionFactor
				// returns null when the smart edit is empty, and that null goes straight to
				// setConversionFactor.
				this.currentSelectedAltPart.setConversionFactor(this.createConversionFactor(this.comboboxUoMSource.getText(), (MeasuredValue) this.smartEditUoMTarget.getValue()));
			}
			catch (Exception e){e.printStackTrace();}		
		}
		else if (source.getName().equals(this.smartEditUoMTarget.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// wrap the new conversion factor
			try
			{
				// Same rebuild when the factor value or its text changes.
				this.currentSelectedAltPart.setConversionFactor(this.createConversionFactor(this.comboboxUoMSource.getText(), (MeasuredValue) this.smartEditUoMTarget.getValue()));
			}
			catch (Exception e){e.printStackTrace();}				
		}
		else if (source.getName().equals(this.smartEditAltPartMaxReplace.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// showAltPartInGroup hides this smart edit, so it is edited only for alternate parts
			// directly under a BOM item.
			try
			{
				// change the max replacement percent
				this.currentSelectedAltPart.setMaxReplacementPercent((MeasuredValue) this.smartEditAltPartMaxReplace.getValue());
			}
			catch (Exception e){e.printStackTrace();}		
		}
		return resp;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// if change events are not enabled, ignore the event
		if (!enableChangeEvents)
		{
			return;
		}
	}

	/**
	 * Fills every control from the BOM, then enables the whole control only when a BOM is present.
	 * A cleared editor therefore shows empty and disabled.
	 */
	private void refresh(ProcessBillOfMaterials currentPBOM)
	{
		// populate the fields
		this.populateFields(currentPBOM);
		// enable/disable
		if(currentPBOM != null)
		{
			this.setEnabled(true);
		}
		else
		{
			this.setEnabled(false);
		}
	}

	private ProcessBillOfMaterials getObject()
	{
		return this.currentPBOM;
	}

	/**
	 * setList1 gets the same BOM, so the two always refer to one object. Listener handling is left
	 * to the caller, refreshObject.
	 */
	private void setObject(ProcessBillOfMaterials currentPBOM)
	{
		this.currentPBOM = currentPBOM;
		this.setList1.setObject(this.currentPBOM);
	} // Alternate Group 편집 Card

	/**
	 * Builds the complete control tree once, from the outside in, and registers this control as
	 * listener on every editable field and button. Pages for hidden or unconfigured tabs are still
	 * created, so configuration can add them later. Any exception is logged and leaves the
	 * controls after the failing one uncreated.
	 */
	private void initialize() {
		try {
			// Fetched first because getAllProcessingTypes and getNodeText read their texts from
			// this pack.
			this.CPG_MessagePack = ActivityUtility.getMessagePack(this.getServer(), "CPG_Messages");

			// Root container of the editor. Every later control is added below it, directly or
			// through the split panes.
			this.panelMain = new Panel();

			this.panelMain.setLocation(new Point(0, 0));
			this.panelMain.setBorderStyle(1);
			this.panelMain.setPreferredSize(new Dimension(900, 600));
			this.panelMain.setTabIndex(0);
			this.panelMain.setDock(5);
			this.panelMain.setName("panelMain");
			this.panelMain.setActivityName("panelMain");
			this.add(this.panelMain);

			this.splitPaneLeftRight = new SplitPane();
			this.splitPaneLeftRight.setLocation(new Point(1, 24));
			this.splitPaneLeftRight.setOrientation(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
			this.splitPaneLeftRight.setTabIndex(2);
			this.splitPaneLeftRight.setDock(5);
			this.splitPaneLeftRight.setTabStop(true);
			// As with JSplitPane, a resize weight of 0.75 gives the left side three quarters of
			// any extra width; the divider starts at DIVIDER_POSITION_LR.
			this.splitPaneLeftRight.setResizeWeight(0.75D);
			this.splitPaneLeftRight.setDividerSize(7);
			this.splitPaneLeftRight.setOneTouchExpandable(true);
			this.splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
			this.splitPaneLeftRight.setName("splitPaneLeftRight");
			this.splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			this.panelMain.add(this.splitPaneLeftRight);

			this.panelSPLeft = new Panel();
			this.panelSPLeft.setLocation(new Point(1, 1));
			this.panelSPLeft.setBorderStyle(0);
			this.panelSPLeft.setTabIndex(0);
			this.panelSPLeft.setDock(5);
			this.panelSPLeft.setTabStop(true);
			this.panelSPLeft.setName("panelSPLeft");
			this.panelSPLeft.setActivityName("panelSPLeft");
			this.splitPaneLeftRight.setLeftComponent(this.panelSPLeft);

			this.splitPaneTopBottom = new SplitPane();
			this.splitPaneTopBottom.setLocation(new Point(1, 24));
			this.splitPaneTopBottom.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
			this.splitPaneTopBottom.setTabIndex(0);
			this.splitPaneTopBottom.setEnabled(true);
			this.splitPaneTopBottom.setDock(5);
			// With weight 0.9 the upper part, holding toolbar and tree, takes nine tenths of extra
			// height; the divider starts at DIVIDER_POSITION_TB.
			this.splitPaneTopBottom.setResizeWeight(0.9D);
			this.splitPaneTopBottom.setDividerSize(7);
			this.splitPaneTopBottom.setOneTouchExpandable(true);
			this.splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
			this.splitPaneTopBottom.setName("splitPaneTopBottom");
			this.splitPaneTopBottom.setActivityName("splitPaneTopBottom");
			this.panelSPLeft.add(this.splitPaneTopBottom);

			// Left Top 패널 영역
			this.panelSPTop = new Panel();
			this.panelSPTop.setLocation(new Point(1, 1));
			this.panelSPTop.setBorderStyle(0);
			this.panelSPTop.setTabIndex(0);
			this.panelSPTop.setDock(5);
			this.panelSPTop.setTabStop(true);
			this.panelSPTop.setName("panelSPTop");
			this.panelSPTop.setActivityName("panelSPTop");
			this.splitPaneTopBottom.setTopComponent(this.panelSPTop);

			// Top ToolBar
			this.panelMainToolbar = new Panel();
			this.panelMainToolbar.setLocation(new Point(0, 0));
			this.panelMainToolbar.setBorderStyle(3);
			this.panelMainToolbar.setPreferredSize(new Dimension(768, 35));
			this.panelMainToolbar.setTabIndex(5);
			this.panelMainToolbar.setLayoutStyle(3);
			this.panelMainToolbar.setAnchor(0);
			this.panelMainToolbar.setGridLayoutRows(2);
			this.panelMainToolbar.setEnabled(true);
			this.panelMainToolbar.setFont(this.defaultFont);
			this.panelMainToolbar.setFlowAlignment(0);
			this.panelMainToolbar.setDock(1);
			this.panelMainToolbar.setVgap(0);
			this.panelMainToolbar.setName("panelMainToolbar");
			this.panelMainToolbar.setActivityName("panelMainToolbar");
			// The toolbar sits in the upper panel beside the tree, so its buttons stay visible
			// whichever card the deck shows.
			this.panelSPTop.add(this.panelMainToolbar);

			// Top ToolBar - Add a new Alternate Group Button
			this.buttonAddAltGroup = new FlatButton();
			this.buttonAddAltGroup.setLocation(new Point(35, 5));
			this.buttonAddAltGroup.setIconTextGap(1);
			this.buttonAddAltGroup.setTabIndex(1);
			this.buttonAddAltGroup.setFont(this.defaultFont);
			this.buttonAddAltGroup.setToolTipText("Add a new Alternate Material Group to a Bom Item.");
			this.buttonAddAltGroup.setMessages(UIUtilities.getMessagesHolder(this.buttonAddAltGroup, "CPG_Messages"));
			this.buttonAddAltGroup.setToolTipId(UIUtilities.getMessageIdHolder(this.buttonAddAltGroup, "PBM_TT_ALT_GP_ADD"));
			this.buttonAddAltGroup.setDock(3);
			this.buttonAddAltGroup.setTabStop(true);
			this.buttonAddAltGroup.setImageHolder(PBOMEditor23.ALT_PART_GROUP_IMAGE);
			this.buttonAddAltGroup.setName("buttonAddAltGroup");
			this.buttonAddAltGroup.setActivityName("buttonAddAltGroup");
			// Clicks reach ccomponentEventFired, which recognises this button only by the name set
			// just above. Names of listened controls must therefore stay unique.
			this.buttonAddAltGroup.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonAddAltGroup);
			this.panelMainToolbar.add(this.buttonAddAltGroup);

			// Top ToolBar - Delete the BOM Item, Alternate Material, or
			// Alternate Material
			// Group.
			this.buttonDelItem = new FlatButton();
			this.buttonDelItem.setLocation(new Point(95, 5));
			this.buttonDelItem.setIconTextGap(1);
			this.buttonDelItem.setTabIndex(3);

			// Text "-" is shown alongside the delete image.
			this.buttonDelItem.setText("-");
			this.buttonDelItem.setFont(this.defaultFont);
			this.buttonDelItem.setToolTipText("Delete the selected: Bom Item, Alternate Material, or Alternate Material Group.");
			this.buttonDelItem.setMessages(UIUtilities.getMessagesHolder(this.buttonDelItem, "CPG_Messages"));
			this.buttonDelItem.setToolTipId(UIUtilities.getMessageIdHolder(this.buttonDelItem, "PBM_TT_ITEM_DELETE"));
			this.buttonDelItem.setDock(3);
			this.buttonDelItem.setImageHolder(PBOMEditor23.DELETE_ICON);
			this.buttonDelItem.setName("buttonDelItem");
			this.buttonDelItem.setActivityName("buttonDelItem");
			this.buttonDelItem.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(this.buttonDelItem);
			this.panelMainToolbar.add(this.buttonDelItem);

			this.cbAdvance = new FlatCheckBox();
			this.cbAdvance.setName("cbAdvance");
			this.cbAdvance.setActivityName("cbAdvance");
			this.cbAdvance.setMessages(UIUtilities.getMessagesHolder(this.cbAdvance, "CPG_Messages"));
			this.cbAdvance.setDock(3);
			this.cbAdvance.setText("Advance");
			this.cbAdvance.setTextId(UIUtilities.getMessageIdHolder(this.cbAdvance, "FOCUS_ADVANCE"));
			this.cbAdvance.setToolTipText("When selected, the focus will advance to the newly create item");
			this.cbAdvance.setToolTipId(UIUtilities.getMessageIdHolder(this.cbAdvance, "PBM_TT_ADVANCE"));
			this.cbAdvance.setCheckAlign(20);
			// Starts from focusAdvance (false). Only the click branch of ccomponentEventFired
			// copies the box back into the field.
			this.cbAdvance.setChecked(this.focusAdvance);
			this.cbAdvance.addCComponentEventListener(this);
			this.panelMainToolbar.add(this.cbAdvance);

			// TreeView
			this.treeviewMain = new TreeView();
			this.treeviewMain.setLocation(new Point(0, 35));
			this.treeviewMain.setBorderStyle(0);
			this.treeviewMain.setPreferredSize(new Dimension(770, 170));
			this.treeviewMain.setTabIndex(4);
			this.treeviewMain.setFont(this.defaultFont);
			this.treeviewMain.setDock(5);
			this.treeviewMain.setToolTipText((String) null);
			this.treeviewMain.setScrollable(true);
			this.treeviewMain.setHotTracking(true);
			this.treeviewMain.setName("treeviewMain");
			this.treeviewMain.setActivityName("treeviewMain");
			this.treeviewMain.addCComponentEventListener(this);
			// A dedicated DropTarget on the inner JTree sends every drop to this class's drop
			// method. drop and canDrop decide which data is accepted.
			this.treeviewMain.getJTree().setDropTarget(new DropTarget(this.treeviewMain.getJTree(), new DropTargetAdapter() {
				@Override
				public void drop(DropTargetDropEvent event) {
					PBOMEditor23.this.drop(event);
				}
			}));
			UIUtilities.initTreeLaF(this.treeviewMain);
			// The tree sits below the toolbar in the upper part of the left split.
			this.panelSPTop.add(this.treeviewMain);

			// Left Bottom 패널 영역
			this.panelSPBottom = new Panel();
			this.panelSPBottom.setLocation(new Point(1, 210));
			this.panelSPBottom.setBorderStyle(0);
			this.panelSPBottom.setTabIndex(5);
			this.panelSPBottom.setFont(this.defaultFont);
			this.panelSPBottom.setDock(5);
			this.panelSPBottom.setTabStop(true);
			this.panelSPBottom.setName("panelSPBottom");
			this.panelSPBottom.setActivityName("panelSPBottom");
			this.panelSPBottom.setPreferredSize(new Dimension(100, 160));
			// Lower part of the left split. It holds deckMain, so the property cards share one
			// area under the tree.
			this.splitPaneTopBottom.setBottomComponent(this.panelSPBottom);

			// Bottom 패널 영역 상에 위치한 Deck
			this.deckMain = new Deck();
			this.deckMain.setTabIndex(6);
			this.deckMain.setAnchor(0);
			this.deckMain.setEnabled(true);
			this.deckMain.setDock(5);
			this.deckMain.setTabStop(true);
			this.deckMain.setName("deckMain");
			this.deckMain.setActivityName("deckMain");
			this.panelSPBottom.add(this.deckMain);

			// BOM Card 컨트롤
			this.cardBOM = new Card();
			this.cardBOM.setLocation(new Point(0, 0));
			this.cardBOM.setBorderStyle(0);
			this.cardBOM.setToolTipText((String) null);
			this.cardBOM.setDock(5);
			this.cardBOM.setTabIndex(6);
			this.cardBOM.setTabStop(true);
			// displayCard finds cards by these names ("cardBOM", "cardBOMItem", "cardAltGrp",
			// "cardAltPart"), so renaming a card breaks the show methods.
			this.cardBOM.setName("cardBOM");
			this.cardBOM.setActivityName("cardBOM");
			this.deckMain.add(this.cardBOM);

			this.tabcontrolBOM = new TabControl();
			this.tabcontrolBOM.setLocation(new Point(0, 0));
			this.tabcontrolBOM.setTabIndex(7);
			this.tabcontrolBOM.setFont(this.defaultFont);
			this.tabcontrolBOM.setDock(5);
			this.tabcontrolBOM.setName("tabcontrolBOM");
			this.tabcontrolBOM.setActivityName("tabcontrolBOM");
			this.cardBOM.add(this.tabcontrolBOM);

			// BOM Properties 탭페이지
			this.tabpageBOMProp = new TabPage();
			this.tabpageBOMProp.setLocation(new Point(2, 25));
			this.tabpageBOMProp.setBorderStyle(0);
			this.tabpageBOMProp.setTabIndex(8);
			this.tabpageBOMProp.setGridLayoutRows(2);
			this.tabpageBOMProp.setText("Properties");
			this.tabpageBOMProp.setMessages(UIUtilities.getMessagesHolder(this.tabpageBOMProp, "CPG_Messages"));
			this.tabpageBOMProp.setTextId(UIUtilities.getMessageIdHolder(this.tabpageBOMProp, "PROPERTIES"));
			this.tabpageBOMProp.setFont(this.defaultFont);
			this.tabpageBOMProp.setDock(5);
			this.tabpageBOMProp.setTabStop(true);
			this.tabpageBOMProp.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMProp, "PBM_TT_BOM_PROP_PAGE"));
			this.tabpageBOMProp.setName("tabpageBOMProp");
			this.tabpageBOMProp.setActivityName("tabpageBOMProp");
			// The Properties page is added first and sits at index 0. The UDF placement in
			// configurationItemSet counts from this position.
			this.tabcontrolBOM.add(this.tabpageBOMProp);

			// Each property card nests a scroll pane, a container panel and a grid panel, so the
			// fixed-size grid can be scrolled when the lower pane is smaller than it.
			this.scrollPaneBOMProp = new ScrollPane();
			this.scrollPaneBOMProp.setLocation(new Point(0, 0));
			this.scrollPaneBOMProp.setBorderStyle(0);
			this.scrollPaneBOMProp.setTabIndex(3);
			this.scrollPaneBOMProp.setFont(this.defaultFont);
			this.scrollPaneBOMProp.setPreferredSize(new Dimension(830, 130));
			this.scrollPaneBOMProp.setSize(830, 130);
			this.scrollPaneBOMProp.setDock(5);
			this.scrollPaneBOMProp.setTabStop(true);
			this.scrollPaneBOMProp.setName("scrollPaneBOMProp");
			this.scrollPaneBOMProp.setActivityName("scrollPaneBOMProp");
			this.tabpageBOMProp.add(this.scrollPaneBOMProp);

			this.panelBOMPropContainer = new Panel();
			this.panelBOMPropContainer.setLocation(new Point(0, 0));
			this.panelBOMPropContainer.setBorderStyle(0);
			this.panelBOMPropContainer.setTabIndex(4);
			this.panelBOMPropContainer.setLayoutStyle(0);
			this.panelBOMPropContainer.setFont(this.defaultFont);
			this.panelBOMPropContainer.setPreferredSize(new Dimension(830, 130));
			this.panelBOMPropContainer.setDock(1);
			this.panelBOMPropContainer.setTabStop(true);
			this.panelBOMPropContainer.setName("panelBOMPropContainer");
			this.panelBOMPropContainer.setActivityName("panelBOMPropContainer");
			this.scrollPaneBOMProp.add(this.panelBOMPropContainer);

			this.panelBOMProp = new Panel();
			this.panelBOMProp.setBorderStyle(0);
			this.panelBOMProp.setTabIndex(9);
			this.panelBOMProp.setLocation(new Point(0, 0));
			this.panelBOMProp.setHgap(5);
			this.panelBOMProp.setBorderStyle(0);
			this.panelBOMProp.setVgap(0);
			this.panelBOMProp.setGridLayoutColumns(6);
			this.panelBOMProp.setLayoutStyle(2);
			this.panelBOMProp.setGridLayoutRows(3);
			this.panelBOMProp.setFont(this.defaultFont);
			this.panelBOMProp.setPreferredSize(new Dimension(830, 130));
			this.panelBOMProp.setDock(1);
			this.panelBOMProp.setTabStop(true);
			this.panelBOMProp.setName("panelBOMProp");
			this.panelBOMProp.setActivityName("panelBOMProp");
			this.panelBOMPropContainer.add(this.panelBOMProp);

			// Label - Bill Of Material Name
			this.labelBOMName = new FlatLabel();
			this.labelBOMName.setLocation(new Point(0, 8));
			this.labelBOMName.setPreferredSize(new Dimension(100, 26));
			this.labelBOMName.setTextAlign(20);
			this.labelBOMName.setTabStop(false);

			this.labelBOMName.setMessages(UIUtilities.getMessagesHolder(this.labelBOMName, "CPG_Messages"));
			this.labelBOMName.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMName, "PBOM_NAME"));
			this.labelBOMName.setText("BOM Name");
			this.labelBOMName.setFont(this.defaultFont);

			this.labelBOMName.setName("labelBOMName");
			this.labelBOMName.setActivityName("labelBOMName");
			this.panelBOMProp.add(this.labelBOMName);

			// Edit - Bill Of Material Name
			this.editBOMName = new Edit();
			this.editBOMName.setPreferredSize(new Dimension(160, 26));
			this.editBOMName.setTabIndex(11);

			this.editBOMName.setName("editBOMName");
			this.editBOMName.setActivityName("editBOMName");
			this.editBOMName.setLocation(new Point(114, 8));
			this.editBOMName.setMessages(UIUtilities.getMessagesHolder(this.editBOMName, "CPG_Messages"));
			this.editBOMName.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMName, "PBM_TT_BOM_NAME"));
			this.editBOMName.setToolTipText("Bill Of Material Materials Name or ID.");
			this.editBOMName.setFont(this.defaultFont);
			// Typing fires textChanged, which renames the BOM and relabels the selected node
			// through updateNodeText.
			this.editBOMName.addCComponentEventListener(this);
			this.panelBOMProp.add(this.editBOMName);

			// Label - Bill Of Material Materials Revision
			this.labelBOMRev = new FlatLabel();
			this.labelBOMRev.setLocation(new Point(286, 8));
			this.labelBOMRev.setPreferredSize(new Dimension(100, 26));
			this.labelBOMRev.setTextAlign(20);

			this.labelBOMRev.setMessages(UIUtilities.getMessagesHolder(this.labelBOMRev, "CPG_Messages"));
			this.labelBOMRev.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMRev, "PBM_BOM_REV"));
			this.labelBOMRev.setText("BOM Revision");
			this.labelBOMRev.setFont(this.defaultFont);
			this.labelBOMRev.setTabStop(false);

			this.labelBOMRev.setName("labelBOMRev");
			this.labelBOMRev.setActivityName("labelBOMRev");
			this.panelBOMProp.add(this.labelBOMRev);

			// Edit - Bill Of Material Materials Revision
			this.editBOMRev = new Edit();
			this.editBOMRev.setPreferredSize(new Dimension(160, 26));
			this.editBOMRev.setTabIndex(12);
			this.editBOMRev.setName("editBOMRev");
			this.editBOMRev.setActivityName("editBOMRev");
			this.editBOMRev.setLocation(new Point(320, 8));
			this.editBOMRev.setMessages(UIUtilities.getMessagesHolder(this.editBOMRev, "CPG_Messages"));
			this.editBOMRev.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMRev, "PBM_TT_BOM_REV"));
			this.editBOMRev.setToolTipText("Bill Of Materials Revision.");
			this.editBOMRev.setTabStop(true);
			this.editBOMRev.addCComponentEventListener(this);
			this.panelBOMProp.add(this.editBOMRev);

			// Label - Bill Of Material Extended Revision
			this.labelBOMExtRev = new FlatLabel();
			this.labelBOMExtRev.setLocation(new Point(450, 8));
			this.labelBOMExtRev.setPreferredSize(new Dimension(100, 26));
			this.labelBOMExtRev.setTextAlign(20);
			this.labelBOMExtRev.setMessages(UIUtilities.getMessagesHolder(this.labelBOMExtRev, "CPG_Messages"));
			this.labelBOMExtRev.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMExtRev, "EXTENDED_REVISION"));
			this.labelBOMExtRev.setText("Extended Revision");
			this.labelBOMExtRev.setFont(this.defaultFont);
			this.labelBOMExtRev.setTabStop(false);
			this.labelBOMExtRev.setName("labelBOMExtRev");
			this.labelBOMExtRev.setActivityName("labelBOMExtRev");
			this.panelBOMProp.add(this.labelBOMExtRev);

			// Edit - Bill Of Material Extended Revision
			this.editBOMExtRev = new Edit();
			this.editBOMExtRev.setPreferredSize(new Dimension(160, 26));
			this.editBOMExtRev.setTabIndex(13);
			this.editBOMExtRev.setName("editBOMExtRev");
			this.editBOMExtRev.setActivityName("editBOMExtRev");
			this.editBOMExtRev.setLocation(new Point(500, 8));
			this.editBOMExtRev.setMessages(UIUtilities.getMessagesHolder(this.editBOMExtRev, "CPG_Messages"));
			this.editBOMExtRev.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMExtRev, "EXTENDED_REVISION"));
			this.editBOMExtRev.setToolTipText("Bill Of Materials Extended Revision");
			this.editBOMExtRev.setTabStop(true);
			this.editBOMExtRev.setFont(this.defaultFont);
			this.editBOMExtRev.addCComponentEventListener(this);
			this.panelBOMProp.add(this.editBOMExtRev);

			// Applied here with the field default. The configuration methods call it again with
			// the stored value.
			this.hideExtendedRev(this.hideExtRev);

			// Label - Bill Of Material Category
			this.labelBOMCategory = new FlatLabel();
			this.labelBOMCategory.setLocation(new Point(0, 30));
			this.labelBOMCategory.setPreferredSize(new Dimension(100, 26));
			this.labelBOMCategory.setTextAlign(20);

			this.labelBOMCategory.setMessages(UIUtilities.getMessagesHolder(this.labelBOMCategory, "CPG_Messages"));
			this.labelBOMCategory.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMCategory, "CATEGORY"));
			this.labelBOMCategory.setText("Category");
			this.labelBOMCategory.setFont(this.defaultFont);
			this.labelBOMCategory.setTabStop(false);

			this.labelBOMCategory.setName("labelBOMCategory");
			this.labelBOMCategory.setActivityName("labelBOMCategory");
			this.panelBOMProp.add(this.labelBOMCategory);

			// ComboBox - Bill Of Material Category
			this.comboboxBOMCategory = new ComboBox();
			this.comboboxBOMCategory.setLocation(new Point(114, 30));
			this.comboboxBOMCategory.setPreferredSize(new Dimension(160, 26));
			this.comboboxBOMCategory.setTabIndex(14);
			this.comboboxBOMCategory.setFont(this.defaultFont);
			this.comboboxBOMCategory.setToolTipText("Bill Of Materials Category");
			this.comboboxBOMCategory.setMessages(UIUtilities.getMessagesHolder(this.comboboxBOMCategory, "CPG_Messages"));
			this.comboboxBOMCategory.setToolTipId(UIUtilities.getMessageIdHolder(this.comboboxBOMCategory, "PBM_TT_BOM_CATEGORY"));
			this.comboboxBOMCategory.setStyle(1);
			this.comboboxBOMCategory.setName("comboboxBOMCategory");
			this.comboboxBOMCategory.setActivityName("comboboxBOMCategory");
			// Category text changes go to setCategory. The items come from the Category list
			// loaded in populateFields.
			this.comboboxBOMCategory.addCComponentEventListener(this);
			this.panelBOMProp.add(this.comboboxBOMCategory);

			// Label - Bill Of Material Effectivity Start Date
			this.labelBOMStartEffect = new FlatLabel();
			this.labelBOMStartEffect.setLocation(new Point(286, 30));
			this.labelBOMStartEffect.setPreferredSize(new Dimension(100, 26));
			this.labelBOMStartEffect.setTextAlign(20);

			this.labelBOMStartEffect.setMessages(UIUtilities.getMessagesHolder(this.labelBOMStartEffect, "CPG_Messages"));
			this.labelBOMStartEffect.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMStartEffect, "START_EFFECTIVITY"));
			this.labelBOMStartEffect.setText("Start Effectivity");
			this.labelBOMStartEffect.setFont(this.defaultFont);
			this.labelBOMStartEffect.setTabStop(false);
			this.labelBOMStartEffect.setName("labelBOMStartEffect");
			this.labelBOMStartEffect.setActivityName("labelBOMStartEffect");
			this.panelBOMProp.add(this.labelBOMStartEffect);

			// DateTimePicker - Bill Of Material Effectivity Start Date
			this.dateTimePickerBOMStartEffect = new DateTimePicker();
			this.dateTimePickerBOMStartEffect.setLocation(new Point(420, 30));
			this.dateTimePickerBOMStartEffect.setPreferredSize(new Dimension(160, 26));
			this.dateTimePickerBOMStartEffect.setTabIndex(15);
			this.dateTimePickerBOMStartEffect.setFont(this.defaultFont);
			this.dateTimePickerBOMStartEffect.setShowNone(false);
			this.dateTimePickerBOMStartEffect.setToolTipText("Bill Of Materials Effectivity Start Date");
			this.dateTimePickerBOMStartEffect.setMessages(UIUtilities.getMessagesHolder(this.dateTimePickerBOMStartEffect, "CPG_Messages"));
			this.dateTimePickerBOMStartEffect.setToolTipId(UIUtilities.getMessageIdHolder(this.dateTimePickerBOMStartEffect,
					"PBM_TT_START_EFFECTIVITY"));
			this.dateTimePickerBOMStartEffect.setDock(0);
			this.dateTimePickerBOMStartEffect.setFormat(1);
			this.dateTimePickerBOMStartEffect.setName("dateTimePickerBOMStartEffect");
			this.dateTimePickerBOMStartEffect.setActivityName("dateTimePickerBOMStartEffect");
			// valueChanged from either picker writes the effectivity start or end date straight
			// into the BOM.
			this.dateTimePickerBOMStartEffect.addCComponentEventListener(this);
			this.panelBOMProp.add(this.dateTimePickerBOMStartEffect);

			// Label - Bill Of Material Effectivity End Date
			this.labelBOMEndEffect = new FlatLabel();
			this.labelBOMEndEffect.setLocation(new Point(592, 30));
			this.labelBOMEndEffect.setPreferredSize(new Dimension(100, 26));
			this.labelBOMEndEffect.setTextAlign(20);
			this.labelBOMEndEffect.setMessages(UIUtilities.getMessagesHolder(this.labelBOMEndEffect, "CPG_Messages"));
			this.labelBOMEndEffect.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMEndEffect, "END_EFFECTIVITY"));
			this.labelBOMEndEffect.setText("End Effectivity");
			this.labelBOMEndEffect.setFont(this.defaultFont);
			this.labelBOMEndEffect.setTabStop(false);

			this.labelBOMEndEffect.setName("labelBOMEndEffect");
			this.labelBOMEndEffect.setActivityName("labelBOMEndEffect");
			this.panelBOMProp.add(this.labelBOMEndEffect);

			// DateTimePicker - Bill Of Material Effectivity End Date
			this.dateTimePickerBOMEndEffect = new DateTimePicker();
			this.dateTimePickerBOMEndEffect.setLocation(new Point(724, 30));
			this.dateTimePickerBOMEndEffect.setPreferredSize(new Dimension(160, 26));
			this.dateTimePickerBOMEndEffect.setTabIndex(16);
			this.dateTimePickerBOMEndEffect.setFont(this.defaultFont);
			this.dateTimePickerBOMEndEffect.setShowNone(false);
			this.dateTimePickerBOMEndEffect.setToolTipText("Bill Of Materials Effectivity End Date");
			this.dateTimePickerBOMEndEffect.setMessages(UIUtilities.getMessagesHolder(this.dateTimePickerBOMEndEffect, "CPG_Messages"));
			this.dateTimePickerBOMEndEffect.setToolTipId(UIUtilities.getMessageIdHolder(this.dateTimePickerBOMEndEffect,
					"PBM_TT_END_EFFECTIVITY"));
			this.dateTimePickerBOMEndEffect.setFormat(1);
			this.dateTimePickerBOMEndEffect.setShowUpDown(false);
			this.dateTimePickerBOMEndEffect.setName("dateTimePickerBOMEndEffect");
			this.dateTimePickerBOMEndEffect.setActivityName("dateTimePickerBOMEndEffect");
			this.dateTimePickerBOMEndEffect.addCComponentEventListener(this);
			this.panelBOMProp.add(this.dateTimePickerBOMEndEffect);

			// Label - Bill Of Material Description
			this.labelBOMDesc = new FlatLabel();
			this.labelBOMDesc.setLocation(new Point(0, 50));
			this.labelBOMDesc.setPreferredSize(new Dimension(100, 26));
			this.labelBOMDesc.setTextAlign(20);

			this.labelBOMDesc.setMessages(UIUtilities.getMessagesHolder(this.labelBOMDesc, "CPG_Messages"));
			this.labelBOMDesc.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMDesc, "DESCRIPTION"));
			this.labelBOMDesc.setText("Description");
			this.labelBOMDesc.setFont(this.defaultFont);
			this.labelBOMDesc.setTabStop(false);

			this.labelBOMDesc.setName("labelBOMDesc");
			this.labelBOMDesc.setActivityName("labelBOMDesc");
			this.panelBOMProp.add(this.labelBOMDesc);

			// Edit - Bill Of Material Description
			this.editBOMDesc = new Edit();
			this.editBOMDesc.setAcceptsReturn(true);
			this.editBOMDesc.setMultiline(true);
			this.editBOMDesc.setPreferredSize(new Dimension(160, 40));
			this.editBOMDesc.setTabIndex(18);
			this.editBOMDesc.setName("editBOMDesc");
			this.editBOMDesc.setActivityName("editBOMDesc");
			this.editBOMDesc.setLocation(new Point(100, 50));
			this.editBOMDesc.setMessages(UIUtilities.getMessagesHolder(this.editBOMDesc, "CPG_Messages"));
			this.editBOMDesc.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMDesc, "PBM_TT_DESCRIPTION"));
			this.editBOMDesc.setToolTipText("BOM Description.");
			this.editBOMDesc.setWordWrap(true);
			this.editBOMDesc.setFont(this.defaultFont);
			this.editBOMDesc.setScrollBars(4);
			this.editBOMDesc.addCComponentEventListener(this);
			this.panelBOMProp.add(this.editBOMDesc);

			// Label - Bill Of Material Target Quantity
			this.labelBOMTargetQty = new FlatLabel();
			this.labelBOMTargetQty.setLocation(new Point(200, 50));
			this.labelBOMTargetQty.setPreferredSize(new Dimension(100, 26));
			this.labelBOMTargetQty.setTextAlign(20);
			this.labelBOMTargetQty.setMessages(UIUtilities.getMessagesHolder(this.labelBOMTargetQty, "CPG_Messages"));
			this.labelBOMTargetQty.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMTargetQty, "TARGET_QUANTITY"));
			this.labelBOMTargetQty.setText("Target Quantity");
			this.labelBOMTargetQty.setFont(this.defaultFont);
			this.labelBOMTargetQty.setTabStop(false);

			this.labelBOMTargetQty.setName("labelBOMTargetQty");
			this.labelBOMTargetQty.setActivityName("labelBOMTargetQty");
			this.panelBOMProp.add(this.labelBOMTargetQty);

			// SmartEdit - Bill Of Material Target Quantity
			this.smartEditBOMTargetQty = new SmartEdit();
			this.smartEditBOMTargetQty.setPreferredSize(new Dimension(160, 26));
			this.smartEditBOMTargetQty.setTabIndex(17);
			this.smartEditBOMTargetQty.setName("smartEditBOMTargetQty");
			this.smartEditBOMTargetQty.setActivityName("smartEditBOMTargetQty");
			this.smartEditBOMTargetQty.setLocation(new Point(250, 50));
			this.smartEditBOMTargetQty.setMessages(UIUtilities.getMessagesHolder(this.smartEditBOMTargetQty, "CPG_Messages"));
			this.smartEditBOMTargetQty.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditBOMTargetQty, "PBM_TT_TARGET_QTY"));
			this.smartEditBOMTargetQty.setToolTipText("BOM Target Quantity.");
			// The editor support class decides what getValue returns. The MeasuredValue casts in
			// ccomponentEventFired depend on it being this measured value editor.
			this.smartEditBOMTargetQty.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			this.smartEditBOMTargetQty.setLabelVisible(false);
			this.smartEditBOMTargetQty.setFont(this.defaultFont);
			this.smartEditBOMTargetQty.addCComponentEventListener(this);
			this.panelBOMProp.add(this.smartEditBOMTargetQty);

			// Label - Bill Of Material Produced Label
			this.labelBOMProducedLabel = new FlatLabel();
			this.labelBOMProducedLabel.setLocation(new Point(400, 50));
			this.labelBOMProducedLabel.setPreferredSize(new Dimension(100, 26));
			this.labelBOMProducedLabel.setTextAlign(20);
			this.labelBOMProducedLabel.setMessages(UIUtilities.getMessagesHolder(this.labelBOMProducedLabel, "CPG_Messages"));
			this.labelBOMProducedLabel.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMProducedLabel, "PBM_PRODUCED_MATERIAL"));
			this.labelBOMProducedLabel.setText("Produced Material");
			this.labelBOMProducedLabel.setFont(this.defaultFont);
			this.labelBOMProducedLabel.setTabStop(false);

			this.labelBOMProducedLabel.setName("labelBOMProducedLabel");
			this.labelBOMProducedLabel.setActivityName("labelBOMProducedLabel");
			this.panelBOMProp.add(this.labelBOMProducedLabel);

			// Edit - Bill Of Material Produced Name
			this.editBOMProducedName = new Edit();
			this.editBOMProducedName.setAcceptsReturn(false);
			this.editBOMProducedName.setPreferredSize(new Dimension(160, 26));
			this.editBOMProducedName.setName("editBOMProducedName");
			this.editBOMProducedName.setActivityName("editBOMProducedName");
			this.editBOMProducedName.setLocation(new Point(500, 50));
			this.editBOMProducedName.setFont(this.defaultFont);
			this.editBOMProducedName.setScrollBars(0);
			// Read-only and without a listener: only showPBOM writes it, from the BOM's produced
			// part.
			this.editBOMProducedName.setReadOnly(true);
			this.editBOMProducedName.setTabStop(false);
			this.editBOMProducedName.setMessages(UIUtilities.getMessagesHolder(this.editBOMProducedName, "CPG_Messages"));
			this.editBOMProducedName.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMProducedName, "PBM_TT_PRODUCED_MATERIAL"));
			this.editBOMProducedName.setToolTipText("Material Produced by this Bill Of Material");
			this.panelBOMProp.add(this.editBOMProducedName);

			// Runs after every label and field pair is in the panel, laying out its children in
			// six columns, which is three label-field pairs per row in add order.
			UIUtilities.layoutPanelAsGrid2AndResizeComponents(this.panelBOMProp, 6);

			// BOM Parameters Page
			this.tabpageBOMParam = new TabPage();
			this.tabpageBOMParam.setLocation(new Point(2, 25));
			this.tabpageBOMParam.setBorderStyle(0);
			this.tabpageBOMParam.setTabIndex(19);

			this.tabpageBOMParam.setMessages(UIUtilities.getMessagesHolder(this.tabpageBOMParam, "CPG_Messages"));
			this.tabpageBOMParam.setTextId(UIUtilities.getMessageIdHolder(this.tabpageBOMParam, "PARAMETERS"));
			this.tabpageBOMParam.setText("Parameters");
			this.tabpageBOMParam.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMParam, "PBM_TT_PARAM_PAGE"));
			this.tabpageBOMParam.setToolTipText("BOM Parameters Page.");
			this.tabpageBOMParam.setFont(this.defaultFont);
			this.tabpageBOMParam.setDock(5);
			this.tabpageBOMParam.setTabStop(true);
			this.tabpageBOMParam.setName("tabpageBOMParam");
			this.tabpageBOMParam.setActivityName("tabpageBOMParam");
			// With the default flag true, the page is created but not added. configuration can add
			// it later.
			if (!this.bomHideParameterTab)
				this.tabcontrolBOM.add(this.tabpageBOMParam);

			// The editor is always created and placed in its page, so code that calls
			// parameterEditorBOM does not meet null while the tab is hidden.
			this.parameterEditorBOM = new ParameterEditor23();
			this.parameterEditorBOM.setDock(5);
			this.parameterEditorBOM.setName("parameterEditorBOM");
			this.parameterEditorBOM.setActivityName("parameterEditorBOM");
			this.tabpageBOMParam.add(this.parameterEditorBOM);

			// BOM UDA Page
			this.tabpageBOMUDA = new TabPage();
			this.tabpageBOMUDA.setLocation(new Point(2, 25));
			this.tabpageBOMUDA.setHgap(5);
			this.tabpageBOMUDA.setBorderStyle(0);
			this.tabpageBOMUDA.setVgap(5);
			this.tabpageBOMUDA.setTabIndex(0);
			this.tabpageBOMUDA.setLayoutStyle(0);
			this.tabpageBOMUDA.setMessages(UIUtilities.getMessagesHolder(this.tabpageBOMUDA, "CPG_Messages"));
			this.tabpageBOMUDA.setTextId(UIUtilities.getMessageIdHolder(this.tabpageBOMUDA, "UDAS"));
			this.tabpageBOMUDA.setText("UDAs");
			this.tabpageBOMUDA.setFont(this.defaultFont);
			this.tabpageBOMUDA.setFlowAlignment(0);
			this.tabpageBOMUDA.setToolTipText("Tab for object UDAs.");
			this.tabpageBOMUDA.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMUDA, "UDA_TT_TAB"));
			this.tabpageBOMUDA.setDock(5);
			this.tabpageBOMUDA.setName("tabpageBOMUDA");
			this.tabpageBOMUDA.setActivityName("tabpageBOMUDA");
			if (!this.bomHideUDATab)
				this.tabcontrolBOM.add(this.tabpageBOMUDA);

			// Created whether or not its tab is shown, like the parameter editor above.
			this.udaEditorBOM = new UdaEditor23();
			this.udaEditorBOM.setDock(5);
			this.udaEditorBOM.setName("udaEditorBOM");
			this.udaEditorBOM.setActivityName("udaEditorBOM");
			this.tabpageBOMUDA.add(this.udaEditorBOM);

			// CPG Editor User Defined Forms
			// User Defined Form #1
			this.tabpageBOMUDF1 = new TabPage();
			this.tabpageBOMUDF1.setLocation(new Point(2, 25));
			this.tabpageBOMUDF1.setBorderStyle(0);
			this.tabpageBOMUDF1.setTabIndex(0);
			this.tabpageBOMUDF1.setLayoutStyle(0);
			this.tabpageBOMUDF1.setFont(this.defaultFont);
			this.tabpageBOMUDF1.setDock(5);
			this.tabpageBOMUDF1.setTabStop(true);
			this.tabpageBOMUDF1.setName("tabpageBOMUDF1");
			this.tabpageBOMUDF1.setActivityName("tabpageBOMUDF1");
			this.setUpMessageForTabPage(this.tabpageBOMUDF1, this.bomUdfMessage1, "UDF-1");
			this.tabpageBOMUDF1.setToolTipText("Tab for editor UDF.");
			this.tabpageBOMUDF1.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMUDF1, "UDF_TT_TAB"));
			// Field initializers still hold null when the constructor runs initialize, so this add
			// does not happen here. The tab appears once configurationLoaded or
			// configurationItemSet sees a form name.
			if (this.bomFormName1 != null && ActivityUtility.findTabPage(this.tabcontrolBOM.getTabs(), this.tabpageBOMUDF1) == null)
				this.tabcontrolBOM.add(this.tabpageBOMUDF1);

			this.embeddedFormBOMUDF1 = new EmbeddedForm();
			this.embeddedFormBOMUDF1.setLocation(new Point(5, 5));
			this.embeddedFormBOMUDF1.setTabIndex(0); 
			this.embeddedFormBOMUDF1.setScrollable(true);
			this.embeddedFormBOMUDF1.setDock(5);
			this.embeddedFormBOMUDF1.setTabStop(true);
			// Also null at this point. The real form name arrives with the configuration.
			this.embeddedFormBOMUDF1.setFormName(this.bomFormName1);
			this.embeddedFormBOMUDF1.setName("embeddedFormBOMUDF1");
			this.embeddedFormBOMUDF1.setActivityName("embeddedFormBOMUDF1");
			this.tabpageBOMUDF1.add(this.embeddedFormBOMUDF1);

			// User Defined Form #2
			this.tabpageBOMUDF2 = new TabPage();
			this.tabpageBOMUDF2.setLocation(new Point(2, 25));
			this.tabpageBOMUDF2.setBorderStyle(0);
			this.tabpageBOMUDF2.setTabIndex(0);
			this.tabpageBOMUDF2.setLayoutStyle(0);
			this.tabpageBOMUDF2.setFont(this.defaultFont);
			this.tabpageBOMUDF2.setDock(5);
			this.tabpageBOMUDF2.setTabStop(true);
			this.tabpageBOMUDF2.setName("tabpageBOMUDF2");
			this.tabpageBOMUDF2.setActivityName("tabpageBOMUDF2");
			this.setUpMessageForTabPage(this.tabpageBOMUDF2, this.bomUdfMessage2, "UDF-2");
			this.tabpageBOMUDF2.setToolTipText("Tab for editor UDF.");
			this.tabpageBOMUDF2.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMUDF2, "UDF_TT_TAB"));
			if (this.bomFormName2 != null && ActivityUtility.findTabPage(this.tabcontrolBOM.getTabs(), this.tabpageBOMUDF2) == null)
				this.tabcontrolBOM.add(this.tabpageBOMUDF2);

			this.embeddedFormBOMUDF2 = new EmbeddedForm();
			this.embeddedFormBOMUDF2.setLocation(new Point(5, 5));
			this.embeddedFormBOMUDF2.setTabIndex(0);
			this.embeddedFormBOMUDF2.setScrollable(true);
			this.embeddedFormBOMUDF2.setDock(5);
			this.embeddedFormBOMUDF2.setTabStop(true);
			this.embeddedFormBOMUDF2.setFormName(this.bomFormName2);
			this.embeddedFormBOMUDF2.setName("embeddedFormBOMUDF2");
			this.embeddedFormBOMUDF2.setActivityName("embeddedFormBOMUDF2");
			this.tabpageBOMUDF2.add(this.embeddedFormBOMUDF2);

			// User Defined Form #3
			this.tabpageBOMUDF3 = new TabPage();
			this.tabpageBOMUDF3.setLocation(new Point(2, 25));
			this.tabpageBOMUDF3.setBorderStyle(0);
			this.tabpageBOMUDF3.setTabIndex(0); 
			this.tabpageBOMUDF3.setLayoutStyle(0);
			this.tabpageBOMUDF3.setFont(this.defaultFont);
			this.tabpageBOMUDF3.setDock(5);
			this.tabpageBOMUDF3.setTabStop(true);
			this.tabpageBOMUDF3.setName("tabpageBOMUDF3");
			this.tabpageBOMUDF3.setActivityName("tabpageBOMUDF3");
			this.setUpMessageForTabPage(this.tabpageBOMUDF3, this.bomUdfMessage3, "UDF-3");
			this.tabpageBOMUDF3.setToolTipText("Tab for editor UDF.");
			this.tabpageBOMUDF3.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMUDF3, "UDF_TT_TAB"));
			if (this.bomFormName3 != null && ActivityUtility.findTabPage(this.tabcontrolBOM.getTabs(), this.tabpageBOMUDF3) == null)
				this.tabcontrolBOM.add(this.tabpageBOMUDF3);

			this.embeddedFormBOMUDF3 = new EmbeddedForm();
			this.embeddedFormBOMUDF3.setLocation(new Point(5, 5));
			this.embeddedFormBOMUDF3.setTabIndex(0); 
			this.embeddedFormBOMUDF3.setScrollable(true);
			this.embeddedFormBOMUDF3.setDock(5);
			this.embeddedFormBOMUDF3.setTabStop(true);
			this.embeddedFormBOMUDF3.setFormName(this.bomFormName3);
			this.embeddedFormBOMUDF3.setName("embeddedFormBOMUDF3");
			this.embeddedFormBOMUDF3.setActivityName("embeddedFormBOMUDF3");
			this.tabpageBOMUDF3.add(this.embeddedFormBOMUDF3);

			// BOM Item Card 배치
			this.cardBOMItem = new Card();
			this.cardBOMItem.setLocation(new Point(0, 0));
			this.cardBOMItem.setBorderStyle(0);
			this.cardBOMItem.setTabIndex(0);
			this.cardBOMItem.setFont(this.defaultFont);
			this.cardBOMItem.setDock(5);
			this.cardBOMItem.setName("cardBOMItem");
			this.cardBOMItem.setActivityName("cardBOMItem");
			// Second card of the deck, shown by showPBOMItem for a BOM item or its alternates
			// folder.
			this.deckMain.add(this.cardBOMItem);

			// BOM Item Card 내에 배치된 TabControl
			this.tabcontrolBOMI = new TabControl();
			this.tabcontrolBOMI.setLocation(new Point(0, 0));
			this.tabcontrolBOMI.setTabIndex(1);
			this.tabcontrolBOMI.setFont(this.defaultFont);
			this.tabcontrolBOMI.setDock(5);
			this.tabcontrolBOMI.setTabStop(true);
			this.tabcontrolBOMI.setName("tabcontrolBOMI");
			this.tabcontrolBOMI.setActivityName("tabcontrolBOMI");
			this.cardBOMItem.add(this.tabcontrolBOMI);

			// BOM Item Properties Page
			this.tabpageBOMIProp = new TabPage();
			this.tabpageBOMIProp.setLocation(new Point(2, 25));
			this.tabpageBOMIProp.setBorderStyle(0);
			this.tabpageBOMIProp.setTabIndex(2); 

			this.tabpageBOMIProp.setMessages(UIUtilities.getMessagesHolder(this.tabpageBOMIProp, "CPG_Messages"));
			this.tabpageBOMIProp.setTextId(UIUtilities.getMessageIdHolder(this.tabpageBOMIProp, "PROPERTIES"));
			this.tabpageBOMIProp.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMIProp, "PBM_TT_BOMI_PROP_PAGE"));
			this.tabpageBOMIProp.setToolTipText("BOM Item Property page.");
			this.tabpageBOMIProp.setText("Properties");
			this.tabpageBOMIProp.setFont(this.defaultFont);
			this.tabpageBOMIProp.setDock(5);
			this.tabpageBOMIProp.setTabStop(true);
			this.tabpageBOMIProp.setName("tabpageBOMIProp");
			this.tabpageBOMIProp.setActivityName("tabpageBOMIProp");
			// Index 0 of the item tab control, the reference position for the item UDF tab
			// placement.
			this.tabcontrolBOMI.add(this.tabpageBOMIProp);

			this.scrollPaneBOMIProp = new ScrollPane();
			this.scrollPaneBOMIProp.setLocation(new Point(0, 0));
			this.scrollPaneBOMIProp.setBorderStyle(0);
			this.scrollPaneBOMIProp.setTabIndex(3);
			this.scrollPaneBOMIProp.setFont(this.defaultFont);
			this.scrollPaneBOMIProp.setPreferredSize(new Dimension(830, 170));
			this.scrollPaneBOMIProp.setSize(830, 170);
			this.scrollPaneBOMIProp.setDock(5);
			this.scrollPaneBOMIProp.setTabStop(true);
			this.scrollPaneBOMIProp.setName("scrollPaneBOMIProp");
			this.scrollPaneBOMIProp.setActivityName("scrollPaneBOMIProp");
			this.tabpageBOMIProp.add(this.scrollPaneBOMIProp);

			this.panelBOMIPropContainer = new Panel();
			this.panelBOMIPropContainer.setLocation(new Point(0, 0));
			this.panelBOMIPropContainer.setBorderStyle(0);
			this.panelBOMIPropContainer.setTabIndex(4);
			this.panelBOMIPropContainer.setLayoutStyle(0);
			this.panelBOMIPropContainer.setFont(this.defaultFont);
			this.panelBOMIPropContainer.setPreferredSize(new Dimension(830, 165));
			this.panelBOMIPropContainer.setDock(1);
			this.panelBOMIPropContainer.setTabStop(true);
			this.panelBOMIPropContainer.setName("panelBOMIPropContainer");
			this.panelBOMIPropContainer.setActivityName("panelBOMIPropContainer");
			this.scrollPaneBOMIProp.add(this.panelBOMIPropContainer);

			// BOM Item Property
			this.panelBOMIProp = new Panel();

			this.panelBOMIProp.setLocation(new Point(0, 0));
			this.panelBOMIProp.setHgap(5);
			this.panelBOMIProp.setVgap(5);
			this.panelBOMIProp.setBorderStyle(0);
			this.panelBOMIProp.setTabIndex(4);
			this.panelBOMIProp.setGridLayoutColumns(6);
			this.panelBOMIProp.setLayoutStyle(2);
			this.panelBOMIProp.setGridLayoutRows(4);
			this.panelBOMIProp.setFont(this.defaultFont);
			this.panelBOMIProp.setPreferredSize(new Dimension(830, 170));
			this.panelBOMIProp.setDock(1);
			this.panelBOMIProp.setTabStop(true);
			this.panelBOMIProp.setName("panelBOMIProp");
			this.panelBOMIProp.setActivityName("panelBOMIProp");
			this.panelBOMIPropContainer.add(this.panelBOMIProp);

			// Label - BOM Item Name
			this.labelBOMIName = new FlatLabel();
			this.labelBOMIName.setLocation(new Point(0, 10));
			this.labelBOMIName.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIName.setTextAlign(20);
			this.labelBOMIName.setAnchor(9);

			this.labelBOMIName.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIName, "CPG_Messages"));
			this.labelBOMIName.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIName, "BOMI_NAME"));
			this.labelBOMIName.setText("BOM Item Name");
			this.labelBOMIName.setFont(this.defaultFont);
			this.labelBOMIName.setMaximumSize(new Dimension(100, 26));
			this.labelBOMIName.setTabStop(false);

			this.labelBOMIName.setName("labelBOMIName");
			this.labelBOMIName.setActivityName("labelBOMIName");
			this.panelBOMIProp.add(this.labelBOMIName);

			// Edit - BOM Item Name
			this.editBOMIName = new Edit();
			this.editBOMIName.setPreferredSize(new Dimension(160, 26));
			this.editBOMIName.setTabIndex(5);
			this.editBOMIName.setName("editBOMIName");
			this.editBOMIName.setActivityName("editBOMIName");
			this.editBOMIName.setLocation(new Point(122, 10));
			this.editBOMIName.setMessages(UIUtilities.getMessagesHolder(this.editBOMIName, "CPG_Messages"));
			this.editBOMIName.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMIName, "PBM_TT_BOMI_NAME"));
			this.editBOMIName.setToolTipText("Bill Of Material Item Name or ID.");
			this.editBOMIName.setFont(this.defaultFont);
			this.editBOMIName.addCComponentEventListener(this);

			this.panelBOMIProp.add(this.editBOMIName);

			// Label - Bill Of Material Item Material Name
			this.labelBOMIPartName = new FlatLabel();
			this.labelBOMIPartName.setLocation(new Point(298, 10));
			this.labelBOMIPartName.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIPartName.setTextAlign(20);

			this.labelBOMIPartName.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIPartName, "CPG_Messages"));
			this.labelBOMIPartName.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIPartName, "MATERIAL_NAME"));
			this.labelBOMIPartName.setText("Material Name");
			this.labelBOMIPartName.setFont(this.defaultFont);
			this.labelBOMIPartName.setTabStop(false);

			this.labelBOMIPartName.setName("labelBOMIPartName");
			this.labelBOMIPartName.setActivityName("labelBOMIPartName");
			this.panelBOMIProp.add(this.labelBOMIPartName);

			// Edit - Bill Of Material Item Material Name
			this.editBOMIPartName = new Edit();
			this.editBOMIPartName.setPreferredSize(new Dimension(160, 26));
			this.editBOMIPartName.setTabIndex(6);
			this.editBOMIPartName.setName("editBOMIPartName");
			this.editBOMIPartName.setActivityName("editBOMIPartName");
			this.editBOMIPartName.setLocation(new Point(420, 10));
			this.editBOMIPartName.setMessages(UIUtilities.getMessagesHolder(this.editBOMIPartName, "CPG_Messages"));
			this.editBOMIPartName.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMIPartName, "PBM_TT_BOMI_MAT_NAME"));
			this.editBOMIPartName.setToolTipText("Bill Of Materials Item Material Name or ID.");
			this.editBOMIPartName.setTabStop(true);
			this.editBOMIPartName.setFont(this.defaultFont);
			this.editBOMIPartName.addCComponentEventListener(this);
			this.panelBOMIProp.add(this.editBOMIPartName);

			// Label - Bill Of Material Item Material Revision
			this.labelBOMIPartRev = new FlatLabel();
			this.labelBOMIPartRev.setLocation(new Point(596, 10));
			this.labelBOMIPartRev.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIPartRev.setTextAlign(20);

			this.labelBOMIPartRev.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIPartRev, "CPG_Messages"));
			this.labelBOMIPartRev.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIPartRev, "MATERIAL_REVISION"));
			this.labelBOMIPartRev.setText("Material Revision");
			this.labelBOMIPartRev.setFont(this.defaultFont);
			this.labelBOMIPartRev.setTabStop(false);

			this.labelBOMIPartRev.setName("labelBOMIPartRev");
			this.labelBOMIPartRev.setActivityName("labelBOMIPartRev");
			this.panelBOMIProp.add(this.labelBOMIPartRev);

			// Edit - Bill Of Material Item Material Revision
			this.editBOMIPartRev = new Edit();
			this.editBOMIPartRev.setPreferredSize(new Dimension(160, 26));
			this.editBOMIPartRev.setTabIndex(7);
			this.editBOMIPartRev.setName("editBOMIPartRev");
			this.editBOMIPartRev.setActivityName("editBOMIPartRev");
			this.editBOMIPartRev.setLocation(new Point(718, 10));
			this.editBOMIPartRev.setMessages(UIUtilities.getMessagesHolder(this.editBOMIPartRev, "CPG_Messages"));
			this.editBOMIPartRev.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMIPartRev, "PBM_TT_BOMI_EXT_REV"));
			this.editBOMIPartRev.setToolTipText("Bill Of Materials Item Material Extended Revision.");
			this.editBOMIPartRev.setFont(this.defaultFont);
			this.editBOMIPartRev.addCComponentEventListener(this);

			this.panelBOMIProp.add(this.editBOMIPartRev);

			// Label - Bill Of Material Item Category
			this.labelBOMICategory = new FlatLabel();
			this.labelBOMICategory.setLocation(new Point(0, 55));
			this.labelBOMICategory.setPreferredSize(new Dimension(100, 26));
			this.labelBOMICategory.setTextAlign(20);

			this.labelBOMICategory.setMessages(UIUtilities.getMessagesHolder(this.labelBOMICategory, "CPG_Messages"));
			this.labelBOMICategory.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMICategory, "CATEGORY"));
			this.labelBOMICategory.setText("Category");
			this.labelBOMICategory.setFont(this.defaultFont);
			this.labelBOMICategory.setTabStop(false);

			this.labelBOMICategory.setName("labelBOMICategory");
			this.labelBOMICategory.setActivityName("labelBOMICategory");
			this.panelBOMIProp.add(this.labelBOMICategory);

			// ComboBox - Bill Of Material Item Category
			this.comboboxBOMICategory = new ComboBox();
			this.comboboxBOMICategory.setLocation(new Point(122, 55));
			this.comboboxBOMICategory.setPreferredSize(new Dimension(160, 26));
			this.comboboxBOMICategory.setTabIndex(8);
			this.comboboxBOMICategory.setFont(this.defaultFont);
			this.comboboxBOMICategory.setMessages(UIUtilities.getMessagesHolder(this.comboboxBOMICategory, "CPG_Messages"));
			this.comboboxBOMICategory.setToolTipId(UIUtilities.getMessageIdHolder(this.comboboxBOMICategory, "PBM_TT_BOMI_CATEGORY"));
			this.comboboxBOMICategory.setToolTipText("Bill Of Materials Item Category.");
			this.comboboxBOMICategory.setStyle(1);
			this.comboboxBOMICategory.setName("comboboxBOMICategory");
			this.comboboxBOMICategory.setActivityName("comboboxBOMICategory");
			this.comboboxBOMICategory.addCComponentEventListener(this);

			this.panelBOMIProp.add(this.comboboxBOMICategory);

			// Label - Bill Of Material Item Processing Type
			this.labelBOMIProcessType = new FlatLabel();
			this.labelBOMIProcessType.setLocation(new Point(298, 55));
			this.labelBOMIProcessType.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIProcessType.setTextAlign(20);
			this.labelBOMIProcessType.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIProcessType, "CPG_Messages"));
			this.labelBOMIProcessType.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIProcessType, "PROCESSING_TYPE"));
			this.labelBOMIProcessType.setText("Processing Type");
			this.labelBOMIProcessType.setFont(this.defaultFont);
			this.labelBOMIProcessType.setTabStop(false);

			this.labelBOMIProcessType.setName("labelBOMIProcessType");
			this.labelBOMIProcessType.setActivityName("labelBOMIProcessType");
			this.panelBOMIProp.add(this.labelBOMIProcessType);

			// SmartEdit - Bill Of Material Item Processing Type
			this.smartEditBOMIProcessType = new SmartEdit();
			this.smartEditBOMIProcessType.setPreferredSize(new Dimension(160, 26));
			this.smartEditBOMIProcessType.setTabIndex(9);
			this.smartEditBOMIProcessType.setName("smartEditBOMIProcessType");
			this.smartEditBOMIProcessType.setActivityName("smartEditBOMIProcessType");
			this.smartEditBOMIProcessType.setLocation(new Point(350, 55));
			// Process type values come from a value-label editor that populateFields initialises
			// with getAllProcessingTypes. The change handler casts its value back to Short.
			this.smartEditBOMIProcessType.setEditorSupportClass("com.allevia.plantops.property.editor.ValueLabelPropertyEditor");
			this.smartEditBOMIProcessType.setComponentsSpacing(5);
			this.smartEditBOMIProcessType.setComponentsLocation("West");
			this.smartEditBOMIProcessType.setMessages(UIUtilities.getMessagesHolder(this.smartEditBOMIProcessType, "CPG_Messages"));
			this.smartEditBOMIProcessType.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditBOMIProcessType, "PBM_TT_BOMI_PROC_TYPE"));
			this.smartEditBOMIProcessType.setToolTipText("Bill Of Materials Item Processing Type.");

			this.smartEditBOMIProcessType.setLabelVisible(false);
			this.smartEditBOMIProcessType.setTabStop(true);
			this.smartEditBOMIProcessType.setFont(this.defaultFont);
			this.smartEditBOMIProcessType.addCComponentEventListener(this);
			this.panelBOMIProp.add(this.smartEditBOMIProcessType);

			// Label - Bill Of Material Item Replace Type
			this.labelBOMIReplaceType = new FlatLabel();
			this.labelBOMIReplaceType.setLocation(new Point(596, 55));
			this.labelBOMIReplaceType.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIReplaceType.setTextAlign(20);
			this.labelBOMIReplaceType.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIReplaceType, "CPG_Messages"));
			this.labelBOMIReplaceType.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIReplaceType, "REPLACEMENT_TYPE"));
			this.labelBOMIReplaceType.setText("Replacement Type");
			this.labelBOMIReplaceType.setFont(this.defaultFont);
			this.labelBOMIReplaceType.setTabStop(false);

			this.labelBOMIReplaceType.setName("labelBOMIReplaceType");
			this.labelBOMIReplaceType.setActivityName("labelBOMIReplaceType");
			this.panelBOMIProp.add(this.labelBOMIReplaceType);

			// ComboBox - Bill Of Material Item Replace Type
			this.comboboxBOMIReplaceType = new ComboBox();
			// Unsorted, so the replacement types keep the order of the list loaded in
			// populateFields.
			this.comboboxBOMIReplaceType.setSorted(false);
			this.comboboxBOMIReplaceType.setLocation(new Point(713, 55));
			this.comboboxBOMIReplaceType.setAutoResize(false);
			this.comboboxBOMIReplaceType.setPreferredSize(new Dimension(160, 26));
			this.comboboxBOMIReplaceType.setTabIndex(10);
			this.comboboxBOMIReplaceType.setMaxDropDownItems(8);
			this.comboboxBOMIReplaceType.setFont(this.defaultFont);
			this.comboboxBOMIReplaceType.setMessages(UIUtilities.getMessagesHolder(this.comboboxBOMIReplaceType, "CPG_Messages"));
			this.comboboxBOMIReplaceType.setToolTipId(UIUtilities.getMessageIdHolder(this.comboboxBOMIReplaceType, "PBM_TT_BOMI_REPLACE_TYPE"));
			this.comboboxBOMIReplaceType.setToolTipText("Bill Of Materials Item Replacement Type.");
			this.comboboxBOMIReplaceType.setStyle(2);

			this.comboboxBOMIReplaceType.setName("comboboxBOMIReplaceType");
			this.comboboxBOMIReplaceType.setActivityName("comboboxBOMIReplaceType");
			this.comboboxBOMIReplaceType.addCComponentEventListener(this);
			this.panelBOMIProp.add(this.comboboxBOMIReplaceType);

			// Label - Bill Of Material Item Description
			this.labelBOMIDesc = new FlatLabel();
			this.labelBOMIDesc.setLocation(new Point(0, 100));
			this.labelBOMIDesc.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIDesc.setTextAlign(20);
			this.labelBOMIDesc.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIDesc, "CPG_Messages"));
			this.labelBOMIDesc.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIDesc, "DESCRIPTION"));
			this.labelBOMIDesc.setText("Description");
			this.labelBOMIDesc.setFont(this.defaultFont);
			this.labelBOMIDesc.setTabStop(false);

			this.labelBOMIDesc.setName("labelBOMIDesc");
			this.labelBOMIDesc.setActivityName("labelBOMIDesc");
			this.panelBOMIProp.add(this.labelBOMIDesc);

			// Edit - Bill Of Material Item Description
			this.editBOMIDesc = new Edit();
			this.editBOMIDesc.setAcceptsReturn(true);
			this.editBOMIDesc.setMultiline(true);
			this.editBOMIDesc.setPreferredSize(new Dimension(160, 40));
			this.editBOMIDesc.setTabIndex(14);
			this.editBOMIDesc.setName("editBOMIDesc");
			this.editBOMIDesc.setActivityName("editBOMIDesc");
			this.editBOMIDesc.setLocation(new Point(120, 100));
			this.editBOMIDesc.setMessages(UIUtilities.getMessagesHolder(this.editBOMIDesc, "CPG_Messages"));
			this.editBOMIDesc.setToolTipId(UIUtilities.getMessageIdHolder(this.editBOMIDesc, "PBM_TT_BOMI_DESC"));
			this.editBOMIDesc.setToolTipText("BOM Item Description.");
			this.editBOMIDesc.setFont(this.defaultFont);
			this.editBOMIDesc.setScrollBars(4);
			// Description edits write setDescription on the selected item. The node label does not
			// include the description, so it is not refreshed.
			this.editBOMIDesc.addCComponentEventListener(this);
			this.panelBOMIProp.add(this.editBOMIDesc);

			// Label - Bill Of Material Item Minimun quantity
			this.labelBOMIMinQty = new FlatLabel();
			this.labelBOMIMinQty.setLocation(new Point(200, 100));
			this.labelBOMIMinQty.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIMinQty.setTextAlign(20);
			this.labelBOMIMinQty.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIMinQty, "CPG_Messages"));
			this.labelBOMIMinQty.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIMinQty, "MINIMUM_QUANTITY"));
			this.labelBOMIMinQty.setText("Minimum Quantity");
			this.labelBOMIMinQty.setFont(this.defaultFont);
			this.labelBOMIMinQty.setTabStop(true);

			this.labelBOMIMinQty.setName("labelBOMIMinQty");
			this.labelBOMIMinQty.setActivityName("labelBOMIMinQty");
			this.panelBOMIProp.add(this.labelBOMIMinQty);

			// SmartEdit - Bill Of Material Item Minimun quantity
			this.smartEditBOMIMinQty = new SmartEdit();
			this.smartEditBOMIMinQty.setPreferredSize(new Dimension(160, 26));
			this.smartEditBOMIMinQty.setTabIndex(11);
			this.smartEditBOMIMinQty.setName("smartEditBOMIMinQty");
			this.smartEditBOMIMinQty.setActivityName("smartEditBOMIMinQty");
			this.smartEditBOMIMinQty.setLocation(new Point(250, 100));
			this.smartEditBOMIMinQty.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			this.smartEditBOMIMinQty.setComponentsSpacing(5);
			this.smartEditBOMIMinQty.setComponentsLocation("West");
			this.smartEditBOMIMinQty.setMessages(UIUtilities.getMessagesHolder(this.smartEditBOMIMinQty, "CPG_Messages"));
			this.smartEditBOMIMinQty.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditBOMIMinQty, "PBM_TT_BOMI_MIN_QTY"));
			this.smartEditBOMIMinQty.setToolTipText("BOM Item Lower Boundary Quantity.");

			this.smartEditBOMIMinQty.setLabelVisible(false);
			this.smartEditBOMIMinQty.setTabStop(true);
			this.smartEditBOMIMinQty.setFont(this.defaultFont);
			this.smartEditBOMIMinQty.addCComponentEventListener(this);
			this.panelBOMIProp.add(this.smartEditBOMIMinQty);

			this.labelBOMIMaxQty = new FlatLabel();
			this.labelBOMIMaxQty.setLocation(new Point(300, 100));
			this.labelBOMIMaxQty.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIMaxQty.setTextAlign(20);
			this.labelBOMIMaxQty.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIMaxQty, "CPG_Messages"));
			this.labelBOMIMaxQty.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIMaxQty, "MAXIMUM_QUANTITY"));
			this.labelBOMIMaxQty.setText("Maximum Quantity");
			this.labelBOMIMaxQty.setFont(this.defaultFont);
			this.labelBOMIMaxQty.setTabStop(false);

			this.labelBOMIMaxQty.setName("labelBOMIMaxQty");
			this.labelBOMIMaxQty.setActivityName("labelBOMIMaxQty");
			this.panelBOMIProp.add(this.labelBOMIMaxQty);

			this.smartEditBOMIMaxQty = new SmartEdit();
			this.smartEditBOMIMaxQty.setPreferredSize(new Dimension(160, 26));
			this.smartEditBOMIMaxQty.setTabIndex(13);
			this.smartEditBOMIMaxQty.setName("smartEditBOMIMaxQty");
			this.smartEditBOMIMaxQty.setActivityName("smartEditBOMIMaxQty");
			this.smartEditBOMIMaxQty.setLocation(new Point(350, 100));
			this.smartEditBOMIMaxQty.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");

			this.smartEditBOMIMaxQty.setMessages(UIUtilities.getMessagesHolder(this.smartEditBOMIMaxQty, "CPG_Messages"));
			this.smartEditBOMIMaxQty.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditBOMIMaxQty, "PBM_TT_BOMI_MAX_QTY"));
			this.smartEditBOMIMaxQty.setToolTipText("BOM Item Upper Boundary Quantity.");

			this.smartEditBOMIMaxQty.setLabelVisible(false);
			this.smartEditBOMIMaxQty.setFont(this.defaultFont);
			this.smartEditBOMIMaxQty.addCComponentEventListener(this);

			this.panelBOMIProp.add(this.smartEditBOMIMaxQty);

			// Label - Bill Of Material Item Target quantity
			this.labelBOMITargetQty = new FlatLabel();
			this.labelBOMITargetQty.setLocation(new Point(0, 120));
			this.labelBOMITargetQty.setPreferredSize(new Dimension(100, 26));
			this.labelBOMITargetQty.setTextAlign(20);
			this.labelBOMITargetQty.setMessages(UIUtilities.getMessagesHolder(this.labelBOMITargetQty, "CPG_Messages"));
			this.labelBOMITargetQty.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMITargetQty, "TARGET_QUANTITY"));
			this.labelBOMITargetQty.setText("Target Quantity");
			this.labelBOMITargetQty.setFont(this.defaultFont);
			this.labelBOMITargetQty.setTabStop(false);

			this.labelBOMITargetQty.setName("labelBOMITargetQty");
			this.labelBOMITargetQty.setActivityName("labelBOMITargetQty");
			this.panelBOMIProp.add(this.labelBOMITargetQty);

			// SmartEdit - Bill Of Material Item Target Quantity
			this.smartEditBOMItargetQty = new SmartEdit();
			this.smartEditBOMItargetQty.setPreferredSize(new Dimension(160, 26));
			this.smartEditBOMItargetQty.setTabIndex(12);
			this.smartEditBOMItargetQty.setName("smartEditBOMItargetQty");
			this.smartEditBOMItargetQty.setActivityName("smartEditBOMItargetQty");
			this.smartEditBOMItargetQty.setLocation(new Point(100, 120));
			this.smartEditBOMItargetQty.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			this.smartEditBOMItargetQty.setMessages(UIUtilities.getMessagesHolder(this.smartEditBOMItargetQty, "CPG_Messages"));
			this.smartEditBOMItargetQty.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditBOMItargetQty, "PBM_TT_BOMI_TARGET_QTY"));
			this.smartEditBOMItargetQty.setToolTipText("BOM Item Ideal Target Quantity.");

			this.smartEditBOMItargetQty.setLabelVisible(false);
			this.smartEditBOMItargetQty.setFont(this.defaultFont);
			this.smartEditBOMItargetQty.addCComponentEventListener(this);
			this.panelBOMIProp.add(this.smartEditBOMItargetQty);

			this.labelBOMIScale = new FlatLabel();
			this.labelBOMIScale.setLocation(new Point(200, 120));
			this.labelBOMIScale.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIScale.setTextAlign(20);

			this.labelBOMIScale.setMessages(UIUtilities.getMessagesHolder(this.labelBOMIScale, "CPG_Messages"));
			this.labelBOMIScale.setTextId(UIUtilities.getMessageIdHolder(this.labelBOMIScale, "PBM_SCALE"));
			this.labelBOMIScale.setText("Scale");
			this.labelBOMIScale.setFont(this.defaultFont);
			this.labelBOMIScale.setTabStop(false);

			this.labelBOMIScale.setName("labelBOMIScale");
			this.labelBOMIScale.setActivityName("labelBOMIScale");
			this.panelBOMIProp.add(this.labelBOMIScale);

			// A click writes getChecked into setDoScaling. showPBOMItem loads the box with change
			// events off.
			this.cbBOMIScale = new FlatCheckBox();
			this.cbBOMIScale.setName("cbBOMIScale");
			this.cbBOMIScale.setActivityName("cbBOMIScale");
			this.cbBOMIScale.setLocation(new Point(250, 120));
			this.cbBOMIScale.setMessages(UIUtilities.getMessagesHolder(this.cbBOMIScale, "CPG_Messages"));
			this.cbBOMIScale.setToolTipText("If not selected the BOM item will not be scaled in the process control recipe");
			this.cbBOMIScale.setToolTipId(UIUtilities.getMessageIdHolder(this.cbBOMIScale, "PBM_TT_SCALE"));
			this.cbBOMIScale.setPreferredSize(new Dimension(160, 26));
			this.cbBOMIScale.setCheckAlign(17);
			this.cbBOMIScale.addCComponentEventListener(this);
			this.panelBOMIProp.add(this.cbBOMIScale);

			this.labelBOMIFill1 = new FlatLabel();
			this.labelBOMIFill1.setLocation(new Point(200, 120));
			this.labelBOMIFill1.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIFill1.setVisible(false);
			this.labelBOMIFill1.setText("");
			this.labelBOMIFill1.setTabStop(false);

			this.labelBOMIFill1.setName("labelBOMIFill1");
			this.labelBOMIFill1.setActivityName("labelBOMIFill1");
			this.panelBOMIProp.add(this.labelBOMIFill1);

			this.labelBOMIFill2 = new FlatLabel();
			this.labelBOMIFill2.setLocation(new Point(300, 120));
			this.labelBOMIFill2.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIFill2.setVisible(false);
			this.labelBOMIFill2.setText("");
			this.labelBOMIFill2.setTabStop(false);

			this.labelBOMIFill2.setName("labelBOMIFill2");
			this.labelBOMIFill2.setActivityName("labelBOMIFill2");
			this.panelBOMIProp.add(this.labelBOMIFill2);

			this.labelBOMIFill3 = new FlatLabel();
			this.labelBOMIFill3.setLocation(new Point(300, 120));
			this.labelBOMIFill3.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIFill3.setVisible(false);
			this.labelBOMIFill3.setText("");
			this.labelBOMIFill3.setTabStop(false);

			this.labelBOMIFill3.setName("labelBOMIFill3");
			this.labelBOMIFill3.setActivityName("labelBOMIFill3");
			this.panelBOMIProp.add(this.labelBOMIFill3);

			this.labelBOMIFill4 = new FlatLabel();
			this.labelBOMIFill4.setLocation(new Point(320, 120));
			this.labelBOMIFill4.setPreferredSize(new Dimension(100, 26));
			this.labelBOMIFill4.setVisible(false);
			this.labelBOMIFill4.setText("");
			this.labelBOMIFill4.setTabStop(false);

			this.labelBOMIFill4.setName("labelBOMIFill4");
			this.labelBOMIFill4.setActivityName("labelBOMIFill4");
			this.panelBOMIProp.add(this.labelBOMIFill4);

			// Same six-column grid arrangement as the BOM panel, applied to the item fields and
			// the hidden filler labels.
			UIUtilities.layoutPanelAsGrid2AndResizeComponents(this.panelBOMIProp, 6);

			// Tabpage - BOMI Parameter
			this.tabpageBOMIParam = new TabPage();
			this.tabpageBOMIParam.setLocation(new Point(2, 25));
			this.tabpageBOMIParam.setHgap(5);
			this.tabpageBOMIParam.setBorderStyle(0);
			this.tabpageBOMIParam.setVgap(5);
			this.tabpageBOMIParam.setTabIndex(15);

			this.tabpageBOMIParam.setMessages(UIUtilities.getMessagesHolder(this.tabpageBOMIParam, "CPG_Messages"));
			this.tabpageBOMIParam.setTextId(UIUtilities.getMessageIdHolder(this.tabpageBOMIParam, "PARAMETERS"));
			this.tabpageBOMIParam.setText("Parameters");
			this.tabpageBOMIParam.setToolTipId(ActivityUtility.getMessageHolder("CPG_Messages", this.tabpageBOMIParam,
					"PBM_TT_BOMI_PARAM_PAGE"));
			this.tabpageBOMIParam.setToolTipText("BOM Item Parameters Page.");
			this.tabpageBOMIParam.setFont(this.defaultFont);
			this.tabpageBOMIParam.setDock(5);
			this.tabpageBOMIParam.setName("tabpageBOMIParam");
			this.tabpageBOMIParam.setActivityName("tabpageBOMIParam");
			// Added only when the item parameter tab is not hidden, which with the default true it
			// is.
			if (!this.bomiHideParameterTab)
				this.tabcontrolBOMI.add(this.tabpageBOMIParam);

			// Always created, so showPBOMItem can skip it by flag without null checks.
			this.parameterEditorBOMI = new ParameterEditor23();
			this.parameterEditorBOMI.setDock(5);
			this.parameterEditorBOMI.setName("parameterEditorBOMI");
			this.parameterEditorBOMI.setActivityName("parameterEditorBOMI");
			this.tabpageBOMIParam.add(this.parameterEditorBOMI);

			// BOM Item UDA
			this.tabpageBOMIUDA = new TabPage();
			this.tabpageBOMIUDA.setLocation(new Point(2, 25));
			this.tabpageBOMIUDA.setHgap(5);
			this.tabpageBOMIUDA.setBorderStyle(0);
			this.tabpageBOMIUDA.setVgap(5);
			this.tabpageBOMIUDA.setTabIndex(0);
			this.tabpageBOMIUDA.setLayoutStyle(0);
			this.tabpageBOMIUDA.setMessages(UIUtilities.getMessagesHolder(this.tabpageBOMIUDA, "CPG_Messages"));
			this.tabpageBOMIUDA.setTextId(UIUtilities.getMessageIdHolder(this.tabpageBOMIUDA, "UDAS"));
			this.tabpageBOMIUDA.setText("UDAs");
			this.tabpageBOMIUDA.setFont(this.defaultFont);
			this.tabpageBOMIUDA.setFlowAlignment(0);
			this.tabpageBOMIUDA.setToolTipText("Tab for object UDA.");
			this.tabpageBOMIUDA.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMIUDA, "UDA_TT_TAB"));
			this.tabpageBOMIUDA.setDock(5);
			this.tabpageBOMIUDA.setName("tabpageBOMIUDA");
			this.tabpageBOMIUDA.setActivityName("tabpageBOMIUDA");
			if (!this.bomiHideUDATab)
				this.tabcontrolBOMI.add(this.tabpageBOMIUDA);

			this.udaEditorBOMI = new UdaEditor23();
			this.udaEditorBOMI.setDock(5);
			this.udaEditorBOMI.setName("udaEditorBOMI");
			this.udaEditorBOMI.setActivityName("udaEditorBOMI");
			this.tabpageBOMIUDA.add(this.udaEditorBOMI);

			// User Defined Form #1
			this.tabpageBOMIUDF1 = new TabPage();
			this.tabpageBOMIUDF1.setLocation(new Point(2, 25));
			this.tabpageBOMIUDF1.setHgap(5);
			this.tabpageBOMIUDF1.setBorderStyle(0);
			this.tabpageBOMIUDF1.setVgap(5);
			this.tabpageBOMIUDF1.setTabIndex(24);
			this.tabpageBOMIUDF1.setLayoutStyle(0);
			this.tabpageBOMIUDF1.setEnabled(true);
			this.tabpageBOMIUDF1.setFont(this.defaultFont);
			this.tabpageBOMIUDF1.setDock(5);
			this.tabpageBOMIUDF1.setName("tabpageBOMIUDF1");
			this.tabpageBOMIUDF1.setActivityName("tabpageBOMIUDF1");
			this.setUpMessageForTabPage(this.tabpageBOMIUDF1, this.bomiUdfMessage1, "UDF-1");
			this.tabpageBOMIUDF1.setToolTipText("Tab for object UDF.");
			this.tabpageBOMIUDF1.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMIUDF1, "UDF_TT_TAB"));
			// As on the BOM card, the form name is still null here, and the tab is added later by
			// configuration.
			if (this.bomiFormName1 != null && ActivityUtility.findTabPage(this.tabcontrolBOMI.getTabs(), this.tabpageBOMIUDF1) == null)
				this.tabcontrolBOMI.add(this.tabpageBOMIUDF1);

			this.embeddedFormBOMIUDF1 = new EmbeddedForm();
			this.embeddedFormBOMIUDF1.setLocation(new Point(5, 5));
			this.embeddedFormBOMIUDF1.setTabIndex(25);
			this.embeddedFormBOMIUDF1.setScrollable(true);
			this.embeddedFormBOMIUDF1.setDock(5);
			this.embeddedFormBOMIUDF1.setFormName(this.bomiFormName1);
			this.embeddedFormBOMIUDF1.setName("embeddedFormBOMIUDF1");
			this.embeddedFormBOMIUDF1.setActivityName("embeddedFormBOMIUDF1");
			this.tabpageBOMIUDF1.add(this.embeddedFormBOMIUDF1);

			// User Defined Form #2
			this.tabpageBOMIUDF2 = new TabPage();
			this.tabpageBOMIUDF2.setLocation(new Point(2, 25));
			this.tabpageBOMIUDF2.setHgap(5);
			this.tabpageBOMIUDF2.setBorderStyle(0);
			this.tabpageBOMIUDF2.setVgap(5);
			this.tabpageBOMIUDF2.setTabIndex(24);
			this.tabpageBOMIUDF2.setLayoutStyle(0);
			this.tabpageBOMIUDF2.setEnabled(true);
			this.tabpageBOMIUDF2.setFont(this.defaultFont);
			this.tabpageBOMIUDF2.setDock(5);
			this.tabpageBOMIUDF2.setName("tabpageBOMIUDF2");
			this.tabpageBOMIUDF2.setActivityName("tabpageBOMIUDF2");
			this.setUpMessageForTabPage(this.tabpageBOMIUDF2, this.bomiUdfMessage2, "UDF-2");
			this.tabpageBOMIUDF2.setToolTipText("Tab for object UDF.");
			this.tabpageBOMIUDF2.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMIUDF2, "UDF_TT_TAB"));
			if (this.bomiFormName2 != null && ActivityUtility.findTabPage(this.tabcontrolBOMI.getTabs(), this.tabpageBOMIUDF2) == null)
				this.tabcontrolBOMI.add(this.tabpageBOMIUDF2);

			this.embeddedFormBOMIUDF2 = new EmbeddedForm();
			this.embeddedFormBOMIUDF2.setLocation(new Point(5, 5));
			this.embeddedFormBOMIUDF2.setTabIndex(25);
			this.embeddedFormBOMIUDF2.setScrollable(true);
			this.embeddedFormBOMIUDF2.setDock(5);
			this.embeddedFormBOMIUDF2.setFormName(this.bomiFormName2);
			this.embeddedFormBOMIUDF2.setName("embeddedFormBOMIUDF2");
			this.embeddedFormBOMIUDF2.setActivityName("embeddedFormBOMIUDF2");
			this.tabpageBOMIUDF2.add(this.embeddedFormBOMIUDF2);

			// User Defined Form #3
			this.tabpageBOMIUDF3 = new TabPage();
			this.tabpageBOMIUDF3.setLocation(new Point(2, 25));
			this.tabpageBOMIUDF3.setHgap(5);
			this.tabpageBOMIUDF3.setBorderStyle(0);
			this.tabpageBOMIUDF3.setVgap(5);
			this.tabpageBOMIUDF3.setTabIndex(24);
			this.tabpageBOMIUDF3.setLayoutStyle(0);
			this.tabpageBOMIUDF3.setEnabled(true);
			this.tabpageBOMIUDF3.setFont(this.defaultFont);
			this.tabpageBOMIUDF3.setDock(5);
			this.tabpageBOMIUDF3.setName("tabpageBOMIUDF3");
			this.tabpageBOMIUDF3.setActivityName("tabpageBOMIUDF3");
			this.setUpMessageForTabPage(this.tabpageBOMIUDF3, this.bomiUdfMessage3, "UDF-3");
			this.tabpageBOMIUDF3.setToolTipText("Tab for object UDF.");
			this.tabpageBOMIUDF3.setToolTipId(UIUtilities.getMessageIdHolder(this.tabpageBOMIUDF3, "UDF_TT_TAB"));
			if (this.bomiFormName3 != null && ActivityUtility.findTabPage(this.tabcontrolBOMI.getTabs(), this.tabpageBOMIUDF3) == null)
				this.tabcontrolBOMI.add(this.tabpageBOMIUDF3);

			this.embeddedFormBOMIUDF3 = new EmbeddedForm();
			this.embeddedFormBOMIUDF3.setLocation(new Point(5, 5));
			this.embeddedFormBOMIUDF3.setTabIndex(25);
			this.embeddedFormBOMIUDF3.setScrollable(true);
			this.embeddedFormBOMIUDF3.setDock(5);
			this.embeddedFormBOMIUDF3.setFormName(this.bomiFormName3);
			this.embeddedFormBOMIUDF3.setName("embeddedFormBOMIUDF3");
			this.embeddedFormBOMIUDF3.setActivityName("embeddedFormBOMIUDF3");
			this.tabpageBOMIUDF3.add(this.embeddedFormBOMIUDF3);

			// Alternate Group Card
			this.cardAltGrp = new Card();
			this.cardAltGrp.setLocation(new Point(0, 0));
			this.cardAltGrp.setHgap(5);
			this.cardAltGrp.setBorderStyle(0);
			this.cardAltGrp.setVgap(5);
			this.cardAltGrp.setTabIndex(0);
			this.cardAltGrp.setLayoutStyle(0);
			this.cardAltGrp.setDock(5);
			this.cardAltGrp.setTabStop(true);
			this.cardAltGrp.setName("cardAltGrp");
			this.cardAltGrp.setActivityName("cardAltGrp");

			// Third card, shown by showAltGroup.
			this.deckMain.add(this.cardAltGrp);

			this.scrollPaneAltGrp = new ScrollPane();
			this.scrollPaneAltGrp.setLocation(new Point(0, 0));
			this.scrollPaneAltGrp.setBorderStyle(0);
			this.scrollPaneAltGrp.setTabIndex(3);
			this.scrollPaneAltGrp.setFont(this.defaultFont);
			this.scrollPaneAltGrp.setPreferredSize(new Dimension(590, 170));
			this.scrollPaneAltGrp.setSize(590, 170);
			this.scrollPaneAltGrp.setDock(5);
			this.scrollPaneAltGrp.setTabStop(true);
			this.scrollPaneAltGrp.setName("scrollPaneAltGrp");
			this.scrollPaneAltGrp.setActivityName("scrollPaneAltGrp");
			// The group card has one grid row: a name pair and a max replacement percent pair.
			this.cardAltGrp.add(this.scrollPaneAltGrp);

			this.panelAltGrpContainer = new Panel();
			this.panelAltGrpContainer.setLocation(new Point(0, 0));
			this.panelAltGrpContainer.setBorderStyle(0);
			this.panelAltGrpContainer.setTabIndex(4);
			this.panelAltGrpContainer.setLayoutStyle(0);
			this.panelAltGrpContainer.setFont(this.defaultFont);
			this.panelAltGrpContainer.setPreferredSize(new Dimension(590, 165));
			this.panelAltGrpContainer.setDock(1);
			this.panelAltGrpContainer.setTabStop(true);
			this.panelAltGrpContainer.setName("panelAltGrpContainer");
			this.panelAltGrpContainer.setActivityName("panelAltGrpContainer");
			this.scrollPaneAltGrp.add(this.panelAltGrpContainer);

			this.panelAltGrp = new Panel();
			this.panelAltGrp.setLocation(new Point(0, 0));
			this.panelAltGrp.setHgap(5);
			this.panelAltGrp.setBorderStyle(0);
			this.panelAltGrp.setVgap(10);
			this.panelAltGrp.setTabIndex(1);
			this.panelAltGrp.setGridLayoutColumns(4);
			this.panelAltGrp.setLayoutStyle(2);
			this.panelAltGrp.setGridLayoutRows(1);
			this.panelAltGrp.setFont(this.defaultFont);
			this.panelAltGrp.setFlowAlignment(32);
			this.panelAltGrp.setPreferredSize(new Dimension(590, 50));
			this.panelAltGrp.setDock(1);
			this.panelAltGrp.setName("panelAltGrp");
			this.panelAltGrp.setActivityName("panelAltGrp");
			this.panelAltGrpContainer.add(this.panelAltGrp);

			// Label - Alternate Group Name
			this.labelAltGrpName = new FlatLabel();
			this.labelAltGrpName.setLocation(new Point(0, 37));
			this.labelAltGrpName.setPreferredSize(new Dimension(120, 26));
			this.labelAltGrpName.setTextAlign(20);
			this.labelAltGrpName.setMessages(UIUtilities.getMessagesHolder(this.labelAltGrpName, "CPG_Messages"));
			this.labelAltGrpName.setTextId(UIUtilities.getMessageIdHolder(this.labelAltGrpName, "ALT_GROUP_NAME"));
			this.labelAltGrpName.setText("Alternate Group Name");
			this.labelAltGrpName.setFont(this.defaultFont);
			this.labelAltGrpName.setMaximumSize(new Dimension(150, 25));
			this.labelAltGrpName.setTabStop(false);

			this.labelAltGrpName.setName("labelAltGrpName");
			this.labelAltGrpName.setActivityName("labelAltGrpName");
			this.panelAltGrp.add(this.labelAltGrpName);

			// Edit - Alternate Group Name
			this.editAltGrpName = new Edit();
			this.editAltGrpName.setPreferredSize(new Dimension(160, 26));
			this.editAltGrpName.setPasswordChar("");
			this.editAltGrpName.setTabIndex(2);
			this.editAltGrpName.setName("editAltGrpName");
			this.editAltGrpName.setActivityName("editAltGrpName");
			this.editAltGrpName.setLocation(new Point(246, 37));
			this.editAltGrpName.setToolTipText("Alternate Group Name or ID.");
			this.editAltGrpName.setMessages(UIUtilities.getMessagesHolder(this.editAltGrpName, "CPG_Messages"));
			this.editAltGrpName.setToolTipId(UIUtilities.getMessageIdHolder(this.editAltGrpName, "PBM_TT_ALT_GRP_NAME"));
			this.editAltGrpName.setFont(this.defaultFont);
			this.editAltGrpName.addCComponentEventListener(this);
			this.panelAltGrp.add(this.editAltGrpName);

			// Label - Maximum Replacement Percent
			this.labelAltGrpMaxReplace = new FlatLabel();
			this.labelAltGrpMaxReplace.setLocation(new Point(446, 37));
			this.labelAltGrpMaxReplace.setPreferredSize(new Dimension(150, 26));
			this.labelAltGrpMaxReplace.setTextAlign(20);
			this.labelAltGrpMaxReplace.setMessages(UIUtilities.getMessagesHolder(this.labelAltGrpMaxReplace, "CPG_Messages"));
			this.labelAltGrpMaxReplace.setTextId(UIUtilities.getMessageIdHolder(this.labelAltGrpMaxReplace, "MAX_REPLACE_PERCENT"));
			this.labelAltGrpMaxReplace.setText("Max Replace Percent");
			this.labelAltGrpMaxReplace.setFont(this.defaultFont);
			this.labelAltGrpMaxReplace.setTabStop(false);

			this.labelAltGrpMaxReplace.setName("labelAltGrpMaxReplace");
			this.labelAltGrpMaxReplace.setActivityName("labelAltGrpMaxReplace");
			this.panelAltGrp.add(this.labelAltGrpMaxReplace);

			// SmartEdit - Maximum Replacement Percent
			this.smartEditAltGrpMaxReplace = new SmartEdit();
			this.smartEditAltGrpMaxReplace.setPreferredSize(new Dimension(160, 26));
			this.smartEditAltGrpMaxReplace.setTabIndex(3);
			this.smartEditAltGrpMaxReplace.setName("smartEditAltGrpMaxReplace");
			this.smartEditAltGrpMaxReplace.setActivityName("smartEditAltGrpMaxReplace");
			this.smartEditAltGrpMaxReplace.setLocation(new Point(692, 37));
			this.smartEditAltGrpMaxReplace.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			this.smartEditAltGrpMaxReplace
					.setToolTipText("Maximum percent of Material than can be replaced by this Alternate Group.");
			this.smartEditAltGrpMaxReplace.setMessages(UIUtilities.getMessagesHolder(this.smartEditAltGrpMaxReplace, "CPG_Messages"));
			this.smartEditAltGrpMaxReplace.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditAltGrpMaxReplace,
					"PBM_TT_MAX_REP_PERCENT"));
			this.smartEditAltGrpMaxReplace.setLabelVisible(false);
			this.smartEditAltGrpMaxReplace.setFont(this.defaultFont);
			this.smartEditAltGrpMaxReplace.addCComponentEventListener(this);
			this.panelAltGrp.add(this.smartEditAltGrpMaxReplace);

			// Four columns, which fits exactly the two label-field pairs added above.
			UIUtilities.layoutPanelAsGrid2AndResizeComponents(this.panelAltGrp, 4);

			// Alternate Part Card
			this.cardAltPart = new Card();
			this.cardAltPart.setLocation(new Point(0, 0));
			this.cardAltPart.setHgap(5);
			this.cardAltPart.setBorderStyle(0);
			this.cardAltPart.setPreferredSize(new Dimension(569, 188));
			this.cardAltPart.setVgap(5);
			this.cardAltPart.setTabIndex(0);
			this.cardAltPart.setLayoutStyle(0);
			this.cardAltPart.setDock(5);
			this.cardAltPart.setTabStop(true);
			this.cardAltPart.setName("cardAltPart");
			this.cardAltPart.setActivityName("cardAltPart");
			// Fourth card, shared by alternate parts directly under an item and those inside a
			// group. The two show methods differ in hiding the max replacement field.
			this.deckMain.add(this.cardAltPart);

			this.scrollPaneAltPart = new ScrollPane();
			this.scrollPaneAltPart.setLocation(new Point(0, 0));
			this.scrollPaneAltPart.setBorderStyle(0);
			this.scrollPaneAltPart.setTabIndex(3);
			this.scrollPaneAltPart.setFont(this.defaultFont);
			this.scrollPaneAltPart.setPreferredSize(new Dimension(850, 170));
			this.scrollPaneAltPart.setSize(850, 170);
			this.scrollPaneAltPart.setDock(5);
			this.scrollPaneAltPart.setTabStop(true);
			this.scrollPaneAltPart.setName("scrollPaneAltPart");
			this.scrollPaneAltPart.setActivityName("scrollPaneAltPart");
			this.cardAltPart.add(this.scrollPaneAltPart);

			this.panelAltPartContainer = new Panel();
			this.panelAltPartContainer.setLocation(new Point(0, 0));
			this.panelAltPartContainer.setBorderStyle(0);
			this.panelAltPartContainer.setTabIndex(4);
			this.panelAltPartContainer.setLayoutStyle(0);
			this.panelAltPartContainer.setFont(this.defaultFont);
			this.panelAltPartContainer.setPreferredSize(new Dimension(850, 165));
			this.panelAltPartContainer.setDock(1);
			this.panelAltPartContainer.setTabStop(true);
			this.panelAltPartContainer.setName("panelAltPartContainer");
			this.panelAltPartContainer.setActivityName("panelAltPartContainer");
			this.scrollPaneAltPart.add(this.panelAltPartContainer);

			this.panelAltPart = new Panel();
			this.panelAltPart.setLocation(new Point(0, 0));
			this.panelAltPart.setHgap(5);
			this.panelAltPart.setBorderStyle(0);
			this.panelAltPart.setVgap(0);
			this.panelAltPart.setTabIndex(2);
			this.panelAltPart.setGridLayoutColumns(6);
			this.panelAltPart.setGridLayoutRows(2);
			this.panelAltPart.setLayoutStyle(2);

			this.panelAltPart.setPreferredSize(new Dimension(850, 110));
			this.panelAltPart.setDock(1);
			this.panelAltPart.setName("panelAltPart");
			this.panelAltPart.setActivityName("panelAltPart");
			this.panelAltPartContainer.add(this.panelAltPart);

			// Label - Alternate Part Name
			this.labelAltPartName = new FlatLabel();
			this.labelAltPartName.setLocation(new Point(0, 8));
			this.labelAltPartName.setPreferredSize(new Dimension(150, 26));
			this.labelAltPartName.setTextAlign(20);
			this.labelAltPartName.setMessages(UIUtilities.getMessagesHolder(this.labelAltPartName, "CPG_Messages"));
			this.labelAltPartName.setTextId(UIUtilities.getMessageIdHolder(this.labelAltPartName, "ALTERNATE_NAME"));
			this.labelAltPartName.setText("Alternate Name");
			this.labelAltPartName.setFont(this.defaultFont);
			this.labelAltPartName.setTabStop(false);

			this.labelAltPartName.setName("labelAltPartName");
			this.labelAltPartName.setActivityName("labelAltPartName");
			this.panelAltPart.add(this.labelAltPartName);

			// Edit - Alternate Part Name
			this.editAltPartName = new Edit();
			this.editAltPartName.setPreferredSize(new Dimension(160, 26));
			this.editAltPartName.setTabIndex(3);
			this.editAltPartName.setName("editAltPartName");
			this.editAltPartName.setActivityName("editAltPartName");
			this.editAltPartName.setLocation(new Point(112, 8));
			this.editAltPartName.setMessages(UIUtilities.getMessagesHolder(this.editAltPartName, "CPG_Messages"));
			this.editAltPartName.setToolTipId(UIUtilities.getMessageIdHolder(this.editAltPartName, "PBM_TT_ALT_NAME"));
			this.editAltPartName.setToolTipText("Alternate Name or ID.");
			this.editAltPartName.setFont(this.defaultFont);
			this.editAltPartName.addCComponentEventListener(this);
			this.panelAltPart.add(this.editAltPartName);

			// Label - Alternate Part's Material Name
			this.labelAltPartPartName = new FlatLabel();
			this.labelAltPartPartName.setLocation(new Point(283, 8));
			this.labelAltPartPartName.setPreferredSize(new Dimension(150, 26));
			this.labelAltPartPartName.setTextAlign(20);
			this.labelAltPartPartName.setMessages(UIUtilities.getMessagesHolder(this.labelAltPartPartName, "CPG_Messages"));
			this.labelAltPartPartName.setTextId(UIUtilities.getMessageIdHolder(this.labelAltPartPartName, "MATERIAL_NAME"));
			this.labelAltPartPartName.setText("Material Name");
			this.labelAltPartPartName.setFont(this.defaultFont);
			this.labelAltPartPartName.setTabStop(false);

			this.labelAltPartPartName.setName("labelAltPartPartName");
			this.labelAltPartPartName.setActivityName("labelAltPartPartName");
			this.panelAltPart.add(this.labelAltPartPartName);

			// Edit - Alternate Part's Material Name
			this.editAltPartPartName = new Edit();
			this.editAltPartPartName.setPreferredSize(new Dimension(160, 26));
			this.editAltPartPartName.setPasswordChar("");
			this.editAltPartPartName.setTabIndex(4);
			this.editAltPartPartName.setName("editAltPartPartName");
			this.editAltPartPartName.setActivityName("editAltPartPartName");
			this.editAltPartPartName.setLocation(new Point(446, 8));
			this.editAltPartPartName.setMessages(UIUtilities.getMessagesHolder(this.editAltPartPartName, "CPG_Messages"));
			this.editAltPartPartName.setToolTipId(UIUtilities.getMessageIdHolder(this.editAltPartPartName, "PBM_TT_ALT_MAT_NAME"));
			this.editAltPartPartName.setToolTipText("Alternate Material Name or ID.");
			this.editAltPartPartName.setDock(3);
			this.editAltPartPartName.setFont(this.defaultFont);
			this.editAltPartPartName.addCComponentEventListener(this);
			this.panelAltPart.add(this.editAltPartPartName);

			// Label - Alternate Part's Material Revision
			this.labelAltPartPartRev = new FlatLabel();
			this.labelAltPartPartRev.setLocation(new Point(617, 8));
			this.labelAltPartPartRev.setPreferredSize(new Dimension(150, 26));
			this.labelAltPartPartRev.setTextAlign(20);
			this.labelAltPartPartRev.setMessages(UIUtilities.getMessagesHolder(this.labelAltPartPartRev, "CPG_Messages"));
			this.labelAltPartPartRev.setTextId(UIUtilities.getMessageIdHolder(this.labelAltPartPartRev, "MATERIAL_REVISION"));
			this.labelAltPartPartRev.setText("Material Revision");
			this.labelAltPartPartRev.setFont(this.defaultFont);
			this.labelAltPartPartRev.setDock(3);
			this.labelAltPartPartRev.setTabStop(false);

			this.labelAltPartPartRev.setName("labelAltPartPartRev");
			this.labelAltPartPartRev.setActivityName("labelAltPartPartRev");
			this.panelAltPart.add(this.labelAltPartPartRev);

			// Edit - Alternate Part's Material Revision
			this.editAltPartPartRev = new Edit();
			this.editAltPartPartRev.setPreferredSize(new Dimension(160, 26));
			this.editAltPartPartRev.setTabIndex(5);
			this.editAltPartPartRev.setName("editAltPartPartRev");
			this.editAltPartPartRev.setActivityName("editAltPartPartRev");
			this.editAltPartPartRev.setLocation(new Point(729, 8));
			this.editAltPartPartRev.setMessages(UIUtilities.getMessagesHolder(this.editAltPartPartRev, "CPG_Messages"));
			this.editAltPartPartRev.setToolTipId(UIUtilities.getMessageIdHolder(this.editAltPartPartRev, "PBM_TT_ALT_EXT_REV"));
			this.editAltPartPartRev.setToolTipText("Alternate Material Extended Revision.");
			this.editAltPartPartRev.setDock(3);
			this.editAltPartPartRev.setFont(this.defaultFont);
			this.editAltPartPartRev.addCComponentEventListener(this);
			this.panelAltPart.add(this.editAltPartPartRev);

			// Label - Alternate Part's Conversion Factor
			this.labelAltPartConFactor = new FlatLabel();
			this.labelAltPartConFactor.setLocation(new Point(0, 59));
			this.labelAltPartConFactor.setPreferredSize(new Dimension(150, 26));
			this.labelAltPartConFactor.setTextAlign(20);
			this.labelAltPartConFactor.setMessages(UIUtilities.getMessagesHolder(this.labelAltPartConFactor, "CPG_Messages"));
			this.labelAltPartConFactor.setTextId(UIUtilities.getMessageIdHolder(this.labelAltPartConFactor, "CONVERSION_FACTOR"));
			this.labelAltPartConFactor.setText("Conversion Factor");
			this.labelAltPartConFactor.setFont(this.defaultFont);
			this.labelAltPartConFactor.setTabStop(false);

			this.labelAltPartConFactor.setName("labelAltPartConFactor");
			this.labelAltPartConFactor.setActivityName("labelAltPartConFactor");
			this.panelAltPart.add(this.labelAltPartConFactor);

			// Panel - UoM Conversion Factor Panel
			this.panelUoM = new Panel();
			this.panelUoM.setLocation(new Point(0, 20));
			this.panelUoM.setHgap(5);
			this.panelUoM.setBorderStyle(1);
			this.panelUoM.setPreferredSize(new Dimension(160, 60));
			this.panelUoM.setVgap(0);
			this.panelUoM.setTabIndex(2);
			this.panelUoM.setGridLayoutColumns(1);
			this.panelUoM.setGridLayoutRows(3);
			this.panelUoM.setLayoutStyle(2);
			this.panelUoM.setTabStop(true);
			this.panelUoM.setName("panelUoM");
			this.panelUoM.setActivityName("panelUoM");
			this.panelAltPart.add(this.panelUoM);

			this.panelUoMSource = new Panel();
			this.panelUoMSource.setLocation(new Point(0, 0));
			this.panelUoMSource.setHgap(5);
			this.panelUoMSource.setBorderStyle(2);
			this.panelUoMSource.setPreferredSize(new Dimension(150, 26));
			this.panelUoMSource.setVgap(5);
			this.panelUoMSource.setTabIndex(2);
			this.panelUoMSource.setGridLayoutColumns(1);
			this.panelUoMSource.setGridLayoutRows(3);
			this.panelUoMSource.setLayoutStyle(0);
			this.panelUoMSource.setTabStop(true);
			this.panelUoMSource.setName("panelUoMSource");
			this.panelUoMSource.setActivityName("panelUoMSource");
			this.panelUoM.add(this.panelUoMSource);

			this.labelUoMOne = new FlatLabel();
			this.labelUoMOne.setLocation(new Point(20, 0));
			this.labelUoMOne.setPreferredSize(new Dimension(22, 26));
			this.labelUoMOne.setTextAlign(17);
			// The fixed "1", the unit picked in comboboxUoMSource and labelUoMSource form the left
			// side of the conversion. showAltPart sets labelUoMSource to the BOM item's part.
			this.labelUoMOne.setText("1");
			this.labelUoMOne.setFont(this.defaultFontBold);
			this.labelUoMOne.setDock(3);
			this.labelUoMOne.setTabStop(false);

			this.labelUoMOne.setName("labelUoMOne");
			this.labelUoMOne.setActivityName("labelUoMOne");
			this.panelUoMSource.add(this.labelUoMOne);

			this.comboboxUoMSource = new ComboBox();
			this.comboboxUoMSource.setLocation(new Point(22, 30));
			this.comboboxUoMSource.setPreferredSize(new Dimension(90, 26));
			this.comboboxUoMSource.setTabIndex(3);
			this.comboboxUoMSource.setFont(this.defaultFont);
			this.comboboxUoMSource.setMessages(UIUtilities.getMessagesHolder(this.comboboxUoMSource, "CPG_Messages"));
			this.comboboxUoMSource.setToolTipId(UIUtilities.getMessageIdHolder(this.comboboxUoMSource, "PBM_TT_CONV_UOM_SOURCE"));
			this.comboboxUoMSource.setToolTipText("Unit of Measure for the Conversion Source Material.");
			this.comboboxUoMSource.setStyle(2);
			this.comboboxUoMSource.setDock(5);
			this.comboboxUoMSource.setName("comboboxUoMSource");
			this.comboboxUoMSource.setActivityName("comboboxUoMSource");
			// Fires selectedIndexChanged, which rebuilds the conversion factor from this unit and
			// the smart edit value.
			this.comboboxUoMSource.addCComponentEventListener(this);
			this.panelUoMSource.add(this.comboboxUoMSource);

			this.labelUoMSource = new FlatLabel();
			this.labelUoMSource.setLocation(new Point(80, 0));
			this.labelUoMSource.setPreferredSize(new Dimension(65, 26));
			this.labelUoMSource.setTextAlign(20);
			this.labelUoMSource.setText("");
			this.labelUoMSource.setFont(this.defaultFont);
			this.labelUoMSource.setDock(4);
			this.labelUoMSource.setTabStop(false);

			this.labelUoMSource.setName("labelUoMSource");
			this.labelUoMSource.setActivityName("labelUoMSource");
			this.panelUoMSource.add(this.labelUoMSource);

			this.labelUoMEquals = new FlatLabel();
			this.labelUoMEquals.setLocation(new Point(0, 26));
			this.labelUoMEquals.setPreferredSize(new Dimension(150, 10));
			this.labelUoMEquals.setTextAlign(18);
			this.labelUoMEquals.setStyle(2);
			this.labelUoMEquals.setText("=");
			this.labelUoMEquals.setFont(this.defaultFontBold);
			this.labelUoMEquals.setTabStop(false);

			this.labelUoMEquals.setName("labelUoMEquals");
			this.labelUoMEquals.setActivityName("labelUoMEquals");
			this.panelUoM.add(this.labelUoMEquals);

			this.smartEditUoMTarget = new SmartEdit();
			this.smartEditUoMTarget.setLabelFont(this.defaultFont);
			// Unlike the other smart edits, its label stays visible. showAltPart puts the
			// alternate part's number and revision there.
			this.smartEditUoMTarget.setLabelWidth(65);
			this.smartEditUoMTarget.setLabelTextAlign(20);
			this.smartEditUoMTarget.setPreferredSize(new Dimension(150, 26));
			this.smartEditUoMTarget.setBorderStyle(2);
			this.smartEditUoMTarget.setTabIndex(5);
			this.smartEditUoMTarget.setLocation(new Point(0, 40));
			this.smartEditUoMTarget.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			this.smartEditUoMTarget.setComponentsLocation("East");
			this.smartEditUoMTarget.setMessages(UIUtilities.getMessagesHolder(this.smartEditUoMTarget, "CPG_Messages"));
			this.smartEditUoMTarget.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditUoMTarget, "PBM_TT_CONV_UOM_TARGET"));
			this.smartEditUoMTarget.setToolTipText("Unit of Measure for the Conversion Target Material.");
			this.smartEditUoMTarget.setLabelText("");

			this.smartEditUoMTarget.setFont(this.defaultFont);
			this.smartEditUoMTarget.setName("smartEditUoMTarget");
			this.smartEditUoMTarget.setActivityName("smartEditUoMTarget");
			this.smartEditUoMTarget.addCComponentEventListener(this);
			this.panelUoM.add(this.smartEditUoMTarget);

			// Label - Maximum Replacement Percent
			this.labelAltPartMaxReplace = new FlatLabel();
			this.labelAltPartMaxReplace.setLocation(new Point(283, 59));
			this.labelAltPartMaxReplace.setPreferredSize(new Dimension(150, 26));
			this.labelAltPartMaxReplace.setTextAlign(20);
			this.labelAltPartMaxReplace.setMessages(UIUtilities.getMessagesHolder(this.labelAltPartMaxReplace, "CPG_Messages"));
			this.labelAltPartMaxReplace.setTextId(UIUtilities.getMessageIdHolder(this.labelAltPartMaxReplace, "MAX_REPLACE_PERCENT"));
			this.labelAltPartMaxReplace.setText("Max Replace Percent");
			this.labelAltPartMaxReplace.setFont(this.defaultFont);
			this.labelAltPartMaxReplace.setMaximumSize(new Dimension(150, 25));
			this.labelAltPartMaxReplace.setTabStop(false);

			this.labelAltPartMaxReplace.setName("labelAltPartMaxReplace");
			this.labelAltPartMaxReplace.setActivityName("labelAltPartMaxReplace");
			this.panelAltPart.add(this.labelAltPartMaxReplace);

			// SmartEdit - Maximum Replacement Percent
			this.smartEditAltPartMaxReplace = new SmartEdit();
			this.smartEditAltPartMaxReplace.setPreferredSize(new Dimension(160, 26));
			this.smartEditAltPartMaxReplace.setTabIndex(7);
			this.smartEditAltPartMaxReplace.setName("smartEditAltPartMaxReplace");
			this.smartEditAltPartMaxReplace.setActivityName("smartEditAltPartMaxReplace");
			this.smartEditAltPartMaxReplace.setLocation(new Point(446, 59));
			this.smartEditAltPartMaxReplace.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			this.smartEditAltPartMaxReplace.setMessages(UIUtilities.getMessagesHolder(this.smartEditAltPartMaxReplace, "CPG_Messages"));
			this.smartEditAltPartMaxReplace.setToolTipId(UIUtilities.getMessageIdHolder(this.smartEditAltPartMaxReplace,
					"PBM_TT_ALT_PART_MAX_REP"));
			this.smartEditAltPartMaxReplace
					.setToolTipText("Maximum percent of Material than can be replaced by this Alternate Part.");
			this.smartEditAltPartMaxReplace.setLabelVisible(false);
			this.smartEditAltPartMaxReplace.setFont(this.defaultFont);
			this.smartEditAltPartMaxReplace.addCComponentEventListener(this);
			// Hidden for parts inside a group by showAltPartInGroup and shown again by
			// showAltPart. Both methods set visibility explicitly because they share this card.
			this.panelAltPart.add(this.smartEditAltPartMaxReplace);

			// Label - Blank to fill grid
			this.labelAltPartFill1 = new FlatLabel();
			this.labelAltPartFill1.setLocation(new Point(617, 59));
			this.labelAltPartFill1.setPreferredSize(new Dimension(100, 26));
			this.labelAltPartFill1.setText("");
			this.labelAltPartFill1.setFont(this.defaultFont);
			this.labelAltPartFill1.setTabStop(false);

			this.labelAltPartFill1.setName("labelAltPartFill1");
			this.labelAltPartFill1.setActivityName("labelAltPartFill1");
			this.panelAltPart.add(this.labelAltPartFill1);

			// labelAltPartFill1, an empty label added last, is the final cell before the
			// six-column layout runs.
			UIUtilities.layoutPanelAsGrid2AndResizeComponents(this.panelAltPart, 6);

			// Right side Panel
			this.panelSPRight = new Panel();
			this.panelSPRight.setLocation(new Point(707, 1));
			this.panelSPRight.setBorderStyle(0);
			this.panelSPRight.setTabIndex(1);
			this.panelSPRight.setLayoutStyle(0);
			this.panelSPRight.setDock(5);
			this.panelSPRight.setTabStop(true);
			this.panelSPRight.setName("panelSPRight");
			this.panelSPRight.setActivityName("panelSPRight");
			this.splitPaneLeftRight.setRightComponent(this.panelSPRight);

			// Right side of the main split. Parts are taken from here by double click or dragged
			// onto the tree.
			this.setList1 = new SetList23();
			this.setList1.setDock(5);
			this.setList1.setName("setList1");
			this.setList1.setActivityName("setList1");
			// Only Part types are listed, matching canDrop and doDoubleClick, which expect parts.
			this.setList1.setTypes(PBOMEditor23.SETLIST_CFG_TYPES);
			this.setList1.addEventListener(new ISetListEventListener() {
				@Override
				public void onSetListEvent(SetListEvent event) {
					// Action 2 is the double click named in the case comment. Double clicks are
					// ignored until a BOM is loaded, and every other action is ignored.
					switch (event.getAction()) {
					case 2: // double click
						if (PBOMEditor23.this.getObject() != null)
							PBOMEditor23.this.doDoubleClick(event.getTarget());
						break;
					default:
						break;
					}
				}
			});
			this.panelSPRight.add(this.setList1);

			// Last step, after every control and flag exists.
			this.initConfig();
		} catch (Exception exception) {
			EventLog.logException(exception, this, "initialize()");
		}
	}

  /**
   * Null leaves both controls untouched, true hides the label and edit, and false shows them. The
   * BOM's extended revision value itself is not changed.
   */
  private void hideExtendedRev(Boolean hide)
  {
    if (hide != null)
    {
      labelBOMExtRev.setVisible(!hide.booleanValue());
      editBOMExtRev.setVisible(!hide.booleanValue());
    }
  }

  /**
   * Value-label pairs for the processing type editor: Short codes 0 to 5 with texts from
   * CPG_MessagePack. showPBOMItem passes the item's stored code straight to the editor, and the
   * change handler casts the chosen value back to Short, so these codes must match the item's
   * processing type values.
   */
  private Object[][] getAllProcessingTypes() 
  {		
    return new Object[][]{{new Short((short) 0), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_INPUT")},
                          {new Short((short) 1), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_OUTPUT")},
                          {new Short((short) 2), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_CO_PRODUCT")},
                          {new Short((short) 3), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_BY_PRODUCT")},
                          {new Short((short) 4), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_INTERMEDIATE")},
                          {new Short((short) 5), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_OPTIONAL")	}};															    
  }

  /**
   * Refills every control for the BOM, which may be null. The order matters. Buttons are disabled,
   * the tree is rebuilt, and the combo and processing type choices are loaded before the root is
   * selected, because doTreeNodeSelected fills the BOM card from them and sets the buttons. After
   * that, the editors and UDF forms get the BOM and the unit list is loaded.
   */
  private void populateFields(ProcessBillOfMaterials pbom)
  {
    disableAllButtons();

    populateTree(pbom);

    // A missing list leaves both category combo boxes with their previous items.
    listCategory = getFunctions().getList("Category");
    if (listCategory != null)
    {
      comboboxBOMCategory.setItems(listCategory.getItems().toArray());
      comboboxBOMICategory.setItems(listCategory.getItems().toArray());
    }

    // Same rule for replacement types: nothing changes when the list is missing.
    DsList replaceTypeList = getFunctions().getList("ProcessBomItemReplacementType");
    if (replaceTypeList != null)
    {
      comboboxBOMIReplaceType.setItems(replaceTypeList.getItems().toArray());
    }

    ((ValueLabelPropertyEditor)smartEditBOMIProcessType.getEditorSupportControl().getEditorSupport()).init(getAllProcessingTypes());

    // With a null BOM rootNode is null, so no card is filled and both buttons stay disabled.
    if (rootNode != null)
    {
      treeviewMain.setSelectedNode(rootNode);
      doTreeNodeSelected(rootNode);
    }

    // The same stored flags decide in shutdown whether these editors are cleared again.
    if (!bomHideParameterTab.booleanValue())
    {
      parameterEditorBOM.setInputItem("Parent Object", pbom);
    }

    if (!bomHideUDATab.booleanValue())
    {
     udaEditorBOM.setInputItem("Parent Object", pbom);
    }

    // Each form has its own try block, so a form that fails to load is logged and the others
    // still load. The object property is still set below.
    try
    {
      // Each form has its own try block, so one form failing to load does not stop the others.
      embeddedFormBOMUDF1.setDsForm(getFunctions().getForm(bomFormName1));
    }
    catch (Exception e)
    {
    EventLog.logException(e, this, "populateFields()");
    }
    try
    {
      embeddedFormBOMUDF2.setDsForm(getFunctions().getForm(bomFormName2));
    }
    catch (Exception e)
    {
    EventLog.logException(e, this, "populateFields()");
    }
    try
    {
      embeddedFormBOMUDF3.setDsForm(getFunctions().getForm(bomFormName3));
    }
    catch (Exception e)
    {
    EventLog.logException(e, this, "populateFields()");
    }
    try
    {
      embeddedFormBOMIUDF1.setDsForm(getFunctions().getForm(bomiFormName1));
    }
    catch (Exception e)
    {
    EventLog.logException(e, this, "populateFields()");
    }
    try
    {
      embeddedFormBOMIUDF2.setDsForm(getFunctions().getForm(bomiFormName2));
    }
    catch (Exception e)
    {
    EventLog.logException(e, this, "populateFields()");
    }
    try
    {
      embeddedFormBOMIUDF3.setDsForm(getFunctions().getForm(bomiFormName3));
    }
    catch (Exception e)
    {
    EventLog.logException(e, this, "populateFields()");
    }

    // The BOM forms get the BOM as their object and are reinitialised. The item forms get their
    // object only when an item is selected, in showPBOMItem.
    embeddedFormBOMUDF1.setFormProperty("object", pbom);
    embeddedFormBOMUDF1.reInitForm();

    embeddedFormBOMUDF2.setFormProperty("object", pbom);
    embeddedFormBOMUDF2.reInitForm();

    embeddedFormBOMUDF3.setFormProperty("object", pbom);
    embeddedFormBOMUDF3.reInitForm();

    try
    {
      // Fetched on every refresh, so units added on the server appear after the next load or save.
      UoMs = getServer().getUnitOfMeasureManager().getAllUnitOfMeasures();
    } 
    catch (Exception e1)
    {
      e1.printStackTrace();
    }

    // A failed first fetch leaves UoMs null, and the unit combo box is then left as it was.
    if (UoMs != null)
      comboboxUoMSource.setItems(UoMs);
  }

  /**
   * Clears the tree and rebuilds it from the BOM. Null leaves an empty tree with rootNode null.
   */
  private void populateTree(ProcessBillOfMaterials pbom)
  {
    treeviewMain.removeAll();
    rootNode = null;

    if (pbom == null)
      return;

    rootNode = createTreeNode(pbom, pbom.toString(), PBOM_ICON);
    treeviewMain.addNode(rootNode);
    // The root itself is passed as parent, so addTreeNodes replaces the toString text with the
    // name and revision text from getNodeText before adding the items below it.
    addTreeNodes(rootNode, pbom);
  }

  /**
   * Recursive builder. The BOM is written onto parentNode itself, each BOM item becomes a child
   * node, and an item's alternate list is passed on as one array. Under a BOM item the array gets
   * its own folder node, giving BOM, item, folder, alternates; under a group the parts attach
   * directly. Groups hold parts, and parts are leaves.
   */
  private void addTreeNodes(TreeNode parentNode, Object obj)
  {
    TreeNode curNode = null;
    Object[] objArr = null;

    if (obj instanceof ProcessBillOfMaterials)
    {
      ProcessBillOfMaterials pbom = (ProcessBillOfMaterials)obj;
      String value = getNodeText(obj);

      if (parentNode == null)
      {
        curNode = createTreeNode(obj, value, PBOM_ICON);
      }
      else
      {
        parentNode.setText(value);
        curNode = parentNode;
      }

      // getBomItems may be null or empty. Item nodes are added in list order.
      List list = pbom.getBomItems();
      if (list != null && !list.isEmpty())
      {
        Iterator iter = list.iterator();

        while (iter.hasNext())
          addTreeNodes(curNode, iter.next());
      }
    }
    else if (obj instanceof ProcessBomItem)
    {
      curNode = createTreeNode(obj, getNodeText(obj), PBOM_ITEM_ICON);
      parentNode.addNode(curNode);

      // The item's whole alternate list, mixing direct parts and groups, goes down as one array so
      // the array branch can insert the folder node.
      List list = ((ProcessBomItem)obj).getAlternateParts();
      if (list != null && !list.isEmpty())
      {
        addTreeNodes(curNode, list.toArray());
      }
    }
    else if (obj instanceof AlternatePartGroup)
    {
      curNode = createTreeNode(obj, getNodeText(obj), ALT_PART_GROUP_ICON);
      parentNode.addNode(curNode);

      List list = ((AlternatePartGroup)obj).getAlternateParts();
      if (list != null && !list.isEmpty())
      {
        addTreeNodes(curNode, list.toArray());
      }
    }
    else if (obj instanceof AlternatePart)
    {
      curNode = createTreeNode(obj, getNodeText(obj), ALT_PART_ICON);
      parentNode.addNode(curNode);
    }
    else if (obj != null && obj.getClass().isArray())  // For array of AlternatePart or AlternatePartGroup; under a BOM item it gets its own folder node
    {
      objArr = (Object[])obj;
      String value = null;
      TreeNode nextParentNode = parentNode;

      // Only a parent wrapping a BOM item gets a folder node. Its text comes from getNodeText on
      // the array, which names the item and the number of alternates.
      Keyed nodeObj = (Keyed)parentNode.getUserObject();

      if (nodeObj instanceof ProcessBomItem)
      {
        value = getNodeText(objArr);
        nextParentNode = createTreeNode(obj, getNodeText(obj), FOLDER_OPENED_ICON.getImageIcon());
        parentNode.addNode(nextParentNode);
      }

      // Elements go under the folder when one was made, and directly under parentNode otherwise,
      // as for a group's parts.
      if (objArr != null)
      {
        for (int i = 0; i < objArr.length; i++)
        {
          addTreeNodes(nextParentNode, objArr[i]);
        }
      }
    }
    else if (obj != null)  // Any other object is added as a folder node
    {
      // Any other non-null object gets the folder icon and its toString text.
      curNode = createTreeNode(obj, getNodeText(obj), FOLDER_OPENED_ICON.getImageIcon());
      parentNode.addNode(curNode);
    }
  }

  /**
   * Builds tree labels from templates in CPG_MessagePack. A BOM shows its name joined with its
   * revision and then its extended revision, and a BOM item shows its name with its part number
   * and revision. A group shows its name and part count, an alternate part its part, revision and
   * owner's name, and an alternates array its item and length.
   */
  private String getNodeText(Object obj)
  {
    String nodeText = null;
    String partName = null;
    String revNo = null;
    Object[] objArr = null;
    Keyed parent = null;

    if (obj instanceof ProcessBillOfMaterials)
    {
      ProcessBillOfMaterials pbom = (ProcessBillOfMaterials)obj;
      nodeText = pbom.getBomName();
      String revNumber = pbom.getBomRevision();
      String extendedRev = pbom.getExtendedRevision();

      if (revNumber != null)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV",
                                                                    new String[]{nodeText, revNumber});
      }

      // The separator template is applied a second time for the extended revision. Name B,
      // revision 2 and extended revision X give OBJ_NAME_SEP_REV applied to (OBJ_NAME_SEP_REV
      // applied to B and 2) and X, and a null revision skips its step.
      if (extendedRev != null)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV",
                                                                    new String[]{nodeText, extendedRev});
      }
    }
    else if (obj instanceof ProcessBomItem)
    {
      ProcessBomItem item = (ProcessBomItem)obj;
      partName = item.getBomItemName();
      String partNumber = item.getPartNumber();
      String revision = item.getPartRevision();

      // With a revision, the part is joined to it first. For example, part P1 and revision A
      // become OBJ_NAME_SEP_REV of P1 and A, which fills BOM_ITEM_NODE together with the item
      // name. Without a revision the bare part number is used.
      if (revision != null)
      {
        revNo = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV",
                                                                 new String[]{partNumber, revision});

        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "BOM_ITEM_NODE", 
                                                                   new String[]{partName, revNo});
      }
      else
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "BOM_ITEM_NODE", 
                                                                   new String[]{partName, partNumber});
      }
    }
    else if (obj instanceof AlternatePartGroup)
    {
      // The count is the group's current number of parts. addNewTreeNode and doDelete recompute
      // this label after each add or delete.
      nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_GROUP_NODE", 
                                                                 new String[]{obj.toString(), 
                                                                              Integer.toString(((AlternatePartGroup)obj).getAlternateParts().size())});
    }
    else if (obj instanceof AlternatePart)
    {
      parent = ((AlternatePart)obj).getParent();

      partName = ((AlternatePart)obj).getPartNumber();
      revNo = ((AlternatePart)obj).getPartRevision();

      if (revNo != null)
      {
        revNo = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV", 
                                                                new String[]{partName, revNo});
      }
      else
      {
        revNo = partName;
      }

      // The owner's name selects the template. A part whose parent is neither a group nor an item
      // leaves nodeText null.
      if (parent instanceof AlternatePartGroup)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_ALT_GROUP_NODE", 
                                                                   new String[]{revNo, parent.getName()});
      }
      else if (parent instanceof ProcessBomItem)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_BOM_ITEM_NODE", 
                                                                   new String[]{revNo, parent.getName()});
      }
    }
    else if (obj != null && obj.getClass().isArray()) // For Array of Alternate Parts or Alternate Part Group
    {
      objArr = (Object[])obj;
      parent = null;

      // The first element's parent stands for the whole array, since an item's alternates share
      // that parent.
      if (objArr != null && objArr.length > 0)
      {
        if (objArr[0] instanceof AlternatePart)
        {
          parent = ((AlternatePart)objArr[0]).getParent();
        }
        else if (objArr[0] instanceof AlternatePartGroup)
        {
          parent = ((AlternatePartGroup)objArr[0]).getParent();
        }
      }

      if (parent instanceof ProcessBomItem)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_ARRAY_NODE", 
                                                                   new String[]{(parent).toString(), Integer.toString(objArr.length)});
      }
      else
      {
        // An empty array, or one whose owner is not a BOM item, gets an empty label.
        nodeText = "";
      }
    }
    else if (obj != null)
    {
      // Any other object falls back to its toString.
      nodeText = obj.toString();
    }

    return nodeText;
  }

  /**
   * The object is passed both to the TreeNode constructor and to setNodeObject. Other methods read
   * it back through getNodeObject, or getUserObject in addTreeNodes and drop.
   */
  private TreeNode createTreeNode(Object obj, String nodeText, javax.swing.ImageIcon icon)
  {
    TreeNode node = new TreeNode(obj);

    node.setText(nodeText);

    node.setNodeObject(obj);
    node.setIcon(icon);
    return node;
  }

  /**
   * Adds one new model object under parentNode without rebuilding the tree, and refreshes the
   * labels above it. For a BOM item or folder parent, it creates the folder the first time the
   * item gets alternates, or moves into the existing folder and updates its count. A group parent
   * gets its count label updated. It returns the new node, or null when parentNode is null.
   */
  private TreeNode addNewTreeNode(TreeNode parentNode, Object obj)
  {
    String nodeText = null;
    TreeNode node = null;
    Object nodeObj = null;
    Object[] objArray = null;
    javax.swing.ImageIcon icon = PBOM_ITEM_ICON;

    if (parentNode != null)
    {
      nodeObj = parentNode.getNodeObject();
      // A folder's object is the alternates array, and its first element's parent is the BOM item,
      // so folder and item parents take the same path below. An empty array leaves nodeObj as the
      // array.
      if (nodeObj.getClass().isArray()) // Actual parent is Array of AltPart
      {
        objArray = ((Object[])nodeObj);
        if (objArray != null && objArray.length > 0)
        {
          if (objArray[0] instanceof AlternatePart)
          {
            nodeObj = ((AlternatePart)objArray[0]).getParent();
          }
          else if (objArray[0] instanceof AlternatePartGroup)
          {
            nodeObj = ((AlternatePartGroup)objArray[0]).getParent();
          }
        }
      }

      if (nodeObj instanceof ProcessBomItem)
      {
        // No children means the folder does not exist yet. Callers add the object to the model
        // first, so the alternate list already includes it and the folder is created for the full
        // list.
        if (parentNode.getChildCount() == 0) // No Alternate Part or Alternate Part Group
        {
          List altParts = ((ProcessBomItem)nodeObj).getAlternateParts();

          if (altParts != null && !altParts.isEmpty())
          {
            nodeText = getNodeText(altParts.toArray());
            TreeNode arrayNode = createTreeNode(altParts.toArray(), nodeText, FOLDER_OPENED_ICON.getImageIcon());
            parentNode.addNode(arrayNode);
            parentNode = arrayNode;
          }
        }
        else
        {
          // When the item node was passed, its first child is taken as the folder, which is where
          // addTreeNodes and the branch above place it. The folder's count label is then
          // refreshed.
          if (parentNode.getNodeObject() instanceof ProcessBomItem)
          {
            parentNode = (TreeNode)parentNode.getFirstNode();
          }

          List altParts = ((ProcessBomItem)nodeObj).getAlternateParts();

          if (altParts != null && !altParts.isEmpty())
          {
            nodeText = getNodeText(altParts.toArray());
            parentNode.setText(nodeText);
          }
        }
      }
      else if (nodeObj instanceof AlternatePartGroup)
      {
        // The group's part count has just grown, so its own label is rebuilt before the new node
        // goes under it.
        parentNode.setText(getNodeText((AlternatePartGroup)nodeObj));
      }

      nodeText = getNodeText(obj);

      if (obj instanceof ProcessBomItem)
      {
        icon = PBOM_ITEM_ICON;
      }
      else if (obj instanceof AlternatePartGroup)
      {
        icon = ALT_PART_GROUP_ICON;
      }
      else if (obj instanceof AlternatePart)
      {
        icon = ALT_PART_ICON;
      }
      else if (obj.getClass().isArray()) // For array of AlternatePart or AlternatePartGroup, use the folder icon
      {
        icon = FOLDER_OPENED_ICON.getImageIcon();
      }

      // The icon follows the new object's type, and arrays get the folder icon.
      node = createTreeNode(obj, nodeText, icon);
      parentNode.addNode(node);
    }
    return node;
  }

  /**
   * Shows the card for the node's object and sets the toolbar buttons for that kind.
   * setSelectedNodeObjects records the object and its ancestors first, so the item and group
   * fields match this branch before any card is filled. A part under a group uses the group
   * layout, and a folder shows its owning item. It runs with change events off.
   */
  private void doTreeNodeSelected(TreeNode selectedNode)
  {
	    if (selectedNode == null) return;

    Object obj = selectedNode.getNodeObject();

    if (obj == null)
    {
      return;
    }

    // Must come before the card is filled: showAltPart reads currentSelectedBOMI to label the
    // conversion source.
    setSelectedNodeObjects(selectedNode);

    // Enable the matching buttons and show the selected object
    if (obj instanceof ProcessBillOfMaterials)
    {
      enablePbomButtons();
      showPBOM((ProcessBillOfMaterials)obj);
    }
    else if (obj instanceof ProcessBomItem)
    {
      currentSelectedBOMI = (ProcessBomItem)obj;
      enablePbomItemButtons();
      showPBOMItem((ProcessBomItem)obj);
    }
    else if (obj instanceof AlternatePartGroup)
    {
      currentSelectedAltGroup = (AlternatePartGroup)obj;
      enableAltGroupButtons();
      showAltGroup((AlternatePartGroup)obj);
    }
    else if (obj instanceof AlternatePart)
    {
      currentSelectedAltPart = (AlternatePart)obj;
      enableAltPartButtons();
      // Parts inside a group hide the per-part max replacement field, and parts directly under a
      // BOM item show it.
      TreeNode parentNode = (TreeNode)selectedNode.getParent();
      if (parentNode != null)
      {
        if (parentNode.getNodeObject() instanceof AlternatePartGroup)
          showAltPartInGroup((AlternatePart)obj);
        else
          showAltPart((AlternatePart)obj);
      }
    }
    else if (obj.getClass().isArray())
    {
      // Folder nodes exist only under BOM items, so the parent's object is the item shown.
      TreeNode parentNode = (TreeNode)selectedNode.getParent();
      if (parentNode != null)
      {
        currentSelectedBOMI = (ProcessBomItem)parentNode.getNodeObject();
        enablePbomItemButtons();
        showPBOMItem((ProcessBomItem)parentNode.getNodeObject());
      }
    }
    // Doesn't handle another circumstance
  }

  /**
   * Walks from the node up to the root, recording each BOM item, group and alternate part it
   * meets. For a part inside a group this sets the part, its group and the group's item together.
   */
  private void setSelectedNodeObjects(TreeNode selectedNode)
  {
    if (selectedNode == null) return;

    Object obj = selectedNode.getNodeObject();

    if (obj == null)
    {
      return;
    }
    setCurrentSelectedObject(obj);

    // Ancestors are recorded too, so selecting a group also updates the current item.
    TreeNode tempNode = (TreeNode)selectedNode.getParent();

    while (tempNode != null)
    {
      setCurrentSelectedObject(tempNode.getNodeObject());
      tempNode = (TreeNode)tempNode.getParent();
    }
  }

  /**
   * The BOM and arrays are ignored. addTreeNodes never nests two objects of one kind on a path, so
   * each field is written at most once per walk.
   */
  private void setCurrentSelectedObject(Object obj)
  {
    if (obj == null) return;

    if (obj instanceof ProcessBomItem)
      currentSelectedBOMI = (ProcessBomItem)obj;
    else if (obj instanceof AlternatePartGroup)
      currentSelectedAltGroup = (AlternatePartGroup)obj;
    else if (obj instanceof AlternatePart)
      currentSelectedAltPart = (AlternatePart)obj;
  }

  /**
   * Adds the double-clicked part according to the selected node. An item gets a direct alternate
   * part, a folder passes the part to its item, and a group gets a member. Anything else,
   * including the BOM node or no selection, adds a new BOM item. focusAdvance then selects the new
   * node or keeps the parent selected and expands the tree. Errors are printed, and the set list
   * is refreshed in every case.
   */
  private void doDoubleClick(Object obj)
  {
    if (obj == null) return;

    Part part = (Part)obj;
    AlternatePart actualPart = null;
    ProcessBomItem item = null;

    TreeNode selectedNode = treeviewMain.getSelectedNode();

    Object selectedNodeObj = null;
    TreeNode parentNode = null;

    // parentNode is the node that gets selected afterwards when focusAdvance is off.
    if (selectedNode != null)
    {
      selectedNodeObj = selectedNode.getNodeObject();
      parentNode = selectedNode;
    }
    else
    {
      // With nothing selected, the BOM itself is the target and the part becomes a new item under
      // rootNode.
      selectedNodeObj = getObject();

      selectedNode = rootNode;
      parentNode = rootNode;
    }

    if (obj instanceof Part)
    {
      try
      {
        TreeNode grandParentNode = null;
        // The part becomes a direct alternate of the item. addNewTreeNode puts its node into the
        // item's folder, creating the folder for the first alternate.
        if (selectedNodeObj instanceof ProcessBomItem)
        {
          actualPart = ((ProcessBomItem)selectedNodeObj).addAlternatePart(part);
          if (focusAdvance)
          {
            treeviewMain.setSelectedNode(addNewTreeNode(selectedNode, actualPart));
          }
          else
          {
            addNewTreeNode(selectedNode, actualPart);
            treeviewMain.setSelectedNode(parentNode);
            treeviewMain.expandAll();
          }
        }
        else if (selectedNodeObj instanceof Object[])
        {
          // For a folder the item node is its parent. The new node is added through the item node,
          // and addNewTreeNode moves into the existing folder.
          grandParentNode = (TreeNode)selectedNode.getParent();
          if (grandParentNode != null)
          {
            Object objGPN = grandParentNode.getNodeObject();
            if (objGPN != null && objGPN instanceof ProcessBomItem)
            {
              actualPart = ((ProcessBomItem)objGPN).addAlternatePart(part);
              if (focusAdvance)
              {
                treeviewMain.setSelectedNode(addNewTreeNode(grandParentNode, actualPart));
              }
              else
              {
                addNewTreeNode(grandParentNode, actualPart);
                treeviewMain.setSelectedNode(grandParentNode);
                treeviewMain.expandAll();
              }
            }
          }
        }
        else if (selectedNodeObj instanceof AlternatePartGroup)
        {
          // A group gets the part as a member, and addNewTreeNode updates the group's count label.
          actualPart = ((AlternatePartGroup)selectedNodeObj).addAlternatePart(part);
          if (focusAdvance)
          {
            treeviewMain.setSelectedNode(addNewTreeNode(selectedNode, actualPart));
          }
          else
          {
            addNewTreeNode(selectedNode, actualPart);
            treeviewMain.setSelectedNode(selectedNode);
            treeviewMain.expandAll();
          }
        }
        else if (currentPBOM != null)
        {
          // Reached for the BOM node and also for an alternate part node. In both cases the part
          // becomes a new BOM item under the root.
          item = currentPBOM.addBomItem(part);
          if (focusAdvance)
          {
            treeviewMain.setSelectedNode(addNewTreeNode(rootNode, item));
          }
          else
          {
            addNewTreeNode(rootNode, item);
            treeviewMain.setSelectedNode(rootNode);
            treeviewMain.expandAll();
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      // Refreshed after every attempt, whether or not a part was added.
      UIUtilities.refreshSetList(setList1);
    }
  }

  /**
   * Handles a drop on the tree. TransferableAdapter turns the dragged data into model objects, and
   * the target is the node under the cursor, or the root for empty space. A folder resolves to its
   * BOM item. canDrop checks the objects before the drop is accepted, doDrop adds them, and
   * dropnode stays the node under the cursor as the parent for new tree nodes.
   */
  public void drop(DropTargetDropEvent event) {
    try {
      Transferable transferable = event.getTransferable();
      Object object = TransferableAdapter.toObject(getServer(), transferable);
      javax.swing.JTree jtree = treeviewMain.getJTree();
      java.awt.Point location = event.getLocation();
      Object target = jtree.getPathForLocation(location.x, location.y);
      TreeNode dropnode = null;
      // A drop below the last row has no path, so the BOM root becomes both target and parent
      // node.
      if (target == null) {
        dropnode = rootNode;
        target = rootNode;
      }
      if (target instanceof javax.swing.tree.TreePath) {
        javax.swing.tree.TreePath tp = (javax.swing.tree.TreePath) target;
        target = tp.getLastPathComponent();
        dropnode = (TreeNode) target;
      }
      if (target instanceof TreeNode) {
        dropnode = (TreeNode) target;
      }
      // A folder wraps an Object[]. Moving to its parent makes the BOM item the target while
      // dropnode stays the folder, which addNewTreeNode accepts as a parent.
      if (((TreeNode) target).getUserObject() instanceof Object[]) {
        target = ((TreeNode) target).getParent();
      }
      if (target instanceof TreeNode) {
        target = ((TreeNode) target).getUserObject();
      }
      // target is now the model object, not the node. Acceptance uses the copy-or-move action, and
      // a refused drop is rejected without changes.
      if (canDrop(target, object)) {
        event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
        doDrop(target, object, dropnode);
        event.dropComplete(true);
      } else {
        event.rejectDrop();
      }
      // Refreshed after accepted and rejected drops alike.
      UIUtilities.refreshSetList(setList1);
    } catch (Exception e) {
      EventLog.dispatchException(e, this, "drop(...)");
    }
  }

  /**
   * A drop needs a loaded BOM, and the target is not consulted. A list passes only if every
   * element passes, with the loop stopping at the first refusal. A single object must be a Part,
   * and a Keyed object needs a key above zero. For example, two parts with positive keys pass, but
   * a list holding a part with key 0 fails.
   */
  protected boolean canDrop(Object target, Object dropobject) {
    if (currentPBOM == null) return false;
    if (dropobject instanceof List) {
      boolean flag = true;
      // flag starts true and is and-ed with each element's result. The loop condition stops after
      // the first false.
      for (ListIterator it = ((List) dropobject).listIterator(); it.hasNext() && flag; ) {
        Object childobject = it.next();
        flag = flag & canDrop(target, childobject);
      }
      return flag;
    }
    // Checked before the Part test, so a part with key 0 or below is refused.
    if (dropobject instanceof Keyed) {
      if (((Keyed) dropobject).getKey() <= 0L) return false;
    }
    return dropobject instanceof Part;
  }

  /**
   * Adds each dropped part. A BOM item target gets an alternate part, a group target gets a
   * member, and any other target adds a new BOM item, placed under rootNode rather than groupnode.
   * Lists recurse element by element, each adding its own node and applying focusAdvance. Non-part
   * objects are skipped.
   */
  protected void doDrop(Object target, Object dropobject, TreeNode groupnode)
      throws Exception {
    if (dropobject instanceof List) {
      for (ListIterator it = ((List) dropobject).listIterator(); it.hasNext(); ) {
        Object childobject = it.next();
        doDrop(target, childobject, groupnode);
      }
      return;
    } else if (dropobject instanceof Part) {
      Part part = (Part) dropobject;
      // groupnode is the node under the cursor, either the item node or its folder. addNewTreeNode
      // finds the folder from either.
      if (target instanceof ProcessBomItem) {
        AlternatePart alternatepart = ((ProcessBomItem) target).addAlternatePart(part);
        if (focusAdvance.booleanValue()) {
          TreeNode alternateparttreenode = addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(alternateparttreenode);
        } else {
          addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(groupnode);
          treeviewMain.expandAll();
        }
      } else if (target instanceof AlternatePartGroup) {
        AlternatePart alternatepart = ((AlternatePartGroup) target).addAlternatePart(part);
        if (focusAdvance.booleanValue()) {
          TreeNode alternateparttreenode = addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(alternateparttreenode);
        } else {
          addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(groupnode);
          treeviewMain.expandAll();
        }
      } else if (currentPBOM != null) {
        // New BOM items always attach to the root node, wherever the drop landed.
        ProcessBomItem bomitem = currentPBOM.addBomItem(part);
        TreeNode itemtreenode = rootNode;
        if (focusAdvance.booleanValue()) {
          TreeNode bomitemtreenode = addNewTreeNode(itemtreenode, bomitem);
          treeviewMain.setSelectedNode(bomitemtreenode);
        } else {
          addNewTreeNode(itemtreenode, bomitem);
          treeviewMain.setSelectedNode(itemtreenode);
          treeviewMain.expandAll();
        }
      }
    }
  }

  /**
   * Removes the selected object from the model and its node from the tree, then selects the
   * parent. Items and groups leave their owners, and an alternate part leaves its item or group.
   * When a removal empties an owner's alternates, the empty folder or group node goes too, and an
   * emptied group also leaves its BOM item. Folder and group count labels are refreshed along the
   * way.
   */
  private void doDelete() {
    TreeNode parentnode = null;
    TreeNode delnode = null;
    TreeNode nextnode = null;
    if (currentPBOM == null) return;
    TreeNode selectedtreenode = treeviewMain.getSelectedNode();
    if (selectedtreenode == null) return;
    parentnode = (TreeNode) selectedtreenode.getParent();
    delnode = selectedtreenode;
    Object dataobject = selectedtreenode.getNodeObject();
    // A BOM item is removed from the model only when its parent is the edited BOM. Its node goes
    // with the final remove.
    if (dataobject instanceof ProcessBomItem) {
      ProcessBomItem bomitem = (ProcessBomItem) dataobject;
      // if bom item have parent
      if (bomitem.getParent() == currentPBOM) {
        // delete bom item
        currentPBOM.removeBomItem(bomitem);
      }
    } else if (dataobject instanceof AlternatePart) {
      AlternatePart alternatepart = (AlternatePart) dataobject;
      // if alternate part have parent
      Keyed parent = alternatepart.getParent();
      // For a direct alternate, the folder node is the parent node whose count may need
      // refreshing.
      if (parent instanceof ProcessBomItem) {
        ((ProcessBomItem) parent).removeAlternate(alternatepart);
        java.util.List idlist = ((ProcessBomItem) parent).getAlternateParts();
        // Deleting the last direct alternate of an item removes the part node, makes the folder
        // delnode and the item node parentnode. The final remove then drops the folder, and the
        // item node is selected.
        if ((idlist == null) || idlist.isEmpty()) {
          // delete treenode alternate part
          delnode.remove();
          delnode = parentnode;
          if (delnode != null) {
            parentnode = (TreeNode) delnode.getParent();
          }
        } else {
          // renew text of tree node
          parentnode.setText(getNodeText(idlist.toArray()));
        }
      } else if (parent instanceof AlternatePartGroup) {
        ((AlternatePartGroup) parent).removeAlternatePart(alternatepart);
        java.util.List mems = ((AlternatePartGroup) parent).getAlternateParts();
        // When a group loses its last part, the group node becomes delnode and parentnode becomes
        // the folder. The group is then removed from its BOM item as well.
        if ((mems == null) || mems.isEmpty()) {
          // delete treenode alternate part
          delnode.remove();
          delnode = parentnode;
          if (delnode != null) {
            parentnode = (TreeNode) delnode.getParent();
            if (parentnode != null) {
              // If that was the item's last alternate, the folder is dropped too and the item node
              // selected. Otherwise only the folder's count label is refreshed, and the final
              // remove drops the group node.
              ProcessBomItem bomitem = (ProcessBomItem) ((AlternatePartGroup) parent).getParent();
              bomitem.removeAlternate((AlternatePartGroup) parent);
              java.util.List idlist = bomitem.getAlternateParts();
              if ((idlist == null) || idlist.isEmpty()) {
                // delete treenode alternate part group
                delnode.remove();
                delnode = parentnode;
                parentnode = (TreeNode) delnode.getParent();
              } else {
                // renew text of tree node
                parentnode.setText(getNodeText(idlist.toArray()));
              }
            }
          }
        } else {
          parentnode.setText(getNodeText((AlternatePartGroup) parent));
        }
      }
    } else if (dataobject instanceof AlternatePartGroup) {
      AlternatePartGroup group = (AlternatePartGroup) dataobject;
      // if alternate part group have parent
      Keyed parent = group.getParent();
      // The group and its member nodes go with the final remove of the selected node.
      if (parent instanceof ProcessBomItem) {
        ProcessBomItem bomitem = (ProcessBomItem) parent;
        bomitem.removeAlternate(group);
      }
    } else if (dataobject instanceof Object[]) {
      // Deleting a folder removes every alternate it lists from its item. The folder node is
      // removed at the end and its item node selected.
      Object[] objects = (Object[]) dataobject;
      Keyed parent;
      for (int i = 0; i < objects.length; i++) {
        if (objects[i] instanceof AlternatePart) {
          AlternatePart alternatepart = (AlternatePart) objects[i];
          // alternate part is member of bom item
          parent = alternatepart.getParent();
          if (parent instanceof ProcessBomItem) {
            ProcessBomItem bomitem = (ProcessBomItem) parent;
            bomitem.removeAlternate(alternatepart);
          }
        } else if (objects[i] instanceof AlternatePartGroup) {
          AlternatePartGroup group = (AlternatePartGroup) objects[i];
          // alternate part group is member of bom item
          parent = group.getParent();
          if (parent instanceof ProcessBomItem) {
            ProcessBomItem bomitem = (ProcessBomItem) parent;
            bomitem.removeAlternate(group);
          }
        }
      }
    }
    // Falls back to the root when the selected node has no parent.
    if (parentnode == null) parentnode = rootNode;
    treeviewMain.setSelectedNode(parentnode);
    // delete remaining tree node
    if (delnode != null)
      delnode.remove();
  }

  /**
   * Relabels only the selected node from its object. It is called after name, part number and
   * revision edits, and the edited object is always the one on the card for that selected node.
   */
  private void updateNodeText() {
    TreeNode parentnode = null;
    TreeNode renewnode = null;
    TreeNode selectedtreenode = treeviewMain.getSelectedNode();
    if (selectedtreenode == null) return;
    // renew text of tree node
    renewnode = selectedtreenode;
    Object dataobject = renewnode.getNodeObject();
    renewnode.setText(getNodeText(dataobject));
  }

  /**
   * Adds a new alternate part group to the BOM item selected directly or through its folder, then
   * selects the new group node whatever focusAdvance says. Any other selection does nothing.
   * Throwable is caught and dispatched.
   */
  private void doNewAlternatePartGroup() {
    Object dataobject = null;
    TreeNode parentnode = null;
    if (currentPBOM == null) return;
    try {
      // get parent tree node and selected data object
      TreeNode selectedtreenode = treeviewMain.getSelectedNode();
      if (selectedtreenode == null) return;
      parentnode = (TreeNode) selectedtreenode.getParent();
      Object selectedobject = selectedtreenode.getNodeObject();
      // if alternate parts node selected, use its parent node
      if (selectedobject instanceof Object[]) {
        // A folder resolves to its item node, which is what addNewTreeNode expects in order to
        // find or create the folder.
        if (parentnode != null) {
          dataobject = parentnode.getNodeObject();
          selectedtreenode = parentnode;
        }
        if (dataobject != null) {
          selectedobject = dataobject;
        }
      }
      // if bom item selected
      if (selectedobject instanceof ProcessBomItem) {
        // The group is created in the model first, so addNewTreeNode sees it in the item's
        // alternate list.
        ProcessBomItem bomitem = (ProcessBomItem) selectedobject;
        // create and add alternate part group
        AlternatePartGroup group = bomitem.addAlternatePartGroup();
        // add treenode alternate part group
        TreeNode treenode = addNewTreeNode(selectedtreenode, group);
        treeviewMain.setSelectedNode(treenode);
      }
    } catch (Throwable e) {
      EventLog.dispatchException(e, this, "doNewAlternatePartGroup()");
    }
  }

  /**
   * Used at the start of populateFields, before any node is selected.
   */
  private void disableAllButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(false);
  }

  /**
   * The BOM node allows neither adding a group nor deleting, since the edited BOM itself is not
   * removed from this tree.
   */
  private void enablePbomButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(false);
  }

  /**
   * Only a BOM item, or its folder, enables adding a group, matching doNewAlternatePartGroup,
   * which acts only there.
   */
  private void enablePbomItemButtons() {
    buttonAddAltGroup.setEnabled(true);
    buttonDelItem.setEnabled(true);
  }

  /**
   * Groups can be deleted but not nested, so Add group stays off.
   */
  private void enableAltGroupButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(true);
  }

  /**
   * Parts can only be deleted. doNewAlternatePartGroup would ignore a part selection anyway.
   */
  private void enableAltPartButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(true);
  }

  /**
   * Shows the BOM card and loads its values. This runs while enableChangeEvents is false, so the
   * change events these setters raise are ignored.
   */
  private void showPBOM(ProcessBillOfMaterials selectedobject) {
    // display pbom card
    deckMain.displayCard("cardBOM");
    // fill pbom attributes
    editBOMName.setText(selectedobject.getBomName());
    editBOMRev.setText(selectedobject.getBomRevision());
    editBOMExtRev.setText(selectedobject.getExtendedRevision());
    comboboxBOMCategory.setText(selectedobject.getCategory());
    dateTimePickerBOMStartEffect.setValue(selectedobject.getEffectivityStart());
    dateTimePickerBOMEndEffect.setValue(selectedobject.getEffectivityEnd());
    smartEditBOMTargetQty.setValue(selectedobject.getTargetQuantity());
    editBOMDesc.setText(selectedobject.getDescription());
    editBOMProducedName.setText(selectedobject.getPartProduced().toString());
  }

  /**
   * Shows the item card and loads its values. The item goes to the parameter and UDA editors when
   * their tabs are shown, and to the three item UDF forms as their object property.
   */
  private void showPBOMItem(ProcessBomItem selectedobject) {
    // display pbom item card
    deckMain.displayCard("cardBOMItem");
    // fill pbom item attributes
    editBOMIName.setText(selectedobject.getBomItemName());
    editBOMIPartName.setText(selectedobject.getPartNumber());
    editBOMIPartRev.setText(selectedobject.getPartRevision());
    comboboxBOMICategory.setText(selectedobject.getCategory());
    smartEditBOMIProcessType.setValueOnly(selectedobject.getProcessingType());
    comboboxBOMIReplaceType.setText(selectedobject.getReplacementType());
    smartEditBOMIMinQty.setValue(selectedobject.getLowerBoundaryQuantity());
    smartEditBOMItargetQty.setValue(selectedobject.getQuantity());
    smartEditBOMIMaxQty.setValue(selectedobject.getUpperBoundaryQuantity());
    editBOMIDesc.setText(selectedobject.getDescription());
    cbBOMIScale.setChecked(selectedobject.getDoScaling());
    // Same rule as populateFields for the BOM editors: a hidden tab's editor is not given the
    // item.
    if (!bomiHideParameterTab.booleanValue())
      parameterEditorBOMI.setInputItem("Parent Object", selectedobject);
    if (!bomiHideUDATab.booleanValue())
      udaEditorBOMI.setInputItem("Parent Object", selectedobject);
    // The item forms get only the new object property here. reInitForm is not called for them.
    embeddedFormBOMIUDF1.setFormProperty("object", selectedobject);
    embeddedFormBOMIUDF2.setFormProperty("object", selectedobject);
    embeddedFormBOMIUDF3.setFormProperty("object", selectedobject);
  }

  /**
   * Loads name and max replacement percent. Edits write into currentSelectedAltGroup, which the
   * selection walk has just set to this group.
   */
  private void showAltGroup(AlternatePartGroup selectedobject) {
    deckMain.displayCard("cardAltGrp");
    // fill alternate group attributes
    editAltGrpName.setText(selectedobject.getName());
    smartEditAltGrpMaxReplace.setValue(selectedobject.getMaxReplacementPercent());
  }

  /**
   * Used for an alternate part directly under a BOM item, so the max replacement field is shown
   * and the conversion panel is filled. Both part labels read number.revision; for example, part
   * P1 with revision A gives "P1.A", and a null or empty revision gives just "P1".
   */
  private void showAltPart(AlternatePart selectedobject) {
    // set alternate part card visible
    deckMain.displayCard("cardAltPart");
    // fill alternate part attributes
    editAltPartName.setText(selectedobject.getAlternatePartName());
    editAltPartPartName.setText(selectedobject.getPartNumber());
    editAltPartPartRev.setText(selectedobject.getPartRevision());
    smartEditAltPartMaxReplace.setValue(selectedobject.getMaxReplacementPercent());
    // Made visible explicitly because showAltPartInGroup hides these on the shared card.
    labelAltPartMaxReplace.setVisible(true);
    smartEditAltPartMaxReplace.setVisible(true);
    UoMConversion factor = null;
    try {
      factor = selectedobject.getConversionFactor();
    } catch (Exception e) {
      EventLog.dispatchException(e, this, "showAltPart()");
    }
    // display source
    String source = "";
    // currentSelectedBOMI was found on the way up from the selected node, so it is this part's
    // owning item. An empty source label appears only when it is null.
    if (currentSelectedBOMI != null) {
      source = currentSelectedBOMI.getPartNumber();
      String rev = currentSelectedBOMI.getPartRevision();
      if ((rev != null) && !"".equals(rev)) source = source + "." + rev;
    }
    labelUoMSource.setText(source);
    String target = selectedobject.getPartNumber();
    String rev = selectedobject.getPartRevision();
    if ((rev != null) && !"".equals(rev)) target = target + "." + rev;
    // display uom target
    smartEditUoMTarget.setLabelText(target);
    // if uom factor not null
    if (factor != null) {
      // display uom source
      IUnitOfMeasure sourceu = factor.getTargetUnitOfMeasure();
      // The combo box shows the conversion's target unit, and the smart edit carries the source
      // unit's symbol with the factor. createConversionFactor gives these two controls the same
      // roles when it rebuilds the conversion.
      if (sourceu != null) comboboxUoMSource.setSelectedItem(sourceu);
      // display factor
      String targetsymbol = null;
      IUnitOfMeasure targetu = factor.getSourceUnitOfMeasure();
      if (targetu != null) {
        targetsymbol = targetu.getSymbol();
      }
      BigDecimal facvalue = factor.getFactor();
      // The factor keeps its stored decimal scale; for example, 2.50 has scale 2, so it is shown
      // with two decimals.
      int facscale = facvalue.scale();
      MeasuredValue facmeasurevalue =
            getFunctions().createMeasuredValue(facvalue, targetsymbol, facscale);
      smartEditUoMTarget.setValue(facmeasurevalue);
    } else {
      // clear uom source
      comboboxUoMSource.setSelectedIndex(-1);
      // clear factor
      smartEditUoMTarget.setValue(null);
    }
  }

  /**
   * Same as showAltPart, except the per-part max replacement label and field are hidden. The group
   * card carries the group's own max replacement percent.
   */
  private void showAltPartInGroup(AlternatePart selectedobject) {
    // set alternate part card visible
    deckMain.displayCard("cardAltPart");
    // fill alternate part attributes
    editAltPartName.setText(selectedobject.getAlternatePartName());
    editAltPartPartName.setText(selectedobject.getPartNumber());
    editAltPartPartRev.setText(selectedobject.getPartRevision());
    // Hidden here and shown again by showAltPart, since both share cardAltPart.
    labelAltPartMaxReplace.setVisible(false);
    smartEditAltPartMaxReplace.setVisible(false);
    UoMConversion factor = null;
    try {
      factor = selectedobject.getConversionFactor();
    } catch (Exception e) {
      EventLog.dispatchException(e, this, "showAltPartInGroup()");
    }
    // display source
    String source = "";
    if (currentSelectedBOMI != null) {
      source = currentSelectedBOMI.getPartNumber();
      String rev = currentSelectedBOMI.getPartRevision();
      if ((rev != null) && !"".equals(rev)) source = source + "." + rev;
    }
    labelUoMSource.setText(source);
    String target = selectedobject.getPartNumber();
    String rev = selectedobject.getPartRevision();
    if ((rev != null) && !"".equals(rev)) target = target + "." + rev;
    // display uom target
    smartEditUoMTarget.setLabelText(target);
    // if uom factor not null
    if (factor != null) {
      // display uom source
      IUnitOfMeasure sourceu = factor.getTargetUnitOfMeasure();
      if (sourceu != null) comboboxUoMSource.setSelectedItem(sourceu);
      // display factor
      String targetsymbol = null;
      IUnitOfMeasure targetu = factor.getSourceUnitOfMeasure();
      if (targetu != null) {
        targetsymbol = targetu.getSymbol();
      }
      BigDecimal facvalue = factor.getFactor();
      int facscale = facvalue.scale();
      MeasuredValue facmeasurevalue =
            getFunctions().createMeasuredValue(facvalue, targetsymbol, facscale);
      smartEditUoMTarget.setValue(facmeasurevalue);
    } else {
      // clear uom source
      comboboxUoMSource.setSelectedIndex(-1);
      // clear factor
      smartEditUoMTarget.setValue(null);
    }
  }

  /**
   * Wraps the UoMConversion constructor, which also needs the server. A failure prints its stack
   * trace and returns null, which callers pass on unchanged.
   */
  private UoMConversion createUoMConversion(
        String fromsymbol, String tosymbol, BigDecimal frombigdec, BigDecimal tobigdec) {
    UoMConversion uom = null;
    try {
      uom = new UoMConversion(fromsymbol, tosymbol, frombigdec, tobigdec, getServer());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return uom;
  }

  /**
   * Returns null when the smart edit holds no value. Otherwise it builds the conversion from the
   * smart edit's unit symbol to the combo box text through createUoMConversion.
   */
  private UoMConversion createConversionFactor(String tosymbol, MeasuredValue fromvalue) {
    UoMConversion uom = null;
    if (fromvalue != null) {
      uom = createUoMConversion(
            fromvalue.getSymbol(),
            tosymbol,
            fromvalue.getValue(),
            new BigDecimal(fromvalue.getScale()));
    }
    return uom;
  }

  public void objectDeleted(KeyedStatusEvent event) {}

  /**
   * Re-reads the BOM after it is refreshed. This rebuilds the tree and selects the root, so the
   * previous selection is lost.
   */
  public void objectRefreshed(KeyedStatusEvent event) {
    refreshObject(getObject());
  }

  /**
   * Same full reload after a save, including loss of the current selection.
   */
  public void objectSaved(KeyedStatusEvent event) {
    refreshObject(getObject());
  }

  /**
   * Tells the set list which parts the BOM uses: each BOM item's part, and the part of every
   * alternate, whether directly under the item or inside a group. Any item that is not a BOM gives
   * an empty list.
   */
  class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {

    @Override
    public java.util.List getReferences(Object item) {
      List reflist = new Vector();
      if (item instanceof ProcessBillOfMaterials) {
        ProcessBillOfMaterials bom = (ProcessBillOfMaterials) item;
        Vector bomitems = bom.getBomItems();
        for (int i = 0; i < bomitems.size(); i++) {
          ProcessBomItem bomitem = (ProcessBomItem) bomitems.get(i);
          reflist.add(bomitem.getPart());
          // An item's alternate list mixes direct parts and groups. Groups are opened one level,
          // matching the tree layout.
          List altparts = bomitem.getAlternateParts();
          for (int j = 0; j < altparts.size(); j++) {
            Object altobject = altparts.get(j);
            // Group members are read as AlternatePart, the only child kind addTreeNodes shows
            // under a group.
            if (altobject instanceof AlternatePartGroup) {
              AlternatePartGroup group = (AlternatePartGroup) altobject;
              List part = group.getAlternateParts();
              for (int k = 0; k < part.size(); k++) {
                AlternatePart altpart = (AlternatePart) part.get(k);
                reflist.add(altpart.getPart());
              }
            } else if (altobject instanceof AlternatePart) {
              AlternatePart altpart = (AlternatePart) altobject;
              reflist.add(altpart.getPart());
            }
          }
        }
      }
      // Duplicates are kept, so a part used twice appears twice in the list.
      return reflist;
    }

    /**
     * Always returns true.
     */
    public boolean noReferencesCaching() {
      return true;
    }
  }
}
