/*
 * Builds the shared editing screen for a foundation object: a tree of section nodes on the left, a
 * deck that shows one editor card at a time beside it, and a set list above an LD viewer on the
 * right. The constructor lays out the fixed panes and cards through initCommonLayout. Subclasses
 * then set editedObj, set the UDF, UDA and parameter options, and call populateTree. populateTree
 * builds TreeNodeAdapter children from those values, and each tree click goes through
 * doNodeSelected to load a holder and display its card. Tree nodes listen to property changes on
 * their foundation object, so function additions and removals update the tree and refresh the set
 * list.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.FSMConfigurationItemFilter;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.FlexibleStateModelFilter;
import com.allevia.compatibility.client.IConnectable;
import com.allevia.compatibility.client.IWorkInstruction;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.ManagerSupport;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.controls.DataCollectorConfigEditor23;
import com.talvaria.af.activity.controls.WorkInstructionsControl23;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.controls.ConnectableControl23;
import com.talvaria.af.controls.EditorLDView;
import com.talvaria.af.controls.FuncPhaseTagsetGridHolder;
import com.talvaria.af.controls.FuncPhaseTagsetHolder;
import com.talvaria.af.controls.FunctionGridHolder;
import com.talvaria.af.controls.FunctionHolder;
import com.talvaria.af.controls.HierarchyTreeHolder;
import com.talvaria.af.controls.PropertiesHolder;
import com.talvaria.af.controls.TagSetGridHolder;
import com.talvaria.af.controls.TagsetHolder;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.CarrierTemplate;
import com.talvaria.af.foundation.object.CarrierTemplateGroup;
import com.talvaria.af.foundation.object.CarrierTemplateLibrary;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.EquipmentTemplateGroup;
import com.talvaria.af.foundation.object.EquipmentTemplateLibrary;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.object.IMethodTypes;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundation.object.ProductionLineTemplateGroup;
import com.talvaria.af.foundation.object.ProductionLineTemplateLibrary;
import com.talvaria.af.foundation.object.StorageUnitTemplate;
import com.talvaria.af.foundation.object.StorageUnitTemplateGroup;
import com.talvaria.af.foundation.object.StorageUnitTemplateLibrary;
import com.talvaria.af.foundation.object.StorageZoneTemplate;
import com.talvaria.af.foundation.object.StorageZoneTemplateGroup;
import com.talvaria.af.foundation.object.StorageZoneTemplateLibrary;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.foundation.object.WorkCenterTemplateGroup;
import com.talvaria.af.foundation.object.WorkCenterTemplateLibrary;
import com.talvaria.af.foundationclient.IconUtility;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * Abstract base for the foundation object editors. Subclasses supply the four abstract methods,
 * and this class only calls getEditedObject, from updateFunctionsScopes.
 */
abstract class FOEditorsCommonView implements IFOEditorsCommonViewMessages, IFOEditorsCommonViewMessagesDefault, IMethodTypes
{
	//
	// PRIVATE MEMBERS
	//
    AbstractFoundationObject editedObj = null;

    protected boolean enableChangeEvents = false;
 
    // enumerations
    public final static String NORMAL = "Normal";
    public final static String CONTAINER = "Container";
	
	// - private members
	
	private boolean hasUDAsSupport = false;
	/**
	 * Set through setParamsSupport and read only when initTitles builds a node's children, so
	 * changing it later does not alter nodes that already exist; hasUDAsSupport above follows the
	 * same rule.
	 */
	private boolean hasParamsSupport = false;

	//
	// PROTECTED MEMBERS
	//
	
	protected static final int vSplitPaneRightW = 200;
	
	/**
	 * The last node passed to doNodeSelected; its user object supplies the function for the
	 * function card.
	 */
	private TreeNodeAdapter selectedNode = null;
	/**
	 * Root panel of the view, returned by getViewPn; initCommonLayout places the outer split pane
	 * inside it.
	 */
	protected Panel pnView = new Panel();
	protected SplitPane hSplitPane = new SplitPane();
	protected SplitPane vSplitPaneRight = new SplitPane();
	/**
	 * Top half of the right split; referenceChanged notifies it, and its double clicks go to
	 * doDoubleClick.
	 */
	protected SetList23 setList = new SetList23();
	protected Panel ldAreaViewerPane = new Panel();
	protected EditorLDView ldAreaViewer = new EditorLDView();
	
	protected SplitPane hSplitPaneLeft = new SplitPane();
	protected TreeView treeView = new TreeView();
	/**
	 * Shows one card at a time, chosen in doNodeSelected and doDoubleClick by the card's name or
	 * identity.
	 */
	protected Deck deck = new Deck();
	protected Card cardProperties = new Card();
    /**
     * Only a HIERARCHY_PARENT change reacts here, and it makes refreshTreeView rebuild the
     * functions or phases branch; every other property name is ignored.
     */
    protected PropertiesHolder propertiesHolder = new PropertiesHolder(new PropertyChangeListener(){
        public void propertyChange(PropertyChangeEvent event) {
            if ("HIERARCHY_PARENT".equals(event.getPropertyName())) {
                refreshTreeView();
            }
        }});
    
	protected Card cardFuncPhaseGrid = new Card();
    protected FunctionGridHolder functionGridsHolder = new FunctionGridHolder();
    
    protected Card cardFuncPhase = new Card();
    protected FunctionHolder functionHolder = new FunctionHolder();
    
    protected Card cardFuncPhaseTagsetGrid = new Card();
    protected FuncPhaseTagsetGridHolder funcPhaseTagSetGridsHolder = new FuncPhaseTagsetGridHolder();
    
	protected Card cardFuncPhaseTagset = new Card();
    /**
     * Any property change from this holder, whatever its name, refreshes the set list through
     * referenceChanged.
     */
    protected FuncPhaseTagsetHolder funcPhaseTagSetHolder = new FuncPhaseTagsetHolder(
        new PropertyChangeListener(){

            public void propertyChange(PropertyChangeEvent pce) {
                referenceChanged();
            }
        });
    
	protected Card cardTagSetGridHolder = new Card();
	protected TagSetGridHolder tagSetGridHolder = new TagSetGridHolder();

	protected Card cardTagSetHolder = new Card();
	/**
	 * Same as the function tag-set holder above: every change it reports reaches the set list
	 * through referenceChanged.
	 */
	protected TagsetHolder tagSetHolder = new TagsetHolder(
        new PropertyChangeListener(){

            public void propertyChange(PropertyChangeEvent pce) {
                referenceChanged();
            }
        });

	protected Card cardHierarchyTreeHolder = new Card();
	protected HierarchyTreeHolder hierarchyTreeHolder = new HierarchyTreeHolder();

	protected Card cardEmbeddedForm1 = new Card();
	protected EmbeddedForm userDefinedEmbF1 = new EmbeddedForm();

	protected Card cardEmbeddedForm2 = new Card();
	protected EmbeddedForm userDefinedEmbF2 = new EmbeddedForm();

	protected Card cardEmbeddedForm3 = new Card();
	protected EmbeddedForm userDefinedEmbF3 = new EmbeddedForm();

    /**
     * Filled by setUdfMessagePack. The tree renderer reads entry 0 as a message set name and entry
     * 1 as a message key, so a stored array needs at least two entries.
     */
    protected String[] udfMessage1 = null; 
    protected String[] udfMessage2 = null;
    protected String[] udfMessage3 = null;

    
    protected int runtimeW = 660;
    protected int runtimeH = 600;
    
    
    /**
     * Divider position between the tree and the deck in hSplitPaneLeft; setListH below is the
     * divider position of the right split.
     */
    protected static final int hSplitPaneDivider = 100;
    protected static final int setListH = 400;

// Leafs
	protected Card cardConnectables = new Card();
	/**
	 * These five leaf cards join the deck only in initLeafLayout, which this class never calls; a
	 * subclass whose tree shows CONNECTABLES, UDAS, PARAMETERS, WORKINSTRUCTIONS or
	 * DATACOLLECTIONS has to call it so those cards exist in the deck.
	 */
	protected ConnectableControl23 cConnectable = new ConnectableControl23();
	
