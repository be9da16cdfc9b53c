// Stand-in of the host platform: the client window and the form script that starts the
// task-driven shell. It opens a window (with the host's menu and status bar) holding a Form run by
// a FormEnvironment, creates the controller chosen by the first argument with the stored task
// groups, sets the theme named by the optional second argument (a class of foundation.laf), and
// starts it.
//   java ... com.allevia.compatibility.launcher.ShellLauncher [standard|stdex] [Blue|Brown|Gray|Green]
package com.allevia.compatibility.launcher;

import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.Form;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class ShellLauncher {
    /** The controllers a form script can start, by the launcher's argument. */
    static final Map<String, String> CONTROLLERS = new LinkedHashMap<String, String>();
    static {
        CONTROLLERS.put("standard", "com.talvaria.af.foundation.standard.StandardController");
        CONTROLLERS.put("stdex", "com.talvaria.af.foundation.stdex.StdExController");
    }

    /**
     * The StdEx shell's object types without a built-in editor (the plant model's template
     * libraries, groups and templates, and named paths): the form script registers the stored form
     * "Plant Object Editor" (an EditorControl showing the object's editor) as their editor, and the
     * stored form "<kind> Support Editor" (the support editor with the tag-set validator as its
     * first user form) as the editor of each plant kind.
     */
    static final String[] STDEX_FORM_EDITED_TYPES = { "com.allevia.compatibility.client.NamedPath" };
    static final String[] PLANT_KINDS = { "Carrier", "Equipment", "ProductionLine", "WorkCenter", "StorageUnit", "StorageZone" };

    public static void main(String[] args) throws Exception {
        final String kind = args.length > 0 ? args[0] : "standard";
        final String theme = args.length > 1 ? args[1] : null;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    start(kind, theme).setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.exit(1);
                }
            }
        });
    }

    public static JFrame start(String kind) throws Exception {
        return start(kind, null);
    }

    /** Builds the window and starts the controller in it (on the event thread) with the named theme (null: the controller's own); the window is not shown yet. */
    public static JFrame start(String kind, String theme) throws Exception {
        String controllerClass = CONTROLLERS.get(kind);
        if (controllerClass == null) throw new IllegalArgumentException("Unknown shell " + kind + "; known: " + CONTROLLERS.keySet());

        JFrame frame = new JFrame("Client");
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.setSize(1200, 800);
        JMenuBar menu = new JMenuBar();
        menu.add(new JMenu("File"));
        frame.setJMenuBar(menu);
        JLabel statusBar = new JLabel(" ");

        FormEnvironment environment = new FormEnvironment(frame);
        environment.setStatusBar(statusBar);
        Form form = new Form();
        form.setName("shell");
        form.setEnvironment(environment);
        environment.setForm(form);
        frame.getContentPane().add(form.getJComponent(), BorderLayout.CENTER);
        frame.getContentPane().add(statusBar, BorderLayout.SOUTH);
        form.start(false);
        form.initForm();

        List<TaskGroup> groups = ServerImpl.getDefaultServer().manager(TaskGroup.class).getObjects();
        Object controller = Class.forName(controllerClass).getConstructor(Form.class, TaskGroup[].class)
                .newInstance(form, groups.toArray(new TaskGroup[groups.size()]));
        if ("stdex".equals(kind)) {
            java.lang.reflect.Method registerEditor = controller.getClass().getMethod("registerEditor", Class.class, String.class);
            List<String> types = new java.util.ArrayList<String>(java.util.Arrays.asList(STDEX_FORM_EDITED_TYPES));
            for (String k : PLANT_KINDS) {
                for (String level : new String[] { "TemplateLibrary", "TemplateGroup", "Template" }) types.add("com.talvaria.af.foundation.object." + k + level);
            }
            for (String type : types) registerEditor.invoke(controller, Class.forName(type), "Plant Object Editor");
            for (String k : PLANT_KINDS) registerEditor.invoke(controller, Class.forName("com.allevia.compatibility.client." + k), k + " Support Editor");
        }
        // The foundation's default task group (its editor task edits the task types themselves) is shown too.
        TaskGroup foundationGroup = (TaskGroup) controller.getClass().getMethod("createFoundationTaskGroup").invoke(controller);
        if (foundationGroup != null && !groups.contains(foundationGroup)) {
            groups.add(foundationGroup);
            controller.getClass().getMethod("setTaskGroups", TaskGroup[].class).invoke(controller, (Object) groups.toArray(new TaskGroup[groups.size()]));
        }
        if (theme != null) controller.getClass().getMethod("setTheme", Class.forName("com.talvaria.af.foundation.laf.Theme"))
                .invoke(controller, Class.forName("com.talvaria.af.foundation.laf." + theme + "Theme").getConstructor().newInstance());
        controller.getClass().getMethod("start").invoke(controller);
        form.activate();
        return frame;
    }
}
