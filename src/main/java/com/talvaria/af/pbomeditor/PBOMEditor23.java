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

// Editor control for a process bill of materials.
public final class PBOMEditor23
  extends ActivityControl
  implements CComponentEventListener, KeyedStatusListener, IPBOMEditor, ICPGSchema {
  // Localizer Dialog
  private static final String BASE_NAME = "PBOMEditor";
  // CPG Message Pack
  DsMessages CPG_MessagePack = null;
  /**
   * Style 0 is Font.PLAIN and style 1 is Font.BOLD, both at 11 points.
   */
  Font defaultFont = new Font("Arial Unicode MS", 0, 11);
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
  private static final int DIVIDER_POSITION_TB = 370;
  /**
   * 775 leaves 5 beyond the 770 of TREE_WIDTH.
   */
  private static final int DIVIDER_POSITION_LR = 775;

  // Configuration Constants
  public static final String CFG_BOM_UDF_FORM_NAME1 = "BOM UDF-1 Form";
  /**
   * These strings are the configuration keys themselves. A value saved under an old key is not
   * found after one of them is changed.
   */
  public static final String CFG_BOM_UDF_FORM_NAME2 = "BOM UDF-2 Form";
  public static final String CFG_BOM_UDF_FORM_NAME3 = "BOM UDF-3 Form";
  public static final String CFG_BOM_UDF_MSGID1 = "BOM UDF-1 Text";
  public static final String CFG_BOM_UDF_MSGID2 = "BOM UDF-2 Text";
  public static final String CFG_BOM_UDF_MSGID3 = "BOM UDF-3 Text";
  public static final String CFG_BOM_HIDE_EXT_REV = "BOM Hide Extended Revision";

  public static final String CFG_BOM_HIDE_PARAMETERS = "BOM Hide Parameter Tab";
  public static final String CFG_BOM_HIDE_UDA = "BOM Hide UDA Tab";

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
   * Holds the value of the "BOM UDF-1 Text" item, which is declared as a string array in
   * configurationDescriptors.
   */
  private String[] bomUdfMessage1 = null;
  private String bomFormName2 = null;
  private String[] bomUdfMessage2 = null;
  private String bomFormName3 = null;
  private String[] bomUdfMessage3 = null;
  /**
   * This is a boxed Boolean. If it is ever set to null, an if test on it throws
   * NullPointerException. The same holds for every Boolean flag below.
   */
  private Boolean hideExtRev = false;

  //CPG Parameter Tabs
  private Boolean bomHideParameterTab = true;
  private Boolean bomHideUDATab = true;

  //PBOMI UDF Tabs
  private String bomiFormName1 = null;
  /**
   * Holds the value of the "BOMItem UDF-1 Text" item, typed as a string array like the BOM fields.
   */
  private String[] bomiUdfMessage1 = null;
  private String bomiFormName2 = null;
  private String[] bomiUdfMessage2 = null;
  private String bomiFormName3 = null;
  private String[] bomiUdfMessage3 = null;

  //PBOMI Parameter Tabs
  private Boolean bomiHideParameterTab = true;
  private Boolean bomiHideUDATab = true;

  private Boolean focusAdvance = false;

  public static final String PBOM_OBJECT = "BOM Object";

  private ProcessBillOfMaterials currentPBOM = null;

  /**
   * This starts false, so no change is treated as an edit until the first refreshObject has
   * finished.
   */
  private boolean enableChangeEvents = false;
  private final String REPLACEMENT_LIST = "ProcessBomItemReplacementType";
  private final String CATEGORY_LIST = "Category";
  private DsList listCategory = null;
  private IUnitOfMeasure[] UoMs = null;

  // Icons for the various objects
  public static ImageIcon PBOM_ICON = UIUtilities.getImage(ProcessBillOfMaterials.class, false);
  public static ImageIcon PBOM_ITEM_ICON = UIUtilities.getImage(ProcessBomItem.class, false);
  public static ImageIcon ALT_BOM_ITEM_ICON = UIUtilities.getImage(AlternateBomItem.class, false);
  public static ImageIcon ALT_PART_ICON = UIUtilities.getImage(AlternatePart.class, false);
  public static ImageIcon ALT_PART_GROUP_ICON =
    UIUtilities.getImage(AlternatePartGroup.class, false);
  public static ImageHolder ALT_PART_GROUP_IMAGE = UIUtilities.getImage(Buildtime.class,
      "Icons/altPartGroup.gif");
  public static ImageHolder DELETE_ICON = UIUtilities.getImage(GUIHelper.class,
      "images/Delete.gif");
  public static ImageHolder FOLDER_OPENED_ICON = UIUtilities.getImage(GUIHelper.class,
      "images/folderOpened.png");

  // Setlist Configuration Types
  static final Class[] SETLIST_CFG_TYPES = {Part.class};

  // Controls
  private Panel panelMain = null;
  private SplitPane splitPaneLeftRight = null;
  private Panel panelSPLeft = null;
  private Panel panelSPRight = null;
  private SplitPane splitPaneTopBottom = null;
  private Panel panelSPTop = null;
  private Panel panelMainToolbar = null;
  private FlatButton buttonAddAltGroup = null;
  private FlatButton buttonDelItem = null;
  private FlatCheckBox cbAdvance = null;
  private TreeView treeviewMain = null;
  private Panel panelSPBottom = null;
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
  private Panel panelUoM = null;
  private Panel panelUoMSource = null;
  private FlatLabel labelUoMOne = null;
  private ComboBox comboboxUoMSource = null;
  private FlatLabel labelUoMSource = null;
  private FlatLabel labelUoMEquals = null;
  private SmartEdit smartEditUoMTarget = null;
  private UdaEditor23 udaEditorBOM = null;
  private UdaEditor23 udaEditorBOMI = null;
  private ParameterEditor23 parameterEditorBOM = null;
  private ParameterEditor23 parameterEditorBOMI = null;

  private SetList23 setList1 = null;

  private TreeNode rootNode = null;
  /**
   * Tracks the tree selection. Only one of these three is expected to match the visible card.
   */
  private ProcessBomItem currentSelectedBOMI = null;
  private AlternatePartGroup currentSelectedAltGroup = null;
  private AlternatePart currentSelectedAltPart = null;

  // Constructor
  public PBOMEditor23() {
    // setDefaultValues does nothing, so initialize is the first step that builds state.
    setDefaultValues();
    initialize();
    setDock(5);
  }

  private void setDefaultValues() {
  }

  protected void startup() {

    // setList1 is null until construction builds it, so it must exist by the time startup runs.
    setList1.setCallback(new SetListInUseReferenceCallback());

    // Pick up the BOM passed to the parent form, if any
    Object parentContainer = getParent();
    // Only a Form parent whose "object" property holds a BOM loads anything here. Otherwise the
    // editor stays empty until an input item is set.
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

    // Everything below is skipped when no BOM is loaded.
    ProcessBillOfMaterials currentObject = getObject();
    if (currentObject != null) {
      if (bomHideUDATab) {
        udaEditorBOM.setObject(null);
      }

      if (bomHideParameterTab) {
        parameterEditorBOM.setObject(null);
      }

      // This undoes the registration made in refreshObject for the object that is current now.
      // With no object there is nothing to remove.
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
    // Goes through refreshObject so that change events end up enabled again after the controls are
    // emptied.
    refreshObject(null);
  }

  protected void inputItemSet(String key, Object wio) {

    // A null or non-BOM value fails the instanceof test and leaves the editor as it is. clear() is
    // the path that empties it. key must not be null.
    if (key.equals(PBOM_OBJECT) && wio instanceof ProcessBillOfMaterials) {
      // This reads the stored input item back rather than using wio. It relies on the value having
      // been stored under PBOM_OBJECT before this method is called.
      ProcessBillOfMaterials wo = (ProcessBillOfMaterials) getInputItem(PBOM_OBJECT);
      refreshObject(wo);
    }
  }

  /**
   * Order matters here. The object is stored first, then change events are switched off before the
   * fields are filled. The listener is removed before refresh and added back after it, so status
   * events raised while the controls are being filled are not handled. Removing it before adding
   * it also keeps a repeat call for the same BOM from registering this editor twice. A null BOM
   * empties the controls and registers no listener.
   */
  protected void refreshObject(ProcessBillOfMaterials wo) {
    setObject(wo);
    enableChangeEvents = false;
    if (wo != null) {
      wo.removeKeyedStatusListener(this);
    }
    refresh(wo);
    // Change events stay off for the whole of refresh. Code that checks this flag therefore sees
    // filling the controls as something other than a user edit.
    enableChangeEvents = true;
    if (wo != null) {
      wo.addKeyedStatusListener(this);
    }
  }

  /**
   * Execute the activity task.
   */
  public Response activityExecute() {
    Object retval = null;
    // retval is always null, so the response always wraps null.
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
    // Null means this activity declares no status events.
    return null;
  }

  /**
   * Configuration Item Definitions.
   */
  public ItemDescriptor[] configurationDescriptors() {
    // This empty array is used only for its class, String[]. It types the Text items as string
    // arrays, which match the String[] message fields.
    String[] strArv = new String[0];

    // The BOM entries name their keys with literals, while the BOM item entries use the CFG_BOMI_*
    // constants. If a CFG_BOM_* constant is renamed, the matching literal here must be changed
    // too, or the BOM setting will be read under a different key.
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
}