	protected Card cardUdasEditor = new Card();
	protected UdaEditor23 udasEditor = new UdaEditor23();
	
	protected Card cardParamsEditor = new Card();
	protected ParameterEditor23 paramsEditor = new ParameterEditor23();
	
	protected Card cardWorkInstruction = new Card();
	protected WorkInstructionsControl23 cWorkInstructions = new WorkInstructionsControl23();

	protected Card cardDataCollection = new Card();
	protected DataCollectorConfigEditor23 cDataCollection = new DataCollectorConfigEditor23();
	
    /**
     * Created by populateTree. The renderer and doNodeSelected compare nodes against it,
     * refreshTreeView searches from it, and cleanup detaches it from the edited object.
     */
    TreeNodeAdapter rootNode = null;

	/**
	 * Package-private, so only classes in this package can subclass. initCommonLayout runs from
	 * here, so a subclass override of it runs before that subclass's own field initializers.
	 * initCommonLayout also renames pnView to pnView, so the viewPn name set below does not last.
	 */
	FOEditorsCommonView()
	{
		// pnView setup
		pnView.setName("viewPn");
		pnView.setActivityName("viewPn");
		pnView.setLayoutStyle(0);
		pnView.setAnchor(5);
		pnView.setBorderStyle(0);
		pnView.setDock(5);
		
		// Build the view
		initCommonLayout();
	}
	
    protected abstract void buildView();
    /**
     * updateFunctionsScopes resets functions through this method but removes them through the
     * editedObj field, so an implementation that returns a different object would split the resets
     * and removals between two objects.
     */
    public abstract AbstractFoundationObject getEditedObject();
    public abstract void setEditedObject(AbstractFoundationObject obj);
    public abstract void buildProperties();

	//
	// PROTECTED METHODS
	//
	
	protected Panel getViewPn()
	{
		return this.pnView;
	}
	
	/**
	 * Functions with OVERRIDE scope that no longer exist on the parent are
	 * removed when disabled, otherwise their scope is reset to self.
	 */
	@SuppressWarnings("unchecked")
    protected void updateFunctionsScopes()
	{
	    // With no parent, no OVERRIDE function can be matched against anything, so the method
	    // stops here; every later check looks names up on the parent.
	    if (editedObj.getParent() == null)
	        return;
	    
        Object parentFoundationObject = null;
	    
        try 
        {
            // A result that is not a Vector throws ClassCastException, which the catch below logs,
            // and then nothing changes.
            Vector fn = (Vector)editedObj.getFunctions();
            // Removals are collected here and applied after the scan, because removing from fn
            // during the iteration could break the iterator if removeFunction changes the same
            // vector.
            Vector functionsToRemove = new Vector();
            
            Iterator fnIt = fn.iterator();
            while (fnIt.hasNext())
            {
                FoundationFunction function = (FoundationFunction)fnIt.next();
                
                // Embedded functions are checked on the parent by their main function's name, and
                // others by their own name. Example: an embedded function whose main function is
                // named X keeps its OVERRIDE scope as long as the parent still resolves X.
                String embededFnName = function.getEmbedMainFunctionName();
                if (!function.isEmbedded())
                    embededFnName = function.getFunctionName();
                
                // Only functions with OVERRIDE scope whose name the parent no longer knows are
                // touched. The name lookup runs first, so getScope is read only for those
                // functions, and a null scope there throws into the catch.
                if (editedObj.getParent().getFunctionByName(embededFnName) == null && function.getScope().equals("OVERRIDE"))
                {
                    // A disabled orphan is queued for removal; an enabled one stays but is reset
                    // to its own scope.
                    if (!function.isEnable())
                        functionsToRemove.add(function);
                    else // reset to self
                        this.getEditedObject().resetFunctionToSelf(function);
                }
            }
            
            // do we have functions to remove?
            Iterator fIt = functionsToRemove.iterator();
            while (fIt.hasNext())
            {
                FoundationFunction f = (FoundationFunction)fIt.next();
                
                this.editedObj.removeFunction(f);
            }
        } catch (Exception ex) {
            // One failure ends the whole pass. Resets already made stay in place, and if the
            // failure happens during the scan none of the queued removals run.
            EventLog.logException(ex, this, "updateFunctionsScopes");
            ex.printStackTrace();
        }
	}
	
    /**
     * Sends a tree selection to the matching editor: it loads the edited object, or part of it,
     * into a holder and brings that holder's card to the front. The checks run in order: root
     * node, function node, embedded form, fixed section labels compared by node text, and finally
     * tag-set definition names. The cast to TreeNodeAdapter comes before any type check, so any
     * other TreeNode type throws ClassCastException.
     */
    protected void doNodeSelected(TreeNode node)
    {
        selectedNode = (TreeNodeAdapter)node;
        if (node.equals(rootNode)) {
        	propertiesHolder.setObject(editedObj); 
        	deck.displayCard(cardProperties.getName());

        } else if (node instanceof TreeNodeAdapter && ((TreeNodeAdapter)node).getUserObject() instanceof com.talvaria.af.foundation.object.FoundationFunction) {
        	// selectedNode is the same node, so its user object is the function just tested.
        	functionHolder.setObject(editedObj, (FoundationFunction)selectedNode.getUserObject());
        	deck.displayCard(cardFuncPhase.getName());
        	
        } else if (node instanceof TreeNodeAdapter && ((TreeNodeAdapter)node).getUserObject() instanceof EmbeddedForm) {
        	EmbeddedForm embeddedF = (EmbeddedForm) ((TreeNodeAdapter)node).getUserObject();
        	if (embeddedF != null) {
	        	// Each of the three forms is matched by equals; a form that matches none of them
	        	// leaves the current card showing.
	        	if (embeddedF.equals(userDefinedEmbF1))
	            	deck.displayCard(cardEmbeddedForm1.getName());
	        	if (embeddedF.equals(userDefinedEmbF2))
	            	deck.displayCard(cardEmbeddedForm2.getName());
	        	if (embeddedF.equals(userDefinedEmbF3))
	            	deck.displayCard(cardEmbeddedForm3.getName());
        	}
        } else if ("FUNCTIONS".equals(node.getText()) || "PHASES".equals(node.getText())) {
        	// FUNCTIONS and PHASES share one grid card; which of the two labels exists depends on
        	// isPhase when the tree was built.
        	functionGridsHolder.setObject(editedObj);
        	deck.displayCard(cardFuncPhaseGrid.getName());
        	
        }else if ("TAG_SETS".equals(node.getText())) {
        	tagSetGridHolder.setObject(editedObj);
        	deck.displayCard(cardTagSetGridHolder.getName());
        	
        }else if ("CHILDREN".equals(node.getText())) {
        	hierarchyTreeHolder.setObject(editedObj);
        	deck.displayCard(cardHierarchyTreeHolder.getName());

        }else if ("TAG_SET_DEFS".equals(node.getText())) {
            // initTagSetDefTitles places TAG_SET_DEFS directly under a function node, so its
            // parent holds that function. If the parent holds anything else, the deck is left
            // unchanged.
            Object o = ((TreeNodeAdapter)node.getParent()).getUserObject();
            if (o instanceof FoundationFunction) {
            	funcPhaseTagSetGridsHolder.setObject((FoundationFunction)o, editedObj);
            	deck.displayCard(cardFuncPhaseTagsetGrid.getName());
            }
        }else if ("READ_WRITE_TAGSET_DEF".equals(node.getText()) || "EVENT_TAGSET_DEF".equals(node.getText()) || "PP_NAME".equals(node.getText()) || "RP_NAME".equals(node.getText()) || "MP_NAME".equals(node.getText())) {
            // These labels sit two levels below their function: function, then TAG_SET_DEFS, then
            // this node. Example: for EVENT_TAGSET_DEF the grandparent holds the function, and the
            // label text itself is passed to the holder. The card is shown even when the
            // grandparent does not hold a function, in which case the holder is not reloaded.
            Object o = ((TreeNodeAdapter)((TreeNodeAdapter)node.getParent()).getParent()).getUserObject();
            if (o instanceof FoundationFunction) {
            	funcPhaseTagSetHolder.setObject((FoundationFunction)o, node.getText(), editedObj);
            }
        	deck.displayCard(cardFuncPhaseTagset.getName());
        	
        }else if ("TAG_SETS".equals(node.getText())) {
        	tagSetGridHolder.setObject(editedObj);
        	deck.displayCard(cardTagSetGridHolder.getName());
        	
        } else if ("CONNECTABLES".equals(node.getText())) {
        	// The control is loaded only when the keyed object implements IConnectable; otherwise
        	// it keeps whatever object it had before, and the card is still shown.
        	Keyed keyedObj = editedObj.getKeyedObject();
        	if (keyedObj instanceof IConnectable)
        		cConnectable.setObject((IConnectable)keyedObj);
        	deck.displayCard(cardConnectables.getName());
        	
        } else if ("UDAS".equals(node.getText())) {
			// The UDA and parameter editors get the underlying keyed object under the input name
			// Parent Object, not the foundation wrapper.
			udasEditor.setInputItem("Parent Object", editedObj.getKeyedObject());
        	deck.displayCard(cardUdasEditor.getName());
        	
        } else if ("PARAMETERS".equals(node.getText())) {
			paramsEditor.setInputItem("Parent Object", editedObj.getKeyedObject());
        	deck.displayCard(cardParamsEditor.getName());
        	
        } else if ("WORKINSTRUCTIONS".equals(node.getText())) {
        	Keyed workInstructionContainer = editedObj.getKeyedObject(); 
            cWorkInstructions.setObject(workInstructionContainer);
        	deck.displayCard(cardWorkInstruction.getName());
        	
        } else if ("DATACOLLECTIONS".equals(node.getText())) {
			Keyed keyedObj = editedObj.getKeyedObject();
        	// The data collection editor gets the same keyed object, under a different input name.
        	cDataCollection.setInputItem("Configuration Owner Object", keyedObj);
        	deck.displayCard(cardDataCollection.getName());
        	
        }else {

        	// Any other label is compared with the tag-set system names of the edited object, the
        	// same list init uses to build the TAG_SETS children. The first equal name opens the
        	// tag-set card, and no match leaves the deck unchanged.
        	List tsDefs = TagSetGridHolder.getSysNames(editedObj);
        	for (java.util.Iterator it = tsDefs.iterator(); it.hasNext();) {
        		String tsDefName = (String) it.next();
        		if (node.getText().equals(tsDefName)) {
        			tagSetHolder.setObject(editedObj, tsDefName);
                	deck.displayCard(cardTagSetHolder.getName());
                	break;
        		}
        	}
        }
    }    
    
