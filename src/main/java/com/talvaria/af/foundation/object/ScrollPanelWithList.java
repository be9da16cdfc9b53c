/*
 * Lays out a list of BasicPanelCom items as stacked rows with alternating colors inside a scroll
 * pane. The constructor configures one scroll pane and one collector panel, and setBasicPanelComs
 * supplies the items. buildView then sizes the collector from the items' labels and row kinds,
 * initialises each item and adds its panel, and puts the collector into the scroll pane. The view
 * holds no rows until a non-empty list has been set.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.talvaria.af.activity.ui.UIUtilities;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;

public class ScrollPanelWithList {
    private ScrollPane scrollPane1;
    private Panel collector = new Panel();
    /**
     * Starts empty, so buildView on a fresh object adds an empty collector. If setBasicPanelComs
     * passes null, buildView returns the pane without adding anything.
     */
    private ArrayList<BasicPanelCom> list = new ArrayList<BasicPanelCom>();
	

	
	public ScrollPanelWithList(){
		 // ScrollPane Configurations
		scrollPane1 = new ScrollPane();
        scrollPane1.setLocation(new Point(0, 100));
        scrollPane1.setPreferredSize(new Dimension(800, 500));
        scrollPane1.setTabIndex(1);
        scrollPane1.setAnchor(5);
        scrollPane1.setOpaque(true);
        scrollPane1.setEnabled(true);
        scrollPane1.setHorizontalScrollBarPolicy(30);
        scrollPane1.setWheelScrollingEnabled(true);
        scrollPane1.setForeColor(new Color(0,0,64));
        scrollPane1.setFont(new Font("Dialog", 0, 12));
        scrollPane1.setToolTipText(null);
        scrollPane1.setDock(5);
        scrollPane1.setTabStop(true);
        scrollPane1.setVerticalScrollBarPolicy(20);
        scrollPane1.setMessages(UIUtilities.getMessagesHolder(scrollPane1, ""));
        scrollPane1.setName("scrollPane1");
        scrollPane1.setActivityName("scrollPane1");
        
        // panel Configuration
        collector = new Panel();
        collector.setRoundBorderColor(new Color(0,0,0));
        collector.setHgap(0);
        collector.setBorderStyle(0);
        collector.setRoundBorderSize(0);
        collector.setVgap(0);
        collector.setTabIndex(1);
        collector.setBackColor(new Color(255,255,255));
        collector.setGridLayoutColumns(2);
        collector.setAnchor(0);
        collector.setOpaque(true);
        collector.setGridLayoutRows(2);
        collector.setEnabled(true);
        collector.setForeColor(new Color(0,0,64));
        collector.setFont(new Font("Dialog", 0, 12));
        collector.setFlowAlignment(32);
        collector.setToolTipText(null);
        collector.setDock(5);
        collector.setTabStop(true);
        collector.setName("panel1");
        collector.setActivityName("panel1");
        collector.setLayoutStyle(3);
	}
	
	 
	public void setBasicPanelComs(ArrayList<BasicPanelCom> list){
		// Keeps the caller's list object itself, so changes made to it later show up in the next
		// buildView.
		this.list = list;
	}
	
	
	/*
	 * this method return a scroll Pane that holds the panels of the list,
	 * evenColor: panel items at even position color on scroll pane
	 * oddColor: panel items at odd position color on scroll pane
	 */
	public ScrollPane buildView(Color evenColor, Color oddColor, HashMap contextInfoMap){
		if (this.list == null) return scrollPane1;
		int maxValue = 0;
		Dimension maxDimension = null;
		int scrollHeight = 0;
		int scaleCount = 0;
		/*
		 * first go through who get the longest string
		 */
		for (int i = 0; i < list.size(); i ++){
			String itemName = (String) this.list.get(i).getConfigValue("COM_LABEL");
			if ( !this.list.get(i).getIsScaleControl()){
				maxDimension = list.get(i).caculateMaxDimention(maxDimension, list.get(i).getLabel(itemName, 12));
			}
			
			if (this.list.get(i).getIsScaleControl()) { scrollHeight = scrollHeight + 310; scaleCount++; } else scrollHeight = scrollHeight + 31;
			
		}
		
		
		boolean narrow = scrollHeight > 500;
		// maxDimension stays null when every item is a scale control or the list is empty. The
		// collector then gets no preferred size here, and list.get(0) is never reached on an empty
		// list.
		if (maxDimension != null){
			// 500 is the scroll pane's preferred height. Above it the content is 20 px narrower,
			// matching the 780 item width, and its height becomes items × label height × 2, e.g. 8
			// × 15 × 2 = 240, with scale controls keeping their 310 px rows.
			if (narrow){	
				scrollHeight = scaleCount * 310 + (list.size() - scaleCount) * maxDimension.height * 2;
				// The width comes from the first item's getcrollPanelLength for the widest label
				// found above.
				collector.setPreferredSize(new Dimension(list.get(0).getcrollPanelLength(maxDimension) - 20, scrollHeight));
			}
			else collector.setPreferredSize(new Dimension(list.get(0).getcrollPanelLength(maxDimension), scrollHeight));
		}
		
		if (this.list != null && this.list.size() > 0){
			// Colors alternate starting with evenColor at index 0. Each item is initialised with
			// the shared maxDimension and its color before its panel is added, and panels are
			// added in list order.
			boolean isEven = true;
			for (int i = 0; i < this.list.size(); i ++){
				Color bgColor;
	    		if (isEven) bgColor = evenColor; else bgColor = oddColor;
	    		// narrow is decided even when maxDimension is null, so rows can be set 780 wide
	    		// while the collector has no preferred size.
	    		if (narrow)
	    			list.get(i).setPanelWidth(780);
	    		else
	    			list.get(i).setPanelWidth(800);
	    		
	        	this.setPanel(null, list.get(i), "Item " + i, maxDimension, bgColor);
	        	collector.add(list.get(i).getPanel());
	    		if (isEven) isEven = false; else isEven = true;
	        }
		}
		
		scrollPane1.add(collector);
		
		return scrollPane1;
	}
	
	private void setPanel(Panel panel, BasicPanelCom com, String componentId, Dimension dimention, Color bg){
		
		com.init(null,  dimention, bg, null );
		
	}
}
