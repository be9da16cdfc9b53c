package com.talvaria.af.foundationserver.console;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.Time;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.CellEventHandler;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundationserver.webservice.FSWError;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatistics;
import com.talvaria.af.foundationserver.webservice.FSWMessage;
import com.talvaria.af.foundationserver.webservice.FSWMessageData;
import com.talvaria.af.foundationserver.webservice.FSWStepHistory;
import com.talvaria.af.foundationserver.webservice.FSWTagInfo;
import com.talvaria.af.foundationserver.wsclient.FSStatusClient;
import com.talvaria.af.foundationserver.wsclient.FSStatusInfo;
import com.talvaria.smartedit.SmartEdit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Console control. Holds the helpers that fill, refresh and write the grids for application
 * tags, function tags, messages and step statistics and history.
 */
public final class FSConsole23
    extends ActivityControl
    implements CComponentEventListener, IFSConsole
{

       
//---------------------------------------------------------------------------------------------
//
// Private members
//
//---------------------------------------------------------------------------------------------

    /**
     *  The tag values as they were read when an edit grid was populated.
     */
    private Map<String,String> oldTagValue = new HashMap<String, String>();

    /**
     *  The tag values that are on the edit tab.  This is used if a attribute is edited, we 
     *  will then write the attribute back to Foundation.  This will make it so that we wont need
     *  to hit up all of the attributes, and change what is different.  This way, if we are edited
     *  nothing then, we will not send that value back to foundation.
     */    
    private Map<String,String> newTagValue = new HashMap<String, String>();

    // Tab controls
    private TabControl tabcontrolObject = null;
    private TabControl tabcontrolFunction = null;
    private TabPage tabpageApp = null;  

    // Main form controls ...
    private ComboBox comboboxAppName = null;
    private FlatButton buttonAppTagPath = null;
    private FlatButton buttonAppTagValue = null;
    private FlatButton buttonAppTagEdit = null;
    private DsGrid gridApp = null;
    private Deck deckApp = null;

    private DsGrid gridEditTag = null;
    private Deck deckTagInfo = null;
    private DsGrid gridEditTagInfo = null;
    private TabPage tabpageTagInfo = null;

    
    // Function controls
    private ComboBox comboboxTagInfoTagSet = null;
    private DsGrid gridTagInfo = null;
    private DsGrid gridStepHistory = null;
    private DsGrid gridStepStats = null;
    private DsGrid gridMsgLogGood = null;
    private DsGrid gridMsgLogError = null;
    
    private FSStatusClient wsClient = null;
    private Object currentObj = null;
    private FSStatusInfo fsStatusInfo = null;
    private Boolean isTriggerTagset = null;


    /**
     *   Manage the card on the Application Side
     */
    private void displayAppCard(){
        // The card name must match a card defined on the deck.
        deckApp.displayCard("cardApp");
        tabcontrolObject.setSelectedTab(tabpageApp);
    }

    /**
     *   Manage the card on the Function Side
     */
    private void displayTagInfoCard(){
        deckTagInfo.displayCard("cardTagInfo");
        tabcontrolFunction.setSelectedTab(tabpageTagInfo);
    }





    /**
     * Evaluate if any tag in the array has an exception.
     *
     * @param tagInfo An array to evaluate for tags that show an error.
     * @return True: There is at least one exception; False: No exception found
     */
    private boolean isContainExceptionInTags(FSWTagInfo[] tagInfo){
        if(tagInfo != null){
            for (FSWTagInfo info : tagInfo) {
                if (info != null) {
                    // An empty exception string counts as no exception. A null array or null
                    // elements give false.
                    if (info.getFtException() != null && !"".equals(info.getFtException())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * The values that have been edited by the user are stored in the newTagValue Map.
     * The getChangedTagValue method comparesthe old values with the  new values and
     * adds the changes to a map.
     *
     * @return A map object with the changed values.
     */
    private Map<String,String> getChangedTagValue(){
        Map<String, String> map = new HashMap<String, String>();
        for(Map.Entry<String,String> en : newTagValue.entrySet()){
            String key = en.getKey();
            String newValue = en.getValue();
            String oldValue = oldTagValue.get(key);
            // newValue is never null because the cell handler stores "" instead. oldValue is null
            // for a path that was never populated, so such an entry always counts as changed.
            if( !newValue.equals(oldValue) ){
                map.put(key, newValue);
            }
        }
        return map;
    }
    
    
/**
 * Fills the function edit grid with live tag values. Returns false, after a dialog, when state is
 * missing or no tags come back.
 */
private boolean     displayTagInfoValueForEdit(){                
    
    // The grid is cleared before any check, so a failed read leaves it empty instead of showing
    // stale rows.
    gridEditTagInfo.clearGrid();
    gridEditTagInfo.setNumberOfRows(0);

    if(wsClient != null && currentObj != null && fsStatusInfo != null && isTriggerTagset != null){
        FSWTagInfo[] tagInfo = null;
        // The third argument selects the tag set: 1 for trigger tags, 0 otherwise. The write below
        // must use the same value as this read.
        if(isTriggerTagset){
            tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 1, null, 5000L);
        }else{
            tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 0, null, 5000L);
        }

        if(tagInfo==null || tagInfo.length<=0){          
                                 
            JOptionPane.showMessageDialog(getForm().getJComponent(), "No tag information was found.", "Error"
                    , JOptionPane.ERROR_MESSAGE);
            
            return false;
        }
        
        
        populateGrid(gridEditTagInfo, tagInfo);
       
    }else{
          // Missing state shows the same message as an empty read. displayAppValueForEdit returns
          // false silently in that case.
          JOptionPane.showMessageDialog(getForm().getJComponent(), "No tag information was found.", "Error"
                  , JOptionPane.ERROR_MESSAGE);
          return false;
      }
    
    return true;
    
}    
    
/**
 * Fills a grid with tag definition, path, value and exception, and sets an editor in column 2 by
 * data type. Records each old value and listens for edits to column 2.
 */
private void populateGrid(final DsGrid grid, FSWTagInfo[] tagInfo){
    
    if(grid ==null || tagInfo ==null)return;
    
    if(tagInfo != null && tagInfo.length>0){
        grid.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){

                // object for row i
                grid.setRowObject(i, tagInfo[i]);

                grid.setCellText(i,0,tagInfo[i].getTagDefinition());    // tag definition
                grid.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());  // tag path

                // Set the editor value in the grid
                SmartEdit edit = (SmartEdit)grid.getCellControl(i,2);

                // data types: 9 boolean, 1 int, 3 float, 12 double, otherwise string
                short dataType = tagInfo[i].getDataType();                
                if(edit!=null){
                   if(dataType == 9){
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
                       // A blank or null value leaves the editor without a value here. new Boolean
                       // gives true only for "true" in any case, and false for any other text.
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Boolean(tagInfo[i].getValue()));
                   }else if (dataType == 1){
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.IntPropertyEditor");
                       // Non-integer text makes new Integer throw NumberFormatException. The same
                       // holds for Float and Double below.
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Integer(tagInfo[i].getValue()));
                   }else if (dataType == 3){
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Float(tagInfo[i].getValue()));
                   }else if (dataType == 12){
                       // Float and double tags both use the BigDecimal editor.
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
                       if(tagInfo[i].getValue()!=null && tagInfo[i].getValue().trim().length()>0)
                           edit.setValue(new Double(tagInfo[i].getValue()));
                   }else{
                       edit.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
                       edit.setValue(tagInfo[i].getValue());
                   }
                }else{
                    // Without a cell control, a fresh string editor with no value fills column 2.
                    edit = new SmartEdit();
                    edit.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
                }
                grid.setCellText(i, 2, edit.getValue()); // value
                grid.setCellText(i,3,tagInfo[i].getFtException());  // exception
                
                // Keyed by absolute tag path, the same text the cell handler reads from column 1.
                // Both maps are shared by the application and function edit grids.
                oldTagValue.put(tagInfo[i].getAbsoluteTagPath(), tagInfo[i].getValue());
                
                // Listen for a cell change 
                grid.addOnCellChanged(new CellEventHandler() {

                        public void dispatch(CellEvent event) {
                        
                        
                            if(event.getNewColumn() == 2){
                               // Read the key from the path column of the event's row, not from i.
                               // The sort at the end of populateGrid reorders the rows after this
                               // handler is added, so i may no longer match the row.
                               String key =  grid.getCellValue(event.getNewRow(),1).toString();
                               
                               // A null value, or the text "null" in any case, is stored as "". A
                               // tag whose old value was null therefore still counts as changed
                               // when cleared.
                               if(event.getNewValue() != null && !event.getNewValue().equalsIgnoreCase("null"))
                                    newTagValue.put(key, event.getNewValue());
                               else
                                    newTagValue.put(key, "");
                            }
                        
                        }
                    });                
            }
        }
    }
    // Sorting by tag definition happens after the row objects and handlers are set. That is why
    // the handler looks rows up by path.
    grid.sort( 0, 0, true );
    grid.resizeColumnsToFit();                                
}


