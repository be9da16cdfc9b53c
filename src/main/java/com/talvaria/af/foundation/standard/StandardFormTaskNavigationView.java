/*
 * Builds the navigation side of a form task: a collapsible panel holding a list in which each
 * entry stands for one card in a work area that runTask creates. runTask builds the panel and list
 * through addPanels, clears old entries, asks the controller for a new work area, then adds a
 * FormView card and list entry for each TaskItem with a form name, plus a help card when the task
 * has a help document, and selects the first entry. Selecting an entry deactivates the form on the
 * current card, switches the work area to the entry's card and activates the form found there.
 * stopTask closes the embedded form of each FormView card and detaches both views from the layout.
 * The list and work area fields are shared by all of these steps, so runTask has to run before any
 * selection or stopTask.
 */
package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Form;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundation.CardView;
import com.talvaria.af.foundation.CollapsablePanel;
import com.talvaria.af.foundation.FormTaskNavigationView;
import com.talvaria.af.foundation.FormView;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationLayout;
import com.talvaria.af.foundation.FoundationListBox;
import com.talvaria.af.foundation.HelpView;
import com.talvaria.af.foundation.IFoundationListBoxItem;
import com.talvaria.af.foundation.WorkAreaView;

import java.util.Vector;

import javax.swing.ImageIcon;

public class StandardFormTaskNavigationView extends FormTaskNavigationView
{
    /**
     * Fixed list row heights that runTask picks from: the larger one on touch screens, the smaller
     * otherwise.
     */
    protected static final int SMALL_CELL_HEIGHT = 36;
    protected static final int LARGE_CELL_HEIGHT = 60;
    /**
     * Height passed to the separator placed above the list inside the panel's content area.
     */
    protected static final int TOP_SEPARATOR_HEIGHT = 8;
    protected FoundationListBox formList = null;
    protected boolean initialized = false;
    protected CollapsablePanel mainPanel = null;
    /**
     * Guards addPanels so that repeated runTask calls reuse one panel and one list instead of
     * adding new ones to this view.
     */
    protected boolean panelsAdded = false;
    /**
     * Replaced on each runTask; the selection listener and the activate and deactivate helpers all
     * read its current card.
     */
    protected WorkAreaView workAreaView = null;

    public StandardFormTaskNavigationView()
    {
        super();
        setLayoutStyle(0);
        setBorderStyle(0);
    }

    /**
     * Builds the collapsible panel, separator and list once and wires the list's selection to the
     * work area; later calls return at once.
     */
    protected void addPanels()
    {
        if(!panelsAdded)
        {
            String panelPack = "";

            if(getTask().getMessagePack() != null)
                panelPack = getTask().getMessagePack().getName();

            // The panel title falls back to the task name when the task has no short description;
            // the message pack name, which stays empty without a pack, is passed along with the
            // message ids.
            mainPanel = getController().createCollapsablePanel(getTask().getShortDescription()!=null?
                getTask().getShortDescription():getTask().getName(),
                getTask().getToolTip(), panelPack, getTask().getShortDescriptionMsgId(),
                getTask().getToolTipMsgId(), getController().getClassImage(
                FormTask.class, false), 5, false);

            mainPanel.getContentPanel().add(getController().createSeparator(TOP_SEPARATOR_HEIGHT, 1));

            formList = getController().createFoundationListBox();
            // The list takes the content panel's background so its rows match the panel around it.
            formList.setBackColor(mainPanel.getContentPanel().getBackColor());
            formList.setCellRenderer(new StandardListCellRenderer());
            mainPanel.getContentPanel().add(formList);
            formList.addCComponentEventListener(new CComponentEventListener()
            {
                public Object ccomponentEventFired(CComponentEvent compEvt)
                {
                    // Only selection changes matter; entries that are neither a TaskItemWrapper
                    // nor a HelpItem leave card null and change nothing.
                    if(compEvt.getEvent().equals("selectedIndexChanged"))
                    {
                        Object o = formList.getSelectedItem();
                        CardView card = null;
                        if(o instanceof TaskItemWrapper)
                        {
                            TaskItemWrapper tiw = (TaskItemWrapper)o;

                            card = tiw.getView();
                        }
                        else if(o instanceof HelpItem)
                        {
                            HelpItem hi = (HelpItem)o;

                            card = hi.getView();
                        }

                        if(card != null)
                        {
                            // Both helpers read the work area's current card, so deactivate must
                            // run before displayCard to reach the old form and activate after it
                            // to reach the new one.
                            deactivateFormOnHide();
                            workAreaView.displayCard(card.getName());
                            activateFormOnShow();
                        }
                    }

                    return null;
                }
            });
            this.add(mainPanel);

            panelsAdded = true;
        }
    }

    /**
     * Only sets the flag, and only once a controller is present; repeated calls do nothing.
     */
    public void initialize()
    {
        if(!initialized && getController() != null)
        {

            initialized = true;
        }
    }