    /**
     * Handles double clicks from the set list. An ActivitySet always opens on the function card
     * with no function loaded. Any other object goes to whichever of four cards is currently
     * showing, and on any other card it is ignored.
     */
    protected void doDoubleClick(Object obj)
    {
    	if (obj instanceof ActivitySet) {
    		if (functionHolder != null) {
        		// The holder is cleared of any selected function before the activity set is passed
        		// to it.
        		functionHolder.setObject(editedObj, null);
            	deck.displayCard(cardFuncPhase.getName());
            	functionHolder.doDoubleClick(obj);
    		}
    	} else if (deck.getCurrentCard().equals(cardFuncPhaseTagset)) {
    		funcPhaseTagSetHolder.doDoubleClick(obj);
    	} else if (deck.getCurrentCard().equals(cardProperties)) {
    		propertiesHolder.doDoubleClick(obj);
    	} else if (deck.getCurrentCard().equals(cardTagSetHolder)) {
    		tagSetHolder.doDoubleClick(obj);
    	} else if (deck.getCurrentCard().equals(cardFuncPhase)) {
    		functionHolder.doDoubleClick(obj);
    	}
    }
        
    /**
     * Notifies the set list through its propertyChange with a null event. Called by both tag-set
     * holders and after every functions event in TreeNodeAdapter.
     */
    public void referenceChanged() {
		setList.propertyChange(null);
    }
    
	//
	//  COMMON METHODS (called by subclasses)
	//      
	
    public void cleanup() {
    	// Setting a null user object removes the root as a property listener on the edited object,
    	// so the tree stops following that object's changes.
    	if (rootNode != null) {
            rootNode.setUserObject(null);
        }
        // Clears the function tag-set grid holder of both its function and its owner.
        funcPhaseTagSetGridsHolder.setObject(null, null);
    }

    // - House-keeping methods
    public void setUdfMessagePack(Object o, String ctxName) {
    	// Uses equals on ctxName, so ctxName must not be null. A String[] is stored in the
    	// matching slot and any other value clears that slot; an unknown name changes nothing.
    	// Example: ("UDF2 Tab Form Name", {set, key}) fills udfMessage2.
    	if (ctxName.equals("UDF1 Tab Form Name")) {
    		if(o instanceof String[]){
    			udfMessage1 = (String[]) o;
    		} else {
    			udfMessage1 = null;
    		}
    	} else if (ctxName.equals("UDF2 Tab Form Name")) {
    		if(o instanceof String[]){
    			udfMessage2 = (String[]) o;
    		} else {
    			udfMessage2 = null;
    		}
    	} else if (ctxName.equals("UDF3 Tab Form Name")) {
    		if(o instanceof String[]){
    			udfMessage3 = (String[]) o;
    		} else {
    			udfMessage3 = null;
    		}
    	}
    }
    
    protected void setUDFFormProperty(Categorical categorical) {
    	// All three forms get the same object and are reinitialised, including forms that have no
    	// name.
    	userDefinedEmbF1.setFormProperty("object", categorical);
    	userDefinedEmbF2.setFormProperty("object", categorical);
    	userDefinedEmbF3.setFormProperty("object", categorical);
    	
        userDefinedEmbF1.reInitForm();
        userDefinedEmbF2.reInitForm();
        userDefinedEmbF3.reInitForm();
    }
    
    /**
     * A String value names the form and adds it to its card again. Any other value clears the
     * name, and because initTitles only adds forms that have a name, that form gets no node in
     * trees built afterwards. The context name is compared constant-first, so a null ctxName
     * matches nothing.
     */
    protected void setUDFName(Object o, String ctxName) {
    	try {
    		if ("UDF1 Tab Form Name".equals(ctxName)) {
    			if(o instanceof String) {
    				userDefinedEmbF1.setFormName((String)o);
    				cardEmbeddedForm1.add(userDefinedEmbF1);
    			} else {
    				userDefinedEmbF1.setFormName(null);
    			}
    		} else if ("UDF2 Tab Form Name".equals(ctxName)) {
    			if(o instanceof String) {
    				userDefinedEmbF2.setFormName((String)o);
    				cardEmbeddedForm2.add(userDefinedEmbF2);
    			} else {
    				userDefinedEmbF2.setFormName(null);
    			}
    		} else if ("UDF3 Tab Form Name".equals(ctxName)) {
    			if(o instanceof String){
    				userDefinedEmbF3.setFormName((String)o);
    				cardEmbeddedForm3.add(userDefinedEmbF3);
    			} else {
    				userDefinedEmbF3.setFormName(null);
    			}
    		}
    	} catch (Throwable ex) {
    		// Any Throwable from the form calls is logged and swallowed, so a partly applied name
    		// may remain.
    		EventLog.logException(ex, this, "setUDFName");
    	}
    }
    