private void controlAppNames(){
    
    // The three application tag buttons are enabled only while at least one application name is
    // listed.
    if (comboboxAppName.getItemCount()==0){
            buttonAppTagPath.setEnabled(false);
            buttonAppTagValue.setEnabled(false);
            buttonAppTagEdit.setEnabled(false);
    }else{
            buttonAppTagPath.setEnabled(true);
            buttonAppTagValue.setEnabled(true);
            buttonAppTagEdit.setEnabled(true);
    }
 
    // Resetting to -1 first makes selecting item 0 a change even when item 0 was already selected.
    comboboxAppName.setSelectedIndex(-1);
    comboboxAppName.setSelectedIndex(0);
    
}



/**
 * Fills the application edit grid for the selected application name. Returns false on missing
 * state, silently, or on no tags, with a dialog.
 */
private boolean displayAppValueForEdit(){
                
    gridEditTag.clearGrid();
    gridEditTag.setNumberOfRows(0);

    if(wsClient != null && fsStatusInfo != null && currentObj != null && comboboxAppName.getText()!=null){


        FSWTagInfo[] tagInfo = wsClient.readLiveData(fsStatusInfo, comboboxAppName.getText(), null, 5000L);
        if(tagInfo==null || tagInfo.length<=0){ 
            
    
            JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        populateGrid(gridEditTag, tagInfo);        
    } else{
        return false;
    }

    return true;

}


/**
 * Shows the exceptions of the given tags in the matching rows of the grid.
 */
private void displayTagInfoContainExp(FSWTagInfo[] tagInfo, DsGrid aGrid){
    
    if(tagInfo != null && tagInfo.length>0){
        int rowCount = aGrid.getNumberOfRows();
        for(FSWTagInfo info : tagInfo){
            for(int i=0; i<rowCount; i++){
                // Rows are matched by the path text in column 1. Tags with no matching row are
                // ignored, and every matching row is updated.
                if(aGrid.getCellText(i, 1).equals(info.getAbsoluteTagPath())){
                    aGrid.setCellText(i, 3, info.getFtException());
                }
            }                                
        }
    } else {
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);                
    }
}

            








