/*
 * Mirrors a dom4j element as a tree node whose label lists the element name, its attributes and
 * its trimmed text. Child nodes are not built in the constructor but in a task queued on the Swing
 * event thread. Each child's constructor queues its own task, so deeper levels are filled in over
 * later event-queue runs.
 */
package com.talvaria.af.common;

import com.allevia.compatibility.ui.TreeNode;

import java.util.List;

import javax.swing.SwingUtilities;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * XmlTreeNode.java xml tree node holder
 * 
 */
public class XmlTreeNode extends TreeNode
{

    private Element dom4jElement;

    /**
     * Constructs a new <code>XmlTreeNode</code> instance.
     */
    public XmlTreeNode(org.dom4j.Element dom4jElement)
    {
        this.dom4jElement = dom4jElement;

        // lazy load child nodes
        SwingUtilities.invokeLater(new Runnable()
            {

                public void run()
                {
                    addChildNodes();

                }
            });

    }

    public String getText()
    {
        StringBuffer buffer = new StringBuffer(dom4jElement.getName());

        if (dom4jElement.attributeCount() > 0)
        {
            List list = dom4jElement.attributes();

            for (int ii = 0; ii < list.size(); ii++)
            {
                Attribute attrib = (Attribute) list.get(ii);

                buffer.append(" " + attrib.asXML());
            }
        }
        // For <tag id="5"> abc </tag> the label is tag id="5" abc; an element without text still
        // ends with a trailing space.
        buffer.append(" " + dom4jElement.getTextTrim());
        return buffer.toString();
    }

    /**
     * Method addChildNodes.
     * 
     * recursively adds child nodes
     */
    private void addChildNodes()
    {
        List children = dom4jElement.elements();

        // Leaf elements never call setNodes.
        if (children.size() > 0)
        {
            XmlTreeNode[] CopyNodes = new XmlTreeNode[children.size()];

            for (int ii = 0; ii < children.size(); ii++)
            {
                Element element = (Element) children.get(ii);

                CopyNodes[ii] = new XmlTreeNode(element);
            }

            super.setNodes(CopyNodes);
        }
    }
}