    /**
     * Values that are not Boolean, including null, leave the flag unchanged; setParamsSupport
     * below follows the same rule.
     */
    protected void setUDAsSupport(Object o) {
    	if (o instanceof Boolean)
    		this.hasUDAsSupport = ((Boolean)o).booleanValue();
    }
    
    protected void setParamsSupport(Object o) {
    	if (o instanceof Boolean)
    		this.hasParamsSupport = ((Boolean)o).booleanValue();
    }
   
    /**
     * Acts only on objects that are not saved yet (isNew). For each requested class it builds a
     * one-element filter array and a display label, then passes both to the set list. A class that
     * none of the branches below recognises gets no entry.
     */
    protected void prepopulateSetList(AbstractFoundationObject obj, Class[] setListClasses)
    {
		if (obj.isNew())
        {
			// Two kinds of key share this table: Class objects map to Filter[] arrays, and
			// class-name strings map to display labels.
			Hashtable objectsMap = new Hashtable();
			Filter[] filters;
			NamedFilter namedFilter;
			FSMConfigurationItemFilter fsmConfigItemFilter;
			FlexibleStateModelFilter fsmFilter;
			
			try {
	    		// An exception for one class stops the loop. Entries built for earlier classes are
	    		// still passed on, because addObjects runs after the catch.
	    		for (int i = 0; i < setListClasses.length; i++) {
	    			if (ActivitySet.class.equals(setListClasses[i])) {
	    				filters = new Filter[1];
	    				filters[0] = FilterSupport.createFilter((short)123, ServerImpl.getDefaultServer());
	    				// Every filter built in this method has setWithContainedOjbect(false) set
	    				// before it is stored.
	    				filters[0].setWithContainedOjbect(false);
	
	    		    	objectsMap.put(ActivitySet.class, filters);
	    		    	objectsMap.put(ActivitySet.class.getName(), "ActivitySet");
	    			}
	    			else if (FlexibleStateModel.class.equals(setListClasses[i]) && "Phases".equals(obj.getMethodType())) {
	    				// State models are offered only for Phases objects. Otherwise
	    				// FlexibleStateModel also fails both type checks below and gets no entry.
	    				namedFilter = ManagerSupport.createNamedFilter(null, ServerImpl.getDefaultServer());
	    				// The state-model filter wraps a configuration item filter that searches
	    				// for the text phase.
	    				fsmConfigItemFilter = new FSMConfigurationItemFilter(ServerImpl.getDefaultServer());
	    				fsmConfigItemFilter.addSearchBy((short)10, (short)1, "phase");

	    				fsmFilter = new FlexibleStateModelFilter(ServerImpl.getDefaultServer());
	    				fsmFilter.addSearchBy((short)2, (short)2, (short)2, fsmConfigItemFilter);
	    				
	    				// The filter that is stored is the one read back from the named filter
	    				// after it has been wrapped.
	    				namedFilter.setFilter(fsmFilter);
	    				filters = new Filter[1];
	    				filters[0] = namedFilter.getFilter();
	    				filters[0].setWithContainedOjbect(false);
	
	    		    	objectsMap.put(FlexibleStateModel.class, filters);
	    		    	objectsMap.put(FlexibleStateModel.class.getName(), "FlexibleStateModel");
	    			}
	    			else if (isWithPhaseClassType(setListClasses[i])) {
	    				// Work center, production line and equipment classes have a METHOD_TYPE
	    				// column. Phases objects see only Phases rows, and other objects see every
	    				// row except Phases. Example: a new Phases equipment that asks for
	    				// EquipmentTemplate is offered only templates whose METHOD_TYPE is Phases.
	    				ATRowFilter filter = FoundationObjectSupport.createATRowFilter(setListClasses[i], ServerImpl.getDefaultServer());
	    				if ("Phases".equals(obj.getMethodType()))
	    					filter.forColumnNameEqualTo("METHOD_TYPE", "Phases");
	    				else
	    					filter.forColumnNameNotEqualTo("METHOD_TYPE", "Phases");
	    				
	    				filters = new Filter[1];
	    				filters[0] = filter;
	    				filters[0].setWithContainedOjbect(false);
	
	    		    	objectsMap.put(setListClasses[i], filters);
	    		    	// The label is the simple class name, for example EquipmentTemplate.
	    		    	objectsMap.put(setListClasses[i].getName(), setListClasses[i].getSimpleName());
	    			}
	    			else if (isNotWithPhaseClassType(setListClasses[i])) { 
	    			    // these don't have the METHOD_TYPE column
		    			ATRowFilter filter = FoundationObjectSupport.createATRowFilter(setListClasses[i], ServerImpl.getDefaultServer());

		    			filters = new Filter[1];
	    				filters[0] = filter;
	    				filters[0].setWithContainedOjbect(false);
	
	    		    	objectsMap.put(setListClasses[i], filters);
	    		    	objectsMap.put(setListClasses[i].getName(), setListClasses[i].getSimpleName());	    			    
	    			}
	    			
	    		}
			
			} catch (Exception e) {
    			EventLog.logException(e, this, "prepopulateSetList");
    		}
			
			// Called even if no class matched or an exception stopped the loop, in which case the
			// map may be empty or partial.
			setList.addObjects(objectsMap);
        }
    }
    
    /**
     * True for the twelve carrier, storage zone and storage unit classes, in their object,
     * template, group and library forms. The class must be exactly equal, so subclasses do not
     * match.
     */
    private boolean isNotWithPhaseClassType(Class setListClass) {
        return setListClass.equals(FoundationCarrier.class) || 
        		setListClass.equals(CarrierTemplate.class) || 
        		setListClass.equals(CarrierTemplateGroup.class) || 
        		setListClass.equals(CarrierTemplateLibrary.class) || 
        		setListClass.equals(FoundationStorageZone.class) || 
        		setListClass.equals(StorageZoneTemplate.class) || 
        		setListClass.equals(StorageZoneTemplateGroup.class) || 
        		setListClass.equals(StorageZoneTemplateLibrary.class) || 
        		setListClass.equals(FoundationStorageUnit.class) ||
        		setListClass.equals(StorageUnitTemplate.class) || 
        		setListClass.equals(StorageUnitTemplateGroup.class) || 
        		setListClass.equals(StorageUnitTemplateLibrary.class);
    }

    /**
     * The twelve work center, production line and equipment classes, again by exact class
     * equality.
     */
    private boolean isWithPhaseClassType(Class setListClass) {
        return setListClass.equals(FoundationWorkCenter.class) || 
        		setListClass.equals(WorkCenterTemplate.class) || 
        		setListClass.equals(WorkCenterTemplateGroup.class) || 
        		setListClass.equals(WorkCenterTemplateLibrary.class) || 
        		setListClass.equals(FoundationProductionLine.class) || 
        		setListClass.equals(ProductionLineTemplate.class) || 
        		setListClass.equals(ProductionLineTemplateGroup.class) || 
        		setListClass.equals(ProductionLineTemplateLibrary.class) || 
        		setListClass.equals(FoundationEquipment.class) ||
        		setListClass.equals(EquipmentTemplate.class) || 
        		setListClass.equals(EquipmentTemplateGroup.class) || 
        		setListClass.equals(EquipmentTemplateLibrary.class);
    }
	
    protected void refreshTreeView() {
    	// rootNode must already exist (populateTree) or this throws NullPointerException.
    	// removeAll leaves the branch empty, which lets init pass its empty-children check and
    	// re-read the functions from editedObj.
    	TreeNodeAdapter funcsPhasesNode = rootNode.find(rootNode.isPhase() ? "PHASES" : "FUNCTIONS");
    	if (funcsPhasesNode != null) {
    		funcsPhasesNode.removeAll();
    		funcsPhasesNode.init();
    	}
    }
    