private FSWTagInfo[] writeAppTagValue(Map<String,String> tagValue){
    
    // Live data is read again to get full tag objects. Only tags whose path is a key in tagValue
    // are sent. A key that matches no path is dropped, and an empty map sends an empty array.
    FSWTagInfo[] tagInfo = wsClient.readLiveData(fsStatusInfo, comboboxAppName.getText(), null, 5000L);
    
    FSWTagInfo[] writalbeValues = null;
    
    List valueList = new ArrayList();
    for(Map.Entry<String, String> e : tagValue.entrySet()){
        
        for(int i=0; i<tagInfo.length; i++){
            
            if(tagInfo[i].getAbsoluteTagPath().equals(e.getKey())){
                tagInfo[i].setValue(e.getValue());
                valueList.add(tagInfo[i]);
            }
        }        
    }    
    
    writalbeValues = new FSWTagInfo[valueList.size()];   
    valueList.toArray(writalbeValues);
    
    return wsClient.writeLiveData(fsStatusInfo, comboboxAppName.getText(), writalbeValues, 5000L);
}



/**
 * Like writeAppTagValue, but on the function object's trigger or non-trigger tag set, chosen by
 * isTriggerTagset.
 */
private FSWTagInfo[] writeFunctionTagValue(Map<String,String> tagValue){
    
    FSWTagInfo[] tagInfo = null;
    
    
    // Unboxing a null isTriggerTagset throws NullPointerException, and nothing here checks it.
    // Callers must ensure it, wsClient, fsStatusInfo and currentObj are set.
    if(isTriggerTagset){
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 1, null, 5000L);
    }else{
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 0, null, 5000L);
    }
    
    FSWTagInfo[] writalbeValues = null;
    
    List valueList = new ArrayList();
    for(Map.Entry<String, String> e : tagValue.entrySet()){
        
        for(int i=0; i<tagInfo.length; i++){
            
            if(tagInfo[i].getAbsoluteTagPath().equals(e.getKey())){
                tagInfo[i].setValue(e.getValue());
                valueList.add(tagInfo[i]);
            }
        }        
    }
    
    
    writalbeValues = new FSWTagInfo[valueList.size()];   
    valueList.toArray(writalbeValues);
    
    
    FSWTagInfo[] t = null;
    if(isTriggerTagset){
        t = wsClient.writeLiveData(fsStatusInfo, currentObj.toString(), 1, writalbeValues, 5000L);
    }else{
        t = wsClient.writeLiveData(fsStatusInfo, currentObj.toString(), 0, writalbeValues, 5000L);
    }

    return t;
}




