/*
 * Builds a panel that browses live data paths as a lazily filled tree, with a toolbar for logging
 * in and for exporting credentials to a shared XML file. A placeholder root titled LiveData is
 * shown first. Clicking it, or logging in, queues initializeTreeView on the Swing event thread,
 * which resolves the start path through the static server wrapper and installs a new root. It then
 * switches the panel to its connected or error layout. Nodes are TreeNodeAdapter instances that
 * fetch their sub keys through init when clicked, and dragging a node copies its path text.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.buildtime.LDServerWrapper;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.Constants;
import com.talvaria.af.common.Helper;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;
import com.talvaria.af.foundationserver.Base64Decoder;
import com.talvaria.af.foundationserver.Base64Encoder;
import com.talvaria.livedata.FTLDPath;
import com.talvaria.livedata.FTSecurityContext;

import java.awt.Color;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class EditorLDView implements CComponentEventListener, DragGestureListener,
 DragSourceListener,IFOEditorsCommonViewMessages,
		IFOEditorsCommonViewMessagesDefault
{
	/**
	 * Static, so credentials set by doLogIn in one view apply to every view and to every later
	 * tree load.
	 */
	private static LDServerWrapper ldServerWrapper = new LDServerWrapper();
	private TreeView treeView = new TreeView();
	private Panel treePane = new Panel();
	private FlatButton credentialsBt = new FlatButton();
	private FlatButton loginBt = new FlatButton();
	private Edit errorMsgTf = new Edit();
	private Panel toolBarErrorPn = new Panel();
	private Panel toolBarPn = new Panel();
	private TreeNodeAdapter root = null;
	/**
	 * EditorLDView constructor.
	 */
	public EditorLDView()
	{
		super();
		initialize();
	}
	public void dragGestureRecognized(DragGestureEvent dge)
	{
		// Only a node under the drag origin that has a non-null user object starts a drag; the
		// LiveData placeholder has none, so it cannot be dragged.
		TreePath treePath = treeView.getJTree().getPathForLocation(dge.getDragOrigin().x,dge.getDragOrigin().y);
		Object comp = null;

		if(treePath != null)
			comp = treePath.getLastPathComponent();

		Object node = null;

		if(comp instanceof TreeNodeAdapter)
			node = ((TreeNodeAdapter)comp).getUserObject();

		// The transferred text is the user object's own toString, the full path, not the shortened
		// label that TreeNodeAdapter.toString shows in the tree.
		StringSelection transferable = node != null ? new StringSelection(node.toString()) : null;

		if (transferable != null)
			dge.startDrag(DragSource.DefaultCopyDrop, transferable, this);
	}
	public void dragDropEnd(java.awt.dnd.DragSourceDropEvent dsde)
	{
		// Description: Called when the drag operation has terminated
        // at the drop site or is cancelled.
	}
	public void dragEnter(java.awt.dnd.DragSourceDragEvent dsde)
	{
		// Description: Called as the Drag cursor hits the operable drop site
	}
	public void dragExit(java.awt.dnd.DragSourceEvent dse)
	{
		// Description: Called as the Drag cursor exits the operable drop site
	}
	public void dragOver(java.awt.dnd.DragSourceDragEvent dsde)
	{
 		// Description: Called as the Drag cursor progresses over the operable drop site
	}
	public void dropActionChanged(java.awt.dnd.DragSourceDragEvent dsde)
	{
		// Description: the drag operation has changed
	}
	public Panel getEditorLDViewPanel()
	{
		return treePane;
	}
	public String getBaseName()
	{
		return "editorLDViewPanel";
	}
	public void populateLDTree()
	{
		// Deferred to the event thread because initializeTreeView replaces the tree model and
		// toggles panel visibility.
		SwingUtilities.invokeLater(initializeTreeView);
	}
	private void doConnected()
	{
		// Connected layout: the tree is visible, the error panel is hidden, and the login button
		// gets the no-error icon and a tooltip offering a different user.
		toolBarPn.setVisible(true);
		toolBarErrorPn.setVisible(false);
		treeView.setVisible(true);
		loginBt.setMessages(UIUtilities.getMessagesHolder(loginBt, "FS_ACTIVITY_MESSAGES"));
		loginBt.setImageHolder(UIUtilities.getImage(EditorLDView.class, "images/noerror.gif"));
		loginBt.setToolTipId(UIUtilities.getMessageIdHolder(loginBt, "FS_LDAREA_DIFFERENT_USER_TT"));
		loginBt.setToolTipText("Login in as a Different User to Factory Talk Directory");
	}
	private void doNotConnected()
	{
		toolBarPn.setVisible(true);
		// Error layout: the tree is hidden, the message panel is shown, and the login button gets
		// the error icon.
		treeView.setVisible(false);
		errorMsgTf.setMessages(UIUtilities.getMessagesHolder(loginBt, "FS_ACTIVITY_MESSAGES"));
		errorMsgTf.setTextId(UIUtilities.getMessageIdHolder(errorMsgTf, "FS_LDAREA_COULD_NOT_LOGIN_TT"));
		errorMsgTf.setText("Could Not Log In. Check If You Entered a Correct Name and Password.");
		toolBarErrorPn.setVisible(true);
		loginBt.setMessages(UIUtilities.getMessagesHolder(loginBt, "FS_ACTIVITY_MESSAGES"));
		loginBt.setImageHolder(UIUtilities.getImage(EditorLDView.class, "images/error.gif"));
		loginBt.setToolTipId(UIUtilities.getMessageIdHolder(loginBt, "FS_LDAREA_NOT_CONNECTED_TT"));
		loginBt.setToolTipText("Not Connected to Factory Talk Directory");
	}
	private void initialize()
	{
		treePane.setName("treePane");
		treePane.setActivityName("treePane");
		treePane.setBorderStyle(0);
		treePane.setDock(5);
		treePane.setVgap(24);
		treePane.setLocation(0,10);
		toolBarPn.setName("toolBarPn");
		toolBarPn.setActivityName("toolBarPn");
		toolBarPn.setBorderStyle(0);
		toolBarPn.setLayoutStyle(3);
		toolBarPn.setPreferredSize(new java.awt.Dimension(200,38));
		toolBarPn.setDock(1);
		loginBt.setName("loginBt");
		loginBt.setActivityName("loginBt");
		loginBt.setDock(3);
		loginBt.setText("Log In");
		loginBt.setImageAlign(17);
		loginBt.setTextAlign(20);
		loginBt.setImageHolder(UIUtilities.getImage(EditorLDView.class,"images/error.gif"));
		loginBt.setIconTextGap(5);
		loginBt.setEnabled(true);
		loginBt.addCComponentEventListener(new CComponentEventListener() {
			/**
			 * Notification that the login button has been pressed.
			 */
			public Object ccomponentEventFired(CComponentEvent event) {
				if ("click".equals(event.getEvent()))
					doLogIn();
				return null;

			}
		});
		loginBt.setPreferredSize(new java.awt.Dimension(70,28));
		credentialsBt.setName("credentialsBt");
		credentialsBt.setActivityName("credentialsBt");
		credentialsBt.setMessages(UIUtilities.getMessagesHolder(loginBt, "FS_ACTIVITY_MESSAGES"));
		credentialsBt.setToolTipId(UIUtilities.getMessageIdHolder(credentialsBt, "FS_LDAREA_EXPORT_CREDENTIALS_TT"));
		credentialsBt.setToolTipText("Export User's Credentials to Be Used in LD Area's Context.");
		credentialsBt.setDock(3);
		credentialsBt.setImageHolder(UIUtilities.getImage(EditorLDView.class,"images/operation.gif"));
		credentialsBt.setEnabled(true);
		credentialsBt.setLeft(100);
		credentialsBt.addCComponentEventListener(new CComponentEventListener() {
			/**
			 * Notification that the credentials button has been pressed.
			 */
			public Object ccomponentEventFired(CComponentEvent event) {
				if ("click".equals(event.getEvent()))
					saveLiveDataCredential();
				return null;

			}
		});
		credentialsBt.setPreferredSize(new java.awt.Dimension(28,28));
		// The toolbar and the error panel stay hidden until initializeTreeView ends in doConnected
		// or doNotConnected.
		toolBarPn.setVisible(false);
		toolBarPn.add(loginBt);
		toolBarPn.add(credentialsBt);
		toolBarErrorPn.setName("toolBarErrorPn");
		toolBarErrorPn.setActivityName("toolBarErrorPn");
		toolBarErrorPn.setBorderStyle(0);
		toolBarErrorPn.setLayoutStyle(3);
		toolBarErrorPn.setPreferredSize(new java.awt.Dimension(200,110));
		toolBarErrorPn.setDock(1);
		errorMsgTf.setActivityName("errorMsgLabel");
		errorMsgTf.setName("errorMsgLabel");
		errorMsgTf.setDock(3);
		errorMsgTf.setMessages(UIUtilities.getMessagesHolder(errorMsgTf, "FS_ACTIVITY_MESSAGES"));
		errorMsgTf.setTextAlign(17);
		errorMsgTf.setBorderStyle(0);
		errorMsgTf.setWordWrap(true);
		errorMsgTf.setMultiline(true);
		errorMsgTf.setReadOnly(true);
		errorMsgTf.setPreferredSize(new java.awt.Dimension(200,100));
		toolBarErrorPn.setVisible(false);
		toolBarErrorPn.add(errorMsgTf);
		
		treeView.setName("treeView");
		treeView.setActivityName("treeView");
		
		treeView.setMessages(UIUtilities.getMessagesHolder(treeView, "FS_ACTIVITY_MESSAGES"));
		treeView.setToolTipId(UIUtilities.getMessageIdHolder(treeView, "FS_EDITOR_TT_LDAREA_BROWSER"));
		treeView.setToolTipText("Live Data Area Browser");
		treeView.setBackColor(Color.WHITE);
		treeView.setBorderStyle(0);
		treeView.setDock(5);
			treeView.getJTree().getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
		treeView.getJTree().setShowsRootHandles(true);
		// Placeholder root with a title and no user object; ccomponentEventFired recognises it by
		// the LiveData title and starts the connection.
		treeView.getJTree().setModel(new javax.swing.tree.DefaultTreeModel(new TreeNodeAdapter("LiveData")));	
		treeView.getJTree().setRootVisible(true);
		treeView.setScrollable(true);
		
		UIUtilities.initTreeLaF(treeView);
		// Tree clicks are handled by this view in ccomponentEventFired.
		treeView.addCComponentEventListener(this);
		// Drag gestures on the tree reach dragGestureRecognized, which starts the drag with the
		// copy cursor.
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this.treeView.getJTree(),DnDConstants.ACTION_COPY_OR_MOVE, this);
		
		// Children are added in this order: toolbar, error panel, then tree.
		treePane.add(toolBarPn);
		treePane.add(toolBarErrorPn);
		treePane.add(treeView);
		
	}
	private void doLogIn()
	{
		JTextField userTf = new JTextField();
		JPasswordField passwordTf = new JPasswordField();
		Object message[] = new Object[4]; 
		message[0] = new JLabel("User Name"); 
		message[1] = userTf; 
		message[2] = new JLabel("Password"); 
		message[3] = passwordTf; 
	    int option = JOptionPane.showConfirmDialog(null, message, 	UIUtilities.getMessage(loginBt, "FS_LDAREA_LOGIN_FT","Log Into FT Directory", (Object[]) null), JOptionPane.OK_CANCEL_OPTION);
	    // Cancel leaves the wrapper's credentials unchanged; OK stores them and reloads the tree,
	    // and a failed connection then shows the error layout.
	    if (option == JOptionPane.OK_OPTION) {
			char [] passwordArr = passwordTf.getPassword();
			ldServerWrapper.setUserNameAndPassword(userTf.getText(),new String(passwordArr));
			populateLDTree();
	    }
	}
	private void saveLiveDataCredential()
	{
		JTextField userTf = new JTextField();
		JPasswordField passwordTf = new JPasswordField();
		JPasswordField passwordTf1 = new JPasswordField();
		Object message[] = new Object[6]; 
		message[0] = new JLabel("User Name"); 
		message[1] = userTf; 
		message[2] = new JLabel("Password"); 
		message[3] = passwordTf; 
		message[4] = new JLabel("Confirm Password"); 
		message[5] = passwordTf1; 
	    int option = JOptionPane.showConfirmDialog(null, message,UIUtilities.getMessage(credentialsBt, "FS_LDAREA_CREATE_FT_CREDENTIALS","Generate FT Credential File", (Object[]) null), JOptionPane.OK_CANCEL_OPTION);
    	boolean save = false;
    	if (option == JOptionPane.OK_OPTION) {
			String domainName = userTf.getText();
			String password = new String(passwordTf.getPassword());
			String password1 = new String(passwordTf1.getPassword());
			save = true;
    		// Checks run in order: a blank name is rejected first, then both password fields must
    		// be non-blank, then their trimmed values must match. Each failure shows a message and
    		// leaves save false, while the untrimmed first field is the one compared and stored.
    		if(domainName==null || domainName.trim().length()==0) {
    			save = false;
    			 		    			JOptionPane.showMessageDialog(null, 
    			    			UIUtilities.getMessage(credentialsBt, "FS_LDAREA_INVALID_NAME","Invalid User Name", (Object[]) null),
    			    			UIUtilities.getMessage(credentialsBt, "FS_LDAREA_ENTER_NAME","Enter a Valid User Name", (Object[]) null),
    			    			JOptionPane.ERROR_MESSAGE);
    		} else {
				if(password!=null && password.trim().length()!=0 &&
					password1!=null && password1.trim().length()!=0) {
					if(!password.trim().equals(password1.trim())) {
		    			save = false;
		    			JOptionPane.showMessageDialog(null, 
		    			UIUtilities.getMessage(credentialsBt, "FS_LDAREA_INVALID_PWD_SAMESTRING","Invalid Password - Both strings  must be the same", (Object[]) null),
		    			UIUtilities.getMessage(credentialsBt, "FS_LDAREA_ENTER_PWD","Enter Valid Password", (Object[]) null),
		    			JOptionPane.ERROR_MESSAGE);	
					}
				
				} else {
					save = false;
					JOptionPane.showMessageDialog(null, 
							UIUtilities.getMessage(credentialsBt, "FS_LDAREA_INVALID_PWD","Invalid Password - Both strings must not null", (Object[]) null),
							UIUtilities.getMessage(credentialsBt, "FS_LDAREA_ENTER_PWD","Enter Valid Password", (Object[]) null),
							JOptionPane.ERROR_MESSAGE);
				}
    		}
    		if(save) {
				try {
					// A missing file is created empty and then always written.
					File cfgFile = new File(Constants.SHARED_FOUNDATION_SERVER_XML);
					if(!cfgFile.exists()) {
						save = true;
						cfgFile.createNewFile();
					} else {
						try {
							// An existing file is rewritten only when the name or the decoded
							// password differs from what it holds; any read failure, such as a
							// missing element, forces a rewrite.
							org.w3c.dom.Document doc = Helper.loadW3CDoc(cfgFile.getAbsolutePath());
							org.w3c.dom.Element config = doc.getDocumentElement();
							String userName = config.getElementsByTagName("liveDataUserName").item(0).getFirstChild().getTextContent();
							String storedPassword = Base64Decoder.decode(config.getElementsByTagName("liveDataPassword").item(0).getFirstChild().getTextContent());
							save = !domainName.equals(userName) || !password.equals(storedPassword);
							doc = null;
						} catch(Exception e) {
							save = true;
							EventLog.writeError(e.getMessage());
						}
					}
					if(save) {
						String matchCode = Base64Encoder.encode(password);
						// escape the user name so it cannot break the XML markup
						String escapedName = domainName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
						StringBuffer sb = new StringBuffer();
						sb.append("<foundationServerConfiguration>");
						sb.append("<liveDataUserName>"+escapedName+"</liveDataUserName>");
						// The password is stored Base64-encoded, matching the Base64Decoder call
						// in the existing-file branch above.
						sb.append("<liveDataPassword>"+matchCode+"</liveDataPassword>");
						sb.append("</foundationServerConfiguration>");
					    
					    // FileWriter replaces the whole file content with this single document.
					    BufferedWriter bw = new BufferedWriter(new FileWriter(cfgFile));
					    bw.write(sb.toString());
					    bw.close();
					}
					
					// The success message appears whenever no exception occurred, including when
					// the file already matched and was not rewritten.
					String message1 = new String();
 		    			JOptionPane.showMessageDialog(null, 
 			    			UIUtilities.getMessage(credentialsBt, "FS_LDAREA_SUCCESSFUL_CREDENTIALS","Your Credentials Have Been Successfully Exported", (Object[]) null),
 			    			UIUtilities.getMessage(credentialsBt, "FS_LDAREA_LDAREA_CREDENTIALS","LDArea Credentials", (Object[]) null),
 			    			JOptionPane.INFORMATION_MESSAGE);
				} catch(Exception e) { 
					// Any failure to create, read or write the file is logged, and its message is
					// shown in an error dialog.
					EventLog.writeError(e.getMessage()); 
		    			JOptionPane.showMessageDialog(null, 
			    			e.getMessage(),
		    				UIUtilities.getMessage(credentialsBt, "FS_LDAREA_LDAREA_CREDENTIALS","LDArea Credentials", (Object[]) null),
			    			JOptionPane.ERROR_MESSAGE);
				}	
    		}
		}	
	}
	
	/**
	 * Returns the name and password as stored in the file, the password still encoded; the entries
	 * stay null when the file is missing, and a read failure leaves any entry not yet read as
	 * null.
	 */
	private String[] retreiveLiveDataCredential()
	{
		String[] result = new String[2];
		try {
			File cfgFile = new File(Constants.SHARED_FOUNDATION_SERVER_XML);
			if(cfgFile.exists()) {
				org.w3c.dom.Document doc = Helper.loadW3CDoc(cfgFile.getAbsolutePath());
				org.w3c.dom.Element config = doc.getDocumentElement();
				result[0] = config.getElementsByTagName("liveDataUserName").item(0).getFirstChild().getTextContent();
				result[1] = config.getElementsByTagName("liveDataPassword").item(0).getFirstChild().getTextContent();
				doc = null;
			}
		} catch(Exception e) {
			EventLog.logException(e, this, "retreiveLiveDataCredential()"); }

		return result;
	}

	public Object ccomponentEventFired(CComponentEvent event)
	{
		// Only clicks on this view's tree count; the placeholder titled LiveData triggers a
		// connection, and any other selected node loads its children.
		if(("doubleClick".equals(event.getEvent()) || "click".equals(event.getEvent())) && 
				treeView.equals(event.getSource())) {
			TreeNodeAdapter treeNode = (TreeNodeAdapter)treeView.getSelectedNode();
			if(treeNode != null) {
				if(treeNode.getTitle()!=null && treeNode.getTitle().equals("LiveData"))
					populateLDTree();
				else
					treeNode.init();
			}
		}
		return null;
	}
	
	Runnable initializeTreeView = new Runnable() {		
		public void run() {
			// Browsing always starts from this fixed path, resolved through FTLDPath.getFromPath
			// with the wrapper's security context.
			String path = "RNA://";
			try {
				FTSecurityContext context = ldServerWrapper.getFTSecurityContext();
				FTLDPath ldPath = null;
				if(path != null)
					ldPath = FTLDPath.getFromPath(context, path);
				else //root
					ldPath = FTLDPath.getRoot(context);
				TreeNodeAdapter rootNode = new TreeNodeAdapter(ldPath);
				// The title is what toString shows when the path text has nothing after its last
				// slash.
				rootNode.setTitle(ldPath.toString());
				treeView.getJTree().setModel(new javax.swing.tree.DefaultTreeModel(rootNode));
				// doConnected runs before the root's children load, so the tree is visible while
				// init fetches them; an exception while getting the context or the path shows the
				// error layout instead.
				doConnected();
				rootNode.init();
			} catch(Exception e) {
				doNotConnected();
			}
		}
	};
	
	/**
	 * Tree node whose user object is either null, for the placeholder, or a live data path whose
	 * sub keys become child nodes.
	 */
	class TreeNodeAdapter extends TreeNode 
	{
		/**
		 * Display text for nodes without a path, and the value the placeholder check compares
		 * against LiveData.
		 */
		String title = null;
		/**
		 * Constructor a new instance for the given object as user object.
		 *
		 * @param userObject an <code>Object</code> value
		 */
		TreeNodeAdapter(Object userObject) {
			super(userObject);
		}
		/**
		 * Constructor a new instance with the given title and no user object.
		 *
		 * @param title the title of node
		 */
		TreeNodeAdapter(String title) {
			super(null);
			this.title = title;
		}
		/**
		 * Getter title property
		 *
		 * @return the title of node
		 */
		public String getTitle() {
			return title;
		}
		/**
		 * Setter title property
		 *
		 * @param title new title
		 */
		public void setTitle(String title) {
			this.title = title;
		}
		/**
		 * Read up the child nodes from the sub keys of the live data path
		 */
		private void init() {
			// Loads only while the node has no children, so repeated clicks add no duplicates; a
			// path with no sub keys is queried again on each call.
			if(! this.children().hasMoreElements()) {
				// The wait cursor is set on the outer view's panel; errors from the sub keys are
				// dispatched rather than thrown, so the cursor reset below still runs.
				EditorLDView.this.treePane.getJComponent().setCursor(com.allevia.compatibility.ui.Cursor.WAIT);
				FTLDPath obj = (FTLDPath)getUserObject();
				if(obj != null) {
					try {
						Iterator iterator = obj.getSubKeys();
						while(iterator.hasNext())
							this.add(new TreeNodeAdapter(iterator.next()));
					}
					catch(Throwable e) {
						EventLog.dispatchException(e, this, e.getMessage()); }
				}
				EditorLDView.this.treePane.getJComponent().setCursor(com.allevia.compatibility.ui.Cursor.DEFAULT);
			}
		}
		/*
	     * Returns the number of children <code>TreeNode</code>s the receiver
	     * contains.
	     *
	     * @return the number of children the receiver contains
	     */
		public int getChildCount() {
			// init runs here only if children() yields null; otherwise the count reflects the
			// children already loaded.
			if(this.children() == null)
				this.init();
			return super.getChildCount();
			}
		/**
		 * Returns the child <code>TreeNode</code> at index
		 * <code>childIndex</code>.
		 *
		 * @param childIndex an <code>int</code> value
		 * @return a <code>TreeNode</code> value
		 */
		public TreeNode getChildAt(int childIndex) {
			if(this.children() == null)
				this.init();
			return (TreeNode)super.getChildAt(childIndex);
		}
		/**
		 * Returns true if the receiver is a leaf.
		 *
		 * @return a <code>boolean</code> value
		 */
		public boolean isLeaf() {
			// A node without a child collection is not reported as a leaf, so the tree still
			// offers to expand it.
			if(this.children() == null)
				return false;
			return super.isLeaf();
		}
		/**
		 * Returns the last path segment of the node's live data path,
		 * or the title of the node otherwise.
		 *
		 * @return the display text of the node
		 */
		public String toString() {
			Object obj = getUserObject();
			if(obj instanceof FTLDPath) {
				String s = obj.toString();
				if(s != null) {
					// Example: the text a/b/c gives i = 4 and the label c; text ending in a slash,
					// or with no slash (i = 0), falls back to the title.
					int i = s.lastIndexOf("/") + 1;
					if(0 < i && i < s.length())
						return s.substring(i);
				}
			}
			return title;
			}
	};
}