    /**
     * Builds the fixed layout: the tree beside the deck in hSplitPaneLeft, the set list above the
     * LD viewer in vSplitPaneRight, and both halves side by side in hSplitPane inside pnView. Only
     * the eleven non-leaf cards are added to the deck here.
     */
    protected void initCommonLayout() {
        pnView.setName("pnView");
        pnView.setActivityName("pnView");
        pnView.setLayoutStyle(0);
        pnView.setDock(5);
        pnView.setMessages(UIUtilities.getMessagesHolder(pnView, "FS_ACTIVITY_MESSAGES"));

        // treeEditors setup        
        treeView.setName("treeEditors");
        treeView.setActivityName("treeEditors");
        treeView.setBackColor(Color.WHITE);
        treeView.setBorderStyle(0);
        treeView.setDock(5);
        UIUtilities.initTreeLaF(treeView);
        // The custom renderer supplies the labels and icons for section, function and form nodes.
        treeView.getJTree().setCellRenderer(new TreeCellRenderer());
        // Clicks, double clicks and selection events all go to doNodeSelected; any other event
        // name is ignored, and the listener always returns null.
        treeView.addCComponentEventListener(new CComponentEventListener() {
            public Object ccomponentEventFired(CComponentEvent event) 
            {
                if ("doubleClick".equals(event.getEvent()) 
                	|| "click".equals(event.getEvent())
                        || "selected".equals(event.getEvent()))
                {
                	
                    TreeNode node = treeView.getSelectedNode();
                    if (node != null)
                        doNodeSelected(node);
                }
                return null;
            }});
  
        // deck setup
        deck.setName("deck");
        deck.setActivityName("deck");
        deck.setDock(5);
        //
        // cardProperties setup
        cardProperties.setName("cardProperties");
        cardProperties.setActivityName("cardProperties");
        // Each card holds one holder panel, and the holder loads the data when doNodeSelected
        // calls it.
        cardProperties.add(propertiesHolder.getPropertiesHolderPanel());
        //
        // cardFuncPhaseGrid setup
        cardFuncPhaseGrid.setName("cardFuncPhaseGrid");
        cardFuncPhaseGrid.setActivityName("cardFuncPhaseGrid");
        cardFuncPhaseGrid.add(functionGridsHolder.getFunctionGridHolderPanel());
        //
        // cardFuncPhase setup
        cardFuncPhase.setName("cardFuncPhase");
        cardFuncPhase.setActivityName("cardFuncPhase");
        cardFuncPhase.add(functionHolder.getFunctionHolderPanel());
        //
        // cardFuncPhaseTagsetGrid setup
        cardFuncPhaseTagsetGrid.setName("cardFuncPhaseTagsetGrid");
        cardFuncPhaseTagsetGrid.setActivityName("cardFuncPhaseTagsetGrid");
        cardFuncPhaseTagsetGrid.add(funcPhaseTagSetGridsHolder.getTagsetGridHolderPanel());
        //
        // cardFuncPhaseTagset setup
        cardFuncPhaseTagset.setName("cardFuncPhaseTagset");
        cardFuncPhaseTagset.setActivityName("cardFuncPhaseTagset");
        cardFuncPhaseTagset.add(funcPhaseTagSetHolder.getTagsetHolderPanel());
        //
        // cardTagSetGridHolder setup
        cardTagSetGridHolder.setName("cardTagSetGridHolder");
        cardTagSetGridHolder.setActivityName("cardTagSetGridHolder");
        cardTagSetGridHolder.add(tagSetGridHolder.getTagSetGridHolderPanel());
        //
        // cardTagSetHolder setup
        cardTagSetHolder.setName("cardTagSetHolder");
        cardTagSetHolder.setActivityName("cardTagSetHolder");
        cardTagSetHolder.add(tagSetHolder.getTagSetHolderPanel());

        //
        // cardHierarchyTreeHolder setup
        cardHierarchyTreeHolder.setName("cardHierarchyTreeHolder");
        cardHierarchyTreeHolder.setActivityName("cardHierarchyTreeHolder");
        cardHierarchyTreeHolder.add(hierarchyTreeHolder.getHierarchyTreePanel());

        //
        // userDefinedEmbF1 setup
        userDefinedEmbF1.setName("userDefinedEmbF1");
        userDefinedEmbF1.setActivityName("userDefinedEmbF1");
        userDefinedEmbF1.setInheritFunctions(true);
        userDefinedEmbF1.setScrollable(true);
        userDefinedEmbF1.setDock(5);
        userDefinedEmbF1.setToolTipText(null);
        //		
		// cardEmbeddedForm1 setup
        cardEmbeddedForm1.setName("cardEmbeddedForm1");
        cardEmbeddedForm1.setActivityName("cardEmbeddedForm1");
        // Each form is placed in its card here; setUDFName adds it again whenever a name is set.
        cardEmbeddedForm1.add(userDefinedEmbF1);
        //
        // userDefinedEmbF2 setup
        userDefinedEmbF2.setName("userDefinedEmbF2");
        userDefinedEmbF2.setActivityName("userDefinedEmbF2");
        userDefinedEmbF2.setInheritFunctions(true);
        userDefinedEmbF2.setScrollable(true);
        userDefinedEmbF2.setDock(5);
        userDefinedEmbF2.setToolTipText(null);
        //		
		// cardEmbeddedForm2 setup
        cardEmbeddedForm2.setName("cardEmbeddedForm2");
        cardEmbeddedForm2.setActivityName("cardEmbeddedForm2");
        cardEmbeddedForm2.add(userDefinedEmbF2);
        //
        // userDefinedEmbF3 setup
        userDefinedEmbF3.setName("userDefinedEmbF3");
        userDefinedEmbF3.setActivityName("userDefinedEmbF3");
        userDefinedEmbF3.setInheritFunctions(true);
        userDefinedEmbF3.setScrollable(true);
        userDefinedEmbF3.setDock(5);
        userDefinedEmbF3.setToolTipText(null);
        //		
		// cardEmbeddedForm3 setup
        cardEmbeddedForm3.setName("cardEmbeddedForm3");
        cardEmbeddedForm3.setActivityName("cardEmbeddedForm3");
        cardEmbeddedForm3.add(userDefinedEmbF3);
        
        deck.add(cardProperties);
        deck.add(cardFuncPhaseGrid);
        deck.add(cardFuncPhase);
        deck.add(cardFuncPhaseTagsetGrid);
        deck.add(cardFuncPhaseTagset);
        deck.add(cardTagSetGridHolder);
        deck.add(cardTagSetHolder);
        deck.add(cardHierarchyTreeHolder);
        deck.add(cardEmbeddedForm1);
        deck.add(cardEmbeddedForm2);
        deck.add(cardEmbeddedForm3);

        // hSplitPaneLeft setup
        hSplitPaneLeft.setName("hSplitPaneLeft");
        hSplitPaneLeft.setActivityName("hSplitPaneLeft");
        hSplitPaneLeft.setAnchor(0);
        hSplitPaneLeft.setDock(5);
        hSplitPaneLeft.setOrientation(1);
        hSplitPaneLeft.setOneTouchExpandable(true);
        hSplitPaneLeft.setLeftComponent(treeView);
        hSplitPaneLeft.setRightComponent(deck);
        hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);

        // setList setup        
        setList.setName("setList");
        setList.setActivityName("setList");
        setList.setDock(5);
        setList.setAnchor(0);
        // Only double clicks act, and only while the set list holds an object; the clicked target
        // is passed to doDoubleClick.
        setList.addEventListener(new ISetListEventListener(){
            public void onSetListEvent(SetListEvent event) {
                switch (event.getAction()) {
		            case SetListEvent.DOUBLECLICK: // list item double click
		            	if (setList.getObject() != null)
		            		doDoubleClick(event.getTarget());
		            	break;
                    default:
                    	break;
                }

            }});
    	
        // ldAreaViewerPane setup        
        ldAreaViewerPane = ldAreaViewer.getEditorLDViewPanel();
        ldAreaViewerPane.setName("ldAreaViewerPane");
        ldAreaViewerPane.setActivityName("ldAreaViewerPane");
        ldAreaViewerPane.setDock(5);
        