/**
 * Shows the live application tag values for the selected application name, read only.
 */
private void displayAppValue(){
    gridApp.clearGrid();
    gridApp.setNumberOfRows(0);

    // Missing state returns with an empty grid and no dialog.
    if(wsClient == null || fsStatusInfo == null || currentObj == null || comboboxAppName.getText()==null)return;

    FSWTagInfo[] tagInfo = wsClient.readLiveData(fsStatusInfo, comboboxAppName.getText(), null, 5000L);
    if(tagInfo != null && tagInfo.length>0){
        gridApp.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){
                // object for row i
                gridApp.setRowObject(i, tagInfo[i]);
                // grid cells
                gridApp.setCellText(i,0,tagInfo[i].getTagDefinition()); // tag definition
                gridApp.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());// tag path
                gridApp.setCellText(i,2,tagInfo[i].getValue()); // value
                gridApp.setCellText(i,3,tagInfo[i].getFtException()); // exception
            }
        }
    } else {
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);
    }
    gridApp.sort( 0, 0, true );
    gridApp.resizeColumnsToFit();
}




/***************************************************************
 *
 *   displayAppPath
 *
 **************************************************************/

/**
 * Updated the grid with the application tag paths. Also clears any properties in the grid.
 */
private void displayAppPath(){
    gridApp.clearGrid();
    gridApp.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null || comboboxAppName.getText()==null)return;

    // Only definitions and paths are returned here, so the value and exception columns stay empty.
    FSWTagInfo[] tagInfo = wsClient.getApplicationTagInfo(fsStatusInfo, comboboxAppName.getText());
    if(tagInfo != null && tagInfo.length>0){
        gridApp.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){
                // object for row i
                gridApp.setRowObject(i, tagInfo[i]);
                // grid cells
                gridApp.setCellText(i,0,tagInfo[i].getTagDefinition());
                gridApp.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());
            }
        }
    } else{
        // Redraws the form with the emptied grid before the modal dialog opens.
        getForm().update();
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Foundation object does not have this Application Data.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
    }
    gridApp.sort( 0, 0, true );
    gridApp.resizeColumnsToFit();
}

/**
 * Fills the message grid and the error grid from one call for the current function object.
 */
private void displayMsgLog(){
    gridMsgLogGood.clearGrid();
    gridMsgLogGood.setNumberOfRows(0);
    gridMsgLogError.clearGrid();
    gridMsgLogError.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWMessageData messageData = wsClient.getFunctionMessages(fsStatusInfo, currentObj.toString() );
    FSWMessage[] messages = messageData.getMessages();
    FSWError[] errors = messageData.getErrors();
    if(messages != null && messages.length>0){        
        gridMsgLogGood.setNumberOfRows(messages.length);
        for (int i =0; i<messages.length; i++){
            // object for row i
            gridMsgLogGood.setRowObject(i, messages[i]);
            // grid cells
            gridMsgLogGood.setCellTime(i,0, new Time(messages[i].getMessageTime()));
            gridMsgLogGood.setCellText(i,1, messages[i].getMessage());
        }
        gridMsgLogGood.resizeColumnsToFit();
    }
    if(errors != null && errors.length>0){        
        gridMsgLogError.setNumberOfRows(errors.length);
        for (int i =0; i<errors.length; i++){
            // object for row i
            gridMsgLogError.setRowObject(i, errors[i]);
            // grid cells
            gridMsgLogError.setCellTime(i,0, new Time(errors[i].getErrorTime()));
            short severity = errors[i].getSeverity();
            String strSeverity = "";
            // Severity 1 is INFO and 2 is WARNING. Every other value, including 0, shows as
            // SEVERE.
            if(severity == 1){
                strSeverity ="INFO";
            } else if(severity == 2){
                strSeverity ="WARNING";
            } else {
                strSeverity ="SEVERE";
            }
            gridMsgLogError.setCellText(i,1, strSeverity);
            gridMsgLogError.setCellText(i,2, errors[i].getErrorMessage());
        }
        gridMsgLogError.resizeColumnsToFit();
    }
    // The dialog is shown only when both lists are empty. One empty list just leaves its grid
    // blank.
    if( (messages == null || messages.length==0) && ( errors == null || errors.length==0) ){        
        gridMsgLogGood.resizeColumnsToFit();
        gridMsgLogError.resizeColumnsToFit();
        getForm().update();                                                                                                    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "This Function has no logged messages.", 
        		"Error", JOptionPane.ERROR_MESSAGE);                                                            
    }
}

