/*
 * Picks a Swing icon for a node in a foundation object view, given either a domain object or a
 * string key that names a folder or entry. The type of the argument chooses the source. Foundation
 * wrappers use the default image of their keyed object's class, or an image looked up for their
 * own class. Functions get a phase or function picture by their container's method type. Known
 * string keys map to default or folder images of compatibility classes, or to pictures stored
 * beside FunctionGridHolder, and anything else goes to IconFactory.getIconForObject. The class
 * keeps no state, so calls can come in any order.
 */
package com.talvaria.af.foundationclient;

import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.client.Connection;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.Hierarchy;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.UDADefinition;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.controls.FunctionGridHolder;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.WorkCenterTemplateLibrary;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;

import javax.swing.ImageIcon;

public class IconUtility implements IFOEditorsCommonViewMessages {
    public static ImageIcon getIcon(Object obj) {
        ImageIcon icon = null;
        if (obj instanceof AbstractFoundationObject) {
            // Support wrappers stand for a keyed object, so their icon is the default image of
            // that keyed object's class; a wrapper whose keyed object is null leaves the result
            // null.
            if (obj instanceof AbstractSupport) {
                Keyed keyed = ((AbstractFoundationObject) obj).getKeyedObject();
                if (keyed != null) {
                    icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(keyed.getClass());
                }
            } else {
                // Other foundation objects get an image looked up for their own runtime class.
                icon = UIUtilities.getImage(obj.getClass(), false);
            }
        } else if (obj instanceof LDTagSetDefinition) {
            icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(LDTagSetDefinition.class);
        } else if (obj instanceof FoundationFunction) {
            FoundationFunction ff = (FoundationFunction) obj;
            ImageHolder ih = null;
            // The comparison is exact and case sensitive, so only the method type Phases gets the
            // phase picture; any other value, null included, gets the function picture.
            if ("Phases"
                    .equals(ff.getContainerObject().getMethodType())) {
                ih = UIUtilities.getImage(FunctionGridHolder.class, "images/phases.png");
            } else {
                ih = UIUtilities.getImage(FunctionGridHolder.class, "images/functions.png");
            }
            // A picture that cannot be found leaves the result null.
            if (ih != null) {
                icon = ih.getImageIcon();
            }
        } else if (obj instanceof String) {
            // String keys are matched exactly, and a key not listed here leaves the result null.
            if ("WORKINSTRUCTIONS".equals((String) obj)) {
                icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(WorkInstruction.class);
            } else if ("CONNECTABLES".equals((String) obj)) {
                icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(Connection.class);
            } else if ("TAG_SET_DEFS".equals((String) obj)
                    || "TAG_SETS".equals((String) obj)) {
                // Both tag set keys share the folder image, while the single tag set entries below
                // use the plain default image of the same class.
                icon = (javax.swing.ImageIcon) IconFactory.getFolderImage(LDTagSetDefinition.class);
            } else if ("READ_WRITE_TAGSET_DEF".equals((String) obj)
                    || "EVENT_TAGSET_DEF".equals((String) obj)
                    || "PP_NAME".equals((String) obj)
                    || "RP_NAME".equals((String) obj)
                    || "MP_NAME".equals((String) obj)) {
                icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(LDTagSetDefinition.class);
            } else if ("UDAS".equals((String) obj)) {
                icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(UDADefinition.class);
            } else if ("PARAMETERS".equals((String) obj)) {
                icon = UIUtilities.getImage(FunctionGridHolder.class, "images/parameters.png").getImageIcon();
            } else if ("CHILDREN".equals((String) obj)) {
                icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(Hierarchy.class);
            } else if ("DATACOLLECTIONS".equals((String) obj)) {
                icon = (javax.swing.ImageIcon) IconFactory.getDefaultImage(DataCollectionSet.class);
            } else if ("PHASES".equals((String) obj)) {
                icon = UIUtilities.getImage(FunctionGridHolder.class, "images/phasesFolder.png").getImageIcon();
            } else if ("FUNCTIONS".equals((String) obj)) {
                icon = UIUtilities.getImage(FunctionGridHolder.class, "images/functionsFolder.png").getImageIcon();
            }
        } else {
            // Any other object, null included because it fails every instanceof test, goes to the
            // factory's generic lookup.
            icon = (javax.swing.ImageIcon) IconFactory.getIconForObject(obj);
        }
        return icon;
    }

    /**
     * Maps only the work center template library class to an image path; every other class gives
     * null.
     */
    private static String getImageLocation(Class clazz) {
        if (WorkCenterTemplateLibrary.class.equals(clazz))
            return "classImages/workcenter_template_library.gif";
        return null;
    }

}