        // vSplitPaneRight setup
        vSplitPaneRight.setName("vSplitPaneRight");
        vSplitPaneRight.setActivityName("vSplitPaneRight");
        vSplitPaneRight.setOrientation(0);
        vSplitPaneRight.setAnchor(0);
        vSplitPaneRight.setDock(5);
        vSplitPaneRight.setOneTouchExpandable(true);
        vSplitPaneRight.setTopComponent(setList);
        vSplitPaneRight.setBottomComponent(ldAreaViewerPane);
        vSplitPaneRight.setDividerLocation(setListH);

        // hSplitPane setup
        hSplitPane.setName("hSplitPane");
        hSplitPane.setActivityName("hSplitPane");
        hSplitPane.setAnchor(0);
        hSplitPane.setDock(5);
        hSplitPane.setOrientation(1);
        hSplitPane.setOneTouchExpandable(true);
        hSplitPane.setLeftComponent(hSplitPaneLeft);
        hSplitPane.setRightComponent(vSplitPaneRight);
        hSplitPane.setDividerLocation(600);
        
       
        // The view is complete only after this add; the tree stays empty until populateTree runs.
        pnView.add(hSplitPane);
    }

    /**
     * Puts the five leaf editors into their cards and adds those cards to the deck. doNodeSelected
     * shows these cards by name for the leaf section labels.
     */
    protected void initLeafLayout() {
        // cardConnectables setup
        cardConnectables.setName("cardConnectables");
        cardConnectables.setActivityName("cardConnectables");

        // cConnectable setup
        cConnectable.setName("cConnectable");
        cConnectable.setActivityName("cConnectable");
        cardConnectables.add(cConnectable);

        // cardUdasEditor setup
        cardUdasEditor.setName("cardUdasEditor");
        cardUdasEditor.setActivityName("cardUdasEditor");
        
        // udasEditor setup
        udasEditor.setName("udasEditor");
        udasEditor.setActivityName("udasEditor");
        cardUdasEditor.add(udasEditor);

        // cardParamsEditor setup
        cardParamsEditor.setName("cardParamsEditor");
        cardParamsEditor.setActivityName("cardParamsEditor");
        
        // paramsEditor setup
        paramsEditor.setName("paramsEditor");
        paramsEditor.setActivityName("paramsEditor");
        cardParamsEditor.add(paramsEditor);

        // cardWorkInstruction setup
        cardWorkInstruction.setName("cardWorkInstruction");
        cardWorkInstruction.setActivityName("cardWorkInstruction");

        // cWorkInstructions setup
        cWorkInstructions.setName("cWorkInstructions");
        cWorkInstructions.setActivityName("cWorkInstructions");
        cardWorkInstruction.add(cWorkInstructions);
        
        // cardDataCollection setup
        cardDataCollection.setName("cardDataCollection");
        cardDataCollection.setActivityName("cardDataCollection");

        // cDataCollection setup
        cDataCollection.setName("cDataCollection");
        cDataCollection.setActivityName("cDataCollection");
        cardDataCollection.add(cDataCollection);
        
        deck.add(cardConnectables);
        deck.add(cardUdasEditor);
        deck.add(cardParamsEditor);
        deck.add(cardWorkInstruction);
        deck.add(cardDataCollection);
    }

    /**
     * Creates the root node for userObj, builds its whole section tree through init, adds it to
     * the tree view, expands it and selects it. init reads editedObj through isPhase and the
     * function resync, so editedObj must be set before this call. The UDF names and the support
     * flags must also be set beforehand, or their nodes will not appear.
     */
    protected void populateTree(AbstractFoundationObject userObj) {
        treeView.getJTree().getSelectionModel().setSelectionMode(1);
        treeView.getJTree().setShowsRootHandles(false);
    	rootNode = new TreeNodeAdapter(userObj);
        rootNode.init();
        treeView.addNode(rootNode);
        rootNode.expand(); 
        treeView.setSelectedNode(rootNode);
    }
    
    //
    // INNER CLASSES
    //
	
	class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback
    {
		// ISetListInUseReferenceCallback MEMBERS
		public List getReferences(Object object) {
			// Gathers, in the order found and without duplicates, every non-null object the edited
			// object refers to: its parent and templates, each function's activity set, tag-set
			// definitions, templates and state model, each TSD holder's definition and template,
			// and the keyed object's work instructions. The argument is not used, and duplicates
			// are found with contains, so the cost grows with the square of the list size.
			List results = new Vector();	
			// editedObj is declared as AbstractFoundationObject, so this test only checks for
			// null; with no edited object the list comes back empty.
			if (editedObj instanceof AbstractFoundationObject) {
				AbstractFoundationObject afObj = editedObj;
				Object[] objs;
				objs = new Object[] {
				        afObj.getParent(), 
				        afObj.getTriggerTemplate(), 
				        afObj.getRWTemplate()
				        };
				for(int i = 0; i < objs.length; i++) {
				    if(objs[i] != null) {
				        if(!results.contains(objs[i])) {
				            results.add(objs[i]);
				        }
				    }
				}
				// A failure while reading functions is logged, and collection goes on to the
				// tag-set holders with whatever was gathered so far.
				try {
				    // Get all functions
				    Vector functions = afObj.getFunctions();
				    // Get References
				    for (java.util.Iterator iFnc = functions.iterator(); iFnc.hasNext();) {
				        FoundationFunction fnc = (FoundationFunction)iFnc.next();
				        objs = new Object[] {
				                fnc.getActivitySet(),
				                fnc.getReadWriteTagSetDefinition(),
				                fnc.getReadWriteTemplate(), 
				                fnc.getTriggerTagSetDefinition(), 
				                fnc.getTriggerTemplate(), 
				                fnc.getPhaseMatParamTagSetDef(), 
				                fnc.getPhaseMatParamTemplate(), 
				                fnc.getPhaseProcParamTagSetDef(), 
				                fnc.getPhaseProcParamTemplate(), 
				                fnc.getPhaseRepParamTagSetDef(), 
				                fnc.getPhaseRepParamTemplate(), 
				                fnc.getFSM()
				                };
				        for(int i = 0; i < objs.length; i++) {
				            if(objs[i] != null) {
				                if(!results.contains(objs[i])) {
				                    results.add(objs[i]);
				                }
				            }
				        }
				    }
				} catch (Exception e) {
				    EventLog.logException(e, this, "getReferences(" + editedObj + ")");
				}
				// Get all Tagset Definitions
				for (java.util.Iterator iTSD = afObj.getTSDHolders().iterator(); iTSD.hasNext();) {
				    TSDHolder tsdHolder = (TSDHolder)iTSD.next();
				    objs = new Object[] {
				            tsdHolder.getTSDefinition(), 
				            tsdHolder.getTemplate()
				            };
				    for(int i = 0; i < objs.length; i++) {
				        if(objs[i] != null) {
				            if(!results.contains(objs[i])) {
				                results.add(objs[i]);
				            }
				        }
				    }
				}
				// Get all assigned Work Instructions
				if(afObj.getKeyedObject() instanceof IWorkInstruction) {
				    // Work instructions are added only when the keyed object implements
				    // IWorkInstruction, and they are not checked for null.
				    for (java.util.Iterator iWi = ((IWorkInstruction)afObj.getKeyedObject()).getWorkInstructions().iterator(); iWi.hasNext();) {
				        Object wi = iWi.next();
				        if(!results.contains(wi)) {
				            results.add(wi);
				        }
		 		}
				}
			}	
			return results;
		}
		
		public boolean noReferencesCaching() {
		    return true;
		}
    }
	
    /**
     * Starts from the default label, then changes font, text and icon according to the kind of
     * node. Values that are not TreeNodeAdapter keep the default rendering.
     */
    class TreeCellRenderer extends DefaultTreeCellRenderer {
        public TreeCellRenderer() {
            super();
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        	JLabel component = (JLabel)super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        	if (value instanceof TreeNodeAdapter) {
	        	TreeNodeAdapter node = (TreeNodeAdapter)value;

	        	// -- root
	            if (node.equals(rootNode)) {
	            	// The default renderer returns itself, so this setFont and component.setFont
	            	// act on the same label.
	            	setFont(new Font(getFont().getName(), Font.PLAIN, 13));
	                component.setIcon(IconUtility.getIcon(rootNode.getUserObject()));
	            
	            }
	            // ----> User Defined Form
	            else if (node instanceof TreeNodeAdapter && node.getUserObject() instanceof EmbeddedForm) {
	            	// Entry 0 of each pack names the message set loaded into treeView, and entry 1
	            	// is the key, with UDF-1, UDF-2 or UDF-3 as the fallback text; the packs are
	            	// applied in order.
	            	if (udfMessage1 != null) {
	            		treeView.setMessages(UIUtilities.getMessagesHolder(treeView, udfMessage1[0]));
	            		component.setText(UIUtilities.getMessage(treeView.getMessages().getDsMessages(), udfMessage1[1], "UDF-1"));
	            	}
	            	if (udfMessage2 != null) {
	            		treeView.setMessages(UIUtilities.getMessagesHolder(treeView, udfMessage2[0]));
	            		component.setText(UIUtilities.getMessage(treeView.getMessages().getDsMessages(), udfMessage2[1], "UDF-2"));
	            	}
	            	if (udfMessage3 != null) {
	            		treeView.setMessages(UIUtilities.getMessagesHolder(treeView, udfMessage3[0]));
	            		component.setText(UIUtilities.getMessage(treeView.getMessages().getDsMessages(), udfMessage3[1], "UDF-3"));
	            	}
	            	
	            	
	            	component.setFont(new Font(getFont().getName(), Font.PLAIN, 13));
	                component.setIcon(IconUtility.getIcon(node.getUserObject()));
	            }            

	            // -- TagSetDef
	            else if (node instanceof TreeNodeAdapter && node.getUserObject() instanceof LDTagSetDefinition) {
	            	component.setIcon(IconUtility.getIcon(node.getUserObject()));
	            }            

	            // -- Functions, Phases
	            else if (node instanceof TreeNodeAdapter && node.getUserObject() instanceof FoundationFunction) {
	            	component.setIcon(IconUtility.getIcon(node.getUserObject()));
	            }
	            // -- others
	            else {
	            	// Section labels such as TAG_SETS are looked up as keys in
	            	// FS_ACTIVITY_MESSAGES, falling back to the raw label, and the raw label also
	            	// selects the icon. This replaces any message set that a UDF node loaded into
	            	// treeView.
	            	String label = getText();
	                treeView.setMessages(UIUtilities.getMessagesHolder(treeView, "FS_ACTIVITY_MESSAGES"));
	                component.setText(UIUtilities.getMessage(treeView.getMessages().getDsMessages(), label, label));
	                component.setIcon(IconUtility.getIcon(label));
	            }
        	}
            return component;
        }
    }

    /**
     * Holds a foundation object, a function, an embedded form or a section label string, and
     * builds its children the first time init runs. When the user object is an
     * AbstractFoundationObject, setUserObject registers the node as that object's property
     * listener.
     */
    class TreeNodeAdapter extends TreeNode  implements PropertyChangeListener
    {
    	TreeNodeAdapter(Object userObject) {
    		super(userObject);
    	}

    	/**
    	 * setUserObject is called separately after super(text, children), so the listener
    	 * registration in setUserObject applies to this node.
    	 */
    	TreeNodeAdapter(Object userObject, String text, TreeNode[] children) {
    		super(text, children);
			setUserObject(userObject);
    	}

    	public void setUserObject(Object userObject) {
    		// The old object is read before super.setUserObject replaces it, so the listener is
    		// removed from the right object. A null argument only detaches, which cleanup relies
    		// on.
    		Object oldUserObject = getUserObject();
    		if (oldUserObject instanceof AbstractFoundationObject) 
    			((AbstractFoundationObject)oldUserObject).removeEventListener(PropertyChangeListener.class, this);
			super.setUserObject(userObject);
			if (userObject instanceof AbstractFoundationObject) 
				((AbstractFoundationObject)userObject).addEventListener(PropertyChangeListener.class, this);
    	}

        private void init()
        {
        	// Children are built only when the node has none, so a second call does nothing;
        	// refreshTreeView empties a branch first to force a rebuild. The wait cursor covers
        	// the build and is reset at the end.
        	if (!children().hasMoreElements()) {
		    	treeView.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
                Object userObj = getUserObject();
                if (userObj instanceof AbstractFoundationObject) {
                	initTitles((AbstractFoundationObject)userObj);
                	// Each new title node is initialised immediately, so all section branches are
                	// built at once rather than when they are expanded.
                	Enumeration e = children();
                	while (e.hasMoreElements())
                		((TreeNodeAdapter)(e.nextElement())).init();
                }
                
                if (userObj instanceof FoundationFunction) {
                    initTagSetDefTitles((FoundationFunction)userObj);
                }

                // The constant is compared against the user object, so a null user object is fine
                // here.
                if ("PHASES".equals(userObj) || "FUNCTIONS".equals(userObj)) {
                    try {
                        // resync functions and phases
                        for (java.util.Iterator iFunc = editedObj.getFunctions().iterator(); iFunc.hasNext();) {
                            // Functions always come from editedObj, not from this node's own
                            // object, so this branch always lists the edited object's functions.
                            FoundationFunction func = (FoundationFunction)iFunc.next();
                            // add new ones
                            TreeNodeAdapter node = new TreeNodeAdapter(func);
                            addNode(node);
                            node.init();
                        }
                    }
                    catch (Exception e) {
                        EventLog.logException(e, this, "init");
                    }
                }
                if ("TAG_SETS".equals(userObj)) {
                    // Uses the same system-name list that doNodeSelected matches against, so each
                    // child opens its tag-set card.
                    for (java.util.Iterator iTSDefName = TagSetGridHolder.getSysNames(editedObj).iterator(); iTSDefName.hasNext();) {
                        String tsDefName = (String) iTSDefName.next();
                		TreeNodeAdapter node = new TreeNodeAdapter(tsDefName);
                    	addNode(node);
                    	node.init();
                    }
                }
		    	treeView.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        	}
        }
	        
	    public int getChildCount() {
	        // A null from children() triggers init before counting; getChildAt below does the
	        // same.
	        if (children() == null)
	            init();
	        return super.getChildCount();
	    }
	    
	    public TreeNode getChildAt(int index) {
	        if (children() == null)
	            init();
	        return (TreeNode)super.getChildAt(index);
	    }
	    
        public String toString() {
        	Object userObj = getUserObject();
            // Foundation objects show their own toString; labels and other objects use the base
            // text.
            if (userObj instanceof AbstractFoundationObject)
                return userObj.toString();
            else
                return super.toString();
        }
        
        /**
         * Depth-first search by equal user object that checks this node before its children, in
         * order, and returns the first match or null. Labels match by string equality, so find of
         * PHASES returns the first node whose user object is that string.
         */
        protected TreeNodeAdapter find(Object userObj)
        {
        	if (equals(getUserObject(), userObj))
        		return this;
        	if (children() != null) {
        		for (Enumeration es = children(); es.hasMoreElements();) {
        			TreeNodeAdapter foundNode = ((TreeNodeAdapter)es.nextElement()).find(userObj);
        			if (foundNode != null)
        				return foundNode;
        		}
        	}
        	return null;
        }
        
        /**
         * Chooses section labels by object type and adds them in a fixed order, followed by one
         * node for each named UDF form. Equipment, production lines and work centers get every
         * section; inventory carriers add connectables; carriers, storage units and zones get no
         * work instructions. An AbstractSupport of any other type gets no fixed sections. Objects
         * that are not AbstractSupport get functions or phases, tag sets and children.
         */
        protected void initTitles(AbstractFoundationObject userObj) {
        	Vector nodes = new Vector();
            if (userObj instanceof AbstractSupport) {
            	if (userObj instanceof FoundationEquipment
        			|| userObj instanceof FoundationProductionLine
     	           |	userObj instanceof FoundationWorkCenter)
	        	{
            		nodes.add(new TreeNodeAdapter("CONNECTABLES"));
            		nodes.add(new TreeNodeAdapter(isPhase() ? "PHASES" : "FUNCTIONS"));
            		nodes.add(new TreeNodeAdapter("TAG_SETS"));
            		if (hasUDAsSupport)
            			nodes.add(new TreeNodeAdapter("UDAS"));
            		if (hasParamsSupport)
            			nodes.add(new TreeNodeAdapter("PARAMETERS"));
            		nodes.add(new TreeNodeAdapter("WORKINSTRUCTIONS"));
            		nodes.add(new TreeNodeAdapter("DATACOLLECTIONS"));
	        	}
        	else if (userObj instanceof FoundationCarrier) {
       			// The carrier is read from editedObj, not userObj, and the cast throws if
       			// editedObj is not a FoundationCarrier. A null or non-inventory carrier gets no
       			// CONNECTABLES node.
       			Carrier caRef = (Carrier)((FoundationCarrier)editedObj).getKeyedObject();
       			if (caRef != null && caRef.isTypeInventory()) {
       				nodes.add(new TreeNodeAdapter("CONNECTABLES"));
       			}
        		nodes.add(new TreeNodeAdapter(isPhase() ? "PHASES" : "FUNCTIONS"));
        		nodes.add(new TreeNodeAdapter("TAG_SETS"));
	    		if (hasUDAsSupport)
	    			nodes.add(new TreeNodeAdapter("UDAS"));
	    		if (hasParamsSupport)
	    			nodes.add(new TreeNodeAdapter("PARAMETERS"));
        		nodes.add(new TreeNodeAdapter("DATACOLLECTIONS"));
        	}
        	else if (userObj instanceof FoundationStorageUnit) {
        		nodes.add(new TreeNodeAdapter("CONNECTABLES"));
        		nodes.add(new TreeNodeAdapter(isPhase() ? "PHASES" : "FUNCTIONS"));
        		nodes.add(new TreeNodeAdapter("TAG_SETS"));
	    		if (hasUDAsSupport)
	    			nodes.add(new TreeNodeAdapter("UDAS"));
	    		if (hasParamsSupport)
	    			nodes.add(new TreeNodeAdapter("PARAMETERS"));
        		nodes.add(new TreeNodeAdapter("DATACOLLECTIONS"));
        	}
        	else if (userObj instanceof FoundationStorageZone) {
        		nodes.add(new TreeNodeAdapter("CONNECTABLES"));
        		nodes.add(new TreeNodeAdapter(isPhase() ? "PHASES" : "FUNCTIONS"));
        		nodes.add(new TreeNodeAdapter("TAG_SETS"));
	    		if (hasUDAsSupport)
	    			nodes.add(new TreeNodeAdapter("UDAS"));
	    		if (hasParamsSupport)
	    			nodes.add(new TreeNodeAdapter("PARAMETERS"));
        		nodes.add(new TreeNodeAdapter("DATACOLLECTIONS"));
        	}
            }
            else {
        		nodes.add(new TreeNodeAdapter(isPhase() ? "PHASES" : "FUNCTIONS"));
        		nodes.add(new TreeNodeAdapter("TAG_SETS"));
        		nodes.add(new TreeNodeAdapter("CHILDREN"));
        	}

            // A form gets a node only if setUDFName gave it a name before this node was
            // initialised.
            if (userDefinedEmbF1.getFormName() != null) {
        		nodes.add(new TreeNodeAdapter(userDefinedEmbF1));
            }
            if (userDefinedEmbF2.getFormName() != null) {
        		nodes.add(new TreeNodeAdapter(userDefinedEmbF2));
            }
            if (userDefinedEmbF3.getFormName() != null) {
        		nodes.add(new TreeNodeAdapter(userDefinedEmbF3));
            }
            for (java.util.Iterator iN = nodes.iterator(); iN.hasNext();) {
            	add((TreeNodeAdapter)iN.next());
			}        	
        }

        /**
         * Every function node gets a TAG_SET_DEFS child with the read/write and event entries,
         * plus three parameter entries for Phases objects. doNodeSelected finds the function by
         * walking up from these nodes, so this nesting depth must not change.
         */
        private void initTagSetDefTitles(FoundationFunction func) {
            TreeNodeAdapter tsdNode = new TreeNodeAdapter("TAG_SET_DEFS");
            this.addNode(tsdNode);
            tsdNode.addNode(new TreeNodeAdapter("READ_WRITE_TAGSET_DEF"));
            tsdNode.addNode(new TreeNodeAdapter("EVENT_TAGSET_DEF"));
            if (isPhase()) {
	            tsdNode.addNode(new TreeNodeAdapter("PP_NAME"));
	            tsdNode.addNode(new TreeNodeAdapter("RP_NAME"));
	            tsdNode.addNode(new TreeNodeAdapter("MP_NAME"));
            }
        }
        
        private DefaultTreeModel getTreeModel() {
        	// Returns null without a tree view; propertyChange uses the model without a null
        	// check.
        	return (treeView != null) ? (DefaultTreeModel)treeView.getJTree().getModel() : null;
        }
        
        private boolean isPhase() {
        	// Read fresh from editedObj on each call and throws NullPointerException when
        	// editedObj is null. Labels built earlier keep the choice made at build time.
        	return "Phases".equals(editedObj.getMethodType());
        }
        
        private boolean equals(Object o1, Object o2) {
        	// Null-safe equality used by find, so a null user object matches only null.
        	return (o1 == null) ? o2 == null : o1.equals(o2);
        }
        
		// ---- PropertyChangeListener 
		public void propertyChange(final PropertyChangeEvent evt) {
			// The root row is repainted later on the Swing event thread.
			if ("FOUNDATION_NAME".equals(evt.getPropertyName())) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getTreeModel().nodeChanged(rootNode);
					}});
			}
			else if ("functions".equals(evt.getPropertyName())) {
				// The search starts at this node; for the listener registered by the root it
				// covers the whole tree.
				TreeNodeAdapter funcsNode = find(isPhase() ? "PHASES" : "FUNCTIONS");
				if (funcsNode == null)
					EventLog.writeError(getClass().getName() + ".propertyChange -- '" + (isPhase() ? "PHASES" : "FUNCTIONS") + "' not found");
				else {
					// A new function with no old value is an addition: it gets its own subtree,
					// the branch is expanded if needed, and the new node is selected.
					if (evt.getNewValue() instanceof FoundationFunction && evt.getOldValue() == null) {
						FoundationFunction f = (FoundationFunction)evt.getNewValue();
						TreeNodeAdapter node =  new TreeNodeAdapter(f);
						funcsNode.addNode(node);
						node.init();
						if (!funcsNode.isExpanded())
							funcsNode.expand();
						treeView.setSelectedNode(node);
					}
					else if (evt.getNewValue() == null && evt.getOldValue() instanceof FoundationFunction) {
						FoundationFunction f = (FoundationFunction)evt.getOldValue();
						TreeNodeAdapter node = find(f);
						if (node != null)
							node.removeFromParent();
						else
							EventLog.writeError(getClass().getName() + ".propertyChange -- '" + (f.getFunctionName()) + "' not found");
					}
				}
				// The set list is notified after every functions event, including ones that left
				// the tree unchanged or whose branch was not found.
				referenceChanged();
			}
		}

    }
	
}