/**
 * Shows per-step minimum, maximum, average and total duration and run count.
 */
private void displayStepStats(){
    gridStepStats.clearGrid();
    gridStepStats.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWFunctionStatistics[] stats = wsClient.getFunctionStatistics(fsStatusInfo, currentObj.toString());
    if(stats != null && stats.length>0){
        gridStepStats.setNumberOfRows(stats.length);
        for (int i =0; i<stats.length; i++){
            // object for row i
            gridStepStats.setRowObject(i, stats[i]);
            // grid cells
            gridStepStats.setCellText(i,0,stats[i].getActivitySetStepName());
            gridStepStats.setCellText(i,1,new Long(stats[i].getMinDuration()));
            gridStepStats.setCellText(i,2,new Long(stats[i].getMaxDuration()));
            long avg = 0L;
            // A run count of zero would divide by zero, so the average stays 0. Integer division
            // truncates: a total of 1000 over 3 runs gives 333.
            if(stats[i].getRunCount() != 0){
                avg = stats[i].getTotalDuration()/stats[i].getRunCount();
            }
            gridStepStats.setCellText(i,3,new Long(avg));
            gridStepStats.setCellText(i,4,new Long(stats[i].getTotalDuration()));
            gridStepStats.setCellText(i,5,stats[i].getRunCount());
        }
    } else{
        getForm().update();                                                                                                    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "No Step Statistics were found.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
       
    }
    gridStepStats.resizeColumnsToFit();
}

/**
 * Shows each step's start and end time and its duration in milliseconds.
 */
private void displayStepHistory(){
    gridStepHistory.clearGrid();
    gridStepHistory.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWStepHistory[] stats = wsClient.getFunctionHistory(fsStatusInfo, currentObj.toString());
    if(stats != null && stats.length>0){
        gridStepHistory.setNumberOfRows(stats.length);
        for (int i =0; i<stats.length; i++){
            // object for row i
            gridStepHistory.setRowObject(i, stats[i]);
            // grid cells
            gridStepHistory.setCellText(i,0,stats[i].getActivitySetStepName());
            gridStepHistory.setCellTime(i,1,new Time(stats[i].getStartTime()));
            gridStepHistory.setCellTime(i,2,new Time(stats[i].getEndTime()));
            gridStepHistory.setCellText(i,3,Long.valueOf(stats[i].calculateDurationInMilliSeconds()));
        }
    } else{
        getForm().update();                                                                                                    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "No Step History was found.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
       
    }
    gridStepHistory.resizeColumnsToFit();
}

/**
 * Read-only view of the function's live tags for the tag set chosen in the combo box.
 */
private void displayTagInfoValue(){

    String tagType = comboboxTagInfoTagSet.getText();
    gridTagInfo.clearGrid();
    gridTagInfo.setNumberOfRows(0);

    if(wsClient == null || fsStatusInfo == null || currentObj == null)return;

    FSWTagInfo[] tagInfo = null;
    // The tag set follows the combo box text here, not isTriggerTagset. Any text other than
    // "Trigger Tags" reads tag set 0.
    if(tagType.compareToIgnoreCase("Trigger Tags")==0){ // Trigger tags
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 1, null, 5000L);
        
    }else{
        tagInfo = wsClient.readLiveData(fsStatusInfo, currentObj.toString(), 0, null, 5000L);
    }
    
    if(tagInfo != null && tagInfo.length>0){
        gridTagInfo.setNumberOfRows(tagInfo.length);
        for (int i =0; i<tagInfo.length; i++){
            if(tagInfo[i]!=null){
                // object for row i
                gridTagInfo.setRowObject(i, tagInfo[i]);
                // grid cells
                gridTagInfo.setCellText(i,0,tagInfo[i].getTagDefinition());
                gridTagInfo.setCellText(i,1,tagInfo[i].getAbsoluteTagPath());
                gridTagInfo.setCellText(i,2,tagInfo[i].getValue());
                gridTagInfo.setCellText(i,3,tagInfo[i].getFtException());
            }
        }
    } else {    
        JOptionPane.showMessageDialog(getForm().getJComponent(), "No tag information was found.", "Error", JOptionPane.ERROR_MESSAGE);                                                            
    }
    gridTagInfo.sort( 0, 0, true );
    gridTagInfo.resizeColumnsToFit();

}


}