    /**
     * Does nothing unless task, controller and layout are all set.
     */
    public void runTask()
    {
        if(getTask() != null && getController() != null && getLayout() != null)
        {
            final FoundationController controller = getController();
            FoundationLayout layout = getLayout();

            // Must run before the loop below, because addPanels creates formList. The entries of an
            // earlier run point at cards of its discarded work area.
            addPanels();
            formList.removeAll();

            // A new work area is made on every run; the layout removes the previous one when this
            // one is installed.
            workAreaView = controller.createFormTaskWorkArea(this);
            layout.setWorkAreaView(workAreaView);


            // Elements that are not TaskItem, and items without a form name, get no card and no
            // list entry.
            Vector items = task.getTaskItems();

            for(int i=0;i<items.size();i++)
            {
                if(items.get(i) instanceof TaskItem)
                {
                    TaskItem item = (TaskItem)items.get(i);
                    if(item.getFormName() != null)
                    {
                        Form form = controller.getFunctions().getForm(item.getFormName());
                        FormView view = (FormView)controller.createFormView();
                        view.setManagedForm(form);
                        workAreaView.add(view);
                        // Forwards the card's hidden and shown events to the viewHidden and
                        // viewShown hooks, which are empty here for subclasses to override.
                        view.addCComponentEventListener(new CComponentEventListener()
                        {
                            public Object ccomponentEventFired(CComponentEvent compEvt)
                            {
                                if(compEvt.getEvent().equals("hidden"))
                                    viewHidden();
                                else if(compEvt.getEvent().equals("shown"))
                                    viewShown();
                                return null;
                            }
                        });
                        TaskItemWrapper wrapper = new TaskItemWrapper(controller, view, item);
                        formList.addItem(wrapper);
                    }
                }
            }
            // The help entry always follows the form entries, so with two forms and a help
            // document the list holds three entries and help is the third.
            if(task.getHelpDocument() != null)
            {
                HelpView helpView = (HelpView)controller.createHelpView();
                workAreaView.add(helpView);
                helpView.setHelpDocument(task.getHelpDocument());
                HelpItem item = new HelpItem(controller, helpView);
                formList.addItem(item);
            }
            // For example a touch screen gives 60-pixel rows and any other screen 36-pixel rows.
            if(controller.isTouchScreen())
                formList.setFixedCellHeight(LARGE_CELL_HEIGHT);
            else
                formList.setFixedCellHeight(SMALL_CELL_HEIGHT);

            layout.setTaskNavigationView(this);
            // Selecting index 0 fires the selection listener, which displays the first card and
            // activates its form; an empty list leaves nothing shown.
            if(formList.getItemCount() > 0)
                formList.setSelectedIndex(0);

            layout.hidePanels(task.isHideTaskPanel(), task.isHideNavigator());
        }
    }

    /**
     * Reads workAreaView, so it relies on an earlier runTask; a form that throws while closing is
     * logged and the loop goes on to the next card.
     */
    public boolean stopTask()
    {
        Card[] cards = workAreaView.getCards();

        if(cards != null)
        {
            for(int i=0;i<cards.length;i++)
            {
                Card card = cards[i];
                if(card instanceof FormView)
                {
                    try
                    {
                        ((FormView)card).getEmbeddedForm().closeForm();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        if(getLayout() != null)
        {
            FoundationLayout layout = getLayout();

            // Passing null makes the layout put a placeholder back in the navigation slot and drop
            // the work area.
            layout.setTaskNavigationView(null);
            layout.setWorkAreaView(null);
        }

        return true;
    }

    /**
     * Hooks called from each form card's hidden and shown events; empty here.
     */
    protected void viewHidden(){}
    protected void viewShown(){}

    /**
     * Cards that are not FormView, such as the help card, are skipped; an exception from activate
     * is printed and not passed on.
     */
    private void activateFormOnShow()
    {
        Card currCard = workAreaView.getCurrentCard();

        if(currCard != null && currCard instanceof FormView)
        {
            Form form = ((FormView)currCard).getManagedForm();

            try
            {
                form.activate();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors activateFormOnShow for the card about to be left; exceptions from deactivate are
     * printed and swallowed.
     */
    private void deactivateFormOnHide()
    {
        Card currCard = workAreaView.getCurrentCard();

        if(currCard != null && currCard instanceof FormView)
        {
            Form form = ((FormView)currCard).getManagedForm();

            try
            {
                form.deactivate();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * List entry for the help card; it carries the card to display and a lazily loaded icon and
     * label.
     */
    class HelpItem implements IFoundationListBoxItem
    {
        protected FoundationController controller = null;
        protected ImageIcon image = null;
        protected boolean mouseOver = false;
        protected String text = null;
        protected CardView view = null;
        public HelpItem(FoundationController controller, CardView view)
        {
            super();
            this.controller = controller;
            this.view = view;
        }
        public ImageIcon getImage()
        {
            // Loaded on the first call and cached for later ones.
            if(image == null)
                image = controller.getFoundationImage("Help");
            return image;
        }
        /**
         * The tooltip is the same text as the label.
         */
        public String getTooltip()
        {
            return this.toString();
        }
        public CardView getView(){return this.view;}
        public boolean isBlank(){return false;}
        public boolean isMouseOver(){return mouseOver;}
        public void setMouseOver(boolean mouseOver){this.mouseOver = mouseOver;}
        /**
         * The label is looked up once and cached; later calls return the stored text.
         */
        public String toString()
        {
            if(text == null)
            {
                String grp = "Foundation";
                String key = "HELP";

                if(grp != null && key != null)
                {
                    // A NullPointerException during lookup is swallowed, so text stays null and
                    // the fixed label below is used.
                    try{text = controller.getFunctions().getMessage(grp, key);} catch(NullPointerException npe){}
                }

                // Fall back to a fixed label when no localized message is available
                if(text == null)
                    text = "Help";
            }
            return text;
        }
    }
}
