/*
 * Builds the monitor panel: a function list on the left and, on the right, a title over an
 * ActivitySetViewer. The owning activity fills functionNameASMap through buildFunctionNameASMap
 * and the list through populateFunctionList, and double-clicking a list entry shows that
 * function's ActivitySet. Runtime state arrives first as a whole map in receiveASRuntimeInfo and
 * then as single step events in activitySetStepChanged. Both update the shared map and repaint
 * through updateASViewer, whose runtime entries are keyed by the composite name
 * "function;activitySet".
 */
package com.talvaria.af.monitor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.controls.ActivitySetViewer;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.common.Helper;
import com.talvaria.af.messaging.ActivitySetRuntimeInfo;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class FS20FOMonitorView implements CComponentEventListener
{
  /**
   * Maps a step's event definition name to the background color that step gets in the viewer; a
   * name not listed here yields null from get.
   */
  public final static HashMap<String, Color> COLOR_MAP = new HashMap<String, Color>();
  
  private ListBox functionListBox; 
  private ActivitySetViewer asViewer;
  private FS20MonitoredFunction currentMonitoredFunction;
  private Panel mainPn;
  private FlatLabel title;
  private String titleString;
  /**
   * The same map object that was passed to receiveASRuntimeInfo, not a copy;
   * activitySetStepChanged edits its lists in place. It is null until that first call.
   */
  private HashMap<String, ArrayList<ActivitySetRuntimeInfo>> asRuntimeInfoMap ;
  /**
   * Maps a function name to its loaded ActivitySet; filled by buildFunctionNameASMap.
   */
  private HashMap<String, ActivitySet> functionNameASMap = new HashMap<String,ActivitySet>();
  
  static {
    COLOR_MAP.put("onStepBeforeActivated", Color.GRAY);
    COLOR_MAP.put("onStepAfterActivated", Color.GREEN);
    COLOR_MAP.put("onStepBeforeDeactivated", Color.BLUE);
    COLOR_MAP.put("onStepAfterDeactivated", Color.RED);
  }
  
  public FS20FOMonitorView()
  {
    mainPn = new Panel();
    mainPn.setName("MonitorViewMainPanel");
    mainPn.setActivityName("MonitorViewMainPanel");
    mainPn.setLayoutStyle(0);
    mainPn.setBorderStyle(0);
    mainPn.setDock(5);
    
    buildView();
  }
  
  private void buildView() {
    functionListBox = new ListBox();
    functionListBox.setName("functionListBox");
    functionListBox.setActivityName("functionListBox");
    functionListBox.setSelectionMode(1);
    functionListBox.setDock(5);
    // The view handles its own list events in ccomponentEventFired.
    functionListBox.addCComponentEventListener(this);
    
    Panel leftPn = new Panel();
    leftPn.setName("leftPn");
    leftPn.setActivityName("leftPn");
    leftPn.setLayoutStyle(0);
    leftPn.setDock(5);
    
    leftPn.add(functionListBox);
    
    Panel rightPn ;
    
    title = new FlatLabel();
    title.setName("titleLable");
    title.setActivityName("titleLable");
    title.setText("ActivitySet Name");
    title.setPreferredSize(new Dimension(800,30));
    title.setLocation(0,0);
    
    asViewer = new ActivitySetViewer();
    asViewer.setName("asViewer");
    asViewer.setActivityName("asViewer");
    asViewer.setPreferredSize(new Dimension(800,500));
    asViewer.setDock(0);
    asViewer.setLocation(0,30);
    
    rightPn = new Panel();
    rightPn.setName("rightPn");
    rightPn.setActivityName("rightPn");
    rightPn.setBorderStyle(0);
    rightPn.setPreferredSize(new Dimension(800,550));
    rightPn.setLayoutStyle(0);
    rightPn.setHgap(0);
    rightPn.setVgap(0);
    
    rightPn.add(title);
    rightPn.add(asViewer);
    
    SplitPane hSplitPane = new SplitPane();
    hSplitPane.setName("hSplitPane");
    hSplitPane.setActivityName("hSplitPane");
    hSplitPane.setDock(5);
    hSplitPane.setOrientation(1);
    hSplitPane.setOneTouchExpandable(true);
    hSplitPane.setLeftComponent(leftPn);
    hSplitPane.setRightComponent(rightPn);
    // The left pane takes a quarter of the width.
    hSplitPane.setDividerLocation(0.25);
    
    mainPn.add(hSplitPane);
    
  }
  
  public void onActivityExecute(Point cr) {
   
  }
  
  Panel getMainPn(){
    return this.mainPn ;
  }
  
  void buildFunctionNameASMap(HashMap<String, String> functionNameASName) {
    ActivitySet ias;
    Iterator<?> keys = functionNameASName.keySet().iterator();
    
    while(keys.hasNext()) {
      try {
        Object key = keys.next();
        Object value = functionNameASName.get(key);
        
        // Each value is an ActivitySet name loaded through Helper. A failed load or an exception
        // skips only that entry, so this map can hold fewer functions than the list shows.
        ias = (ActivitySet)Helper.loadObject(ActivitySet.class.getName(),value.toString());
        if( ias != null ) {
          functionNameASMap.put(key.toString(), ias);
        }
        else {
          EventLog.writeError("Cannot load ActivitySet "+value+" for Function "+key);
        }
      }
      catch(Exception ex) {
        EventLog.logException(ex, FS20FOMonitorView.this, "receiveFunctionDisplayedNames");
        
      }
    }
  }
  
  void populateFunctionList(ArrayList<String> names) {
    if( names != null && names.size()>0) {
      
      String name;
      FS20MonitoredFunction monitoredFunction;
      for(int index = 0 ; index < names.size() ; ++index) {
        name = names.get(index);
        monitoredFunction = new FS20MonitoredFunction(name);
        
        // Each entry wraps a displayed name of the form "function (activitySet)", which
        // FS20MonitoredFunction parses.
        functionListBox.addItem(monitoredFunction);
      }
    }
  }
  
  private void displayActivitySet(FS20MonitoredFunction monitoredFunction){
    currentMonitoredFunction = monitoredFunction;
    
    String functionName = currentMonitoredFunction.getFunctionName();
    // The set is looked up by the part before '(' only, so the name in brackets plays no part in
    // choosing it.
    ActivitySet ias = functionNameASMap.get(functionName);
    
    if( ias != null ) {
      asViewer.setObject(ias);
      // The title reads titleString, a colon, then the displayed name.
      title.setText(titleString +":"+currentMonitoredFunction.toString());
      
      updateASViewer();
    }
    else {
      JOptionPane.showMessageDialog(getMainPn().getJComponent(), currentMonitoredFunction.toString()+" has no data");
    }
  }
  
  void setTitleString(String name) {
    titleString = name ;
  }
  
  @SuppressWarnings("deprecation")
private void updateASViewer() {
    if(currentMonitoredFunction != null && asRuntimeInfoMap != null) {
      String functionName = currentMonitoredFunction.getFunctionName();
      String asName = currentMonitoredFunction.getActivitySetName();
      // For "Pump (Start)" this gives "Pump;Start", the key format of the runtime map.
      String compositName = functionName+";"+asName ;
      
      ArrayList<ActivitySetRuntimeInfo> asRuntimeInfo = asRuntimeInfoMap.get(compositName);
      ActivitySetRuntimeInfo info;
      ActivitySetStep asStep;
      ActivitySet ias = functionNameASMap.get(functionName);
          
      if( ias == null ) {
        return ;
      }
      
      // reset viewer's ActivitySet
      Vector<?> steps = ias.getSteps();
      // Clearing every step first removes colors and text left from an earlier state or function,
      // so only the current runtime entries show.
      for(int index = 0 ; index < steps.size() ; ++index ) {
        asStep= (ActivitySetStep)steps.get(index);
        
        asViewer.clearProperties(asStep);
      }
      asViewer.repaint();
      
      // Steps without a runtime entry stay cleared.
      if( asRuntimeInfo != null && ias != null ) {
        for(int index = 0 ; index < asRuntimeInfo.size() ; ++index ) {
          info = asRuntimeInfo.get(index);
          
          String stepState = info.getEventDefinition();
          // Each entry finds its step by name in the loaded set and overwrites that step's color
          // and text, so when one step has several entries the last one in the list wins.
          asStep = ias.getStepByName(info.getAsStepName());
           
          Color stepColor = COLOR_MAP.get(stepState);
          
          asViewer.setProperty(asStep,"backColor", stepColor);
          // The text shows the event definition followed by its time stamp in brackets.
          asViewer.setProperty(asStep,"text",stepState+"("+info.getTimeStamp()+")");
        }
        asViewer.repaint();
      }
    }
  }
  
  public void receiveASRuntimeInfo( HashMap<String, ArrayList<ActivitySetRuntimeInfo>> runtimeInfo) {
    // Stores the map itself and repaints the function currently shown, if there is one.
    asRuntimeInfoMap = runtimeInfo ;
    updateASViewer();
  }
  
  public void activitySetStepChanged(ActivitySetRuntimeInfo info) {
    // Step events that arrive before the full map are dropped, because there is no list to update
    // yet.
    if( asRuntimeInfoMap == null) {
      EventLog.Write("FS20FOMonitorView received activitySetStepChanged event TOO early ");
      return ;
    }
    
    String functionName = info.getFunctionName();
    String name = info.getAsName();
    String stepName = info.getAsStepName() ;
    String compositeName = functionName +";"+name ;
    long foDbKey = info.getFoDbKey();
    
    ArrayList<ActivitySetRuntimeInfo> asInfo = asRuntimeInfoMap.get(compositeName);
                
    // remove old runtime message from array list
    // add new message to array list
    if( asInfo != null ) {
      // Walks backward so that removing an element doesn't shift the indices still to be visited.
      // Every earlier entry for the same function, set, step and object key is removed, so the new
      // info becomes that step's only record.
      for(int index = asInfo.size()-1 ; index >= 0 ; --index ) {
        ActivitySetRuntimeInfo element = asInfo.get(index);
              
        if(element.isSameStep(functionName, name, stepName, foDbKey)) {
          asInfo.remove(index);
        }
      }
              
      asInfo.add(info);
    }
    // Runs even when no list exists for the key; in that case the event itself was not stored.
    updateASViewer();
  }

  @Override
  public Object ccomponentEventFired(CComponentEvent ce) {
    if( ce.getSource() instanceof ListBox) {
      // Only a double-click on the list opens a function. Other events are ignored, and null is
      // returned in every case.
      if(ce.getEvent().equalsIgnoreCase("doubleClick")){
        Object item = functionListBox.getSelectedItem();
        if( item != null && item instanceof FS20MonitoredFunction) {
          displayActivitySet((FS20MonitoredFunction)item);
        }
      }
    }
    return null;
  }
}
