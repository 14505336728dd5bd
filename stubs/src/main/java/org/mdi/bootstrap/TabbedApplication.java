/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.bootstrap;

import javax.swing.JComponent;

import org.mdi.app.FileProperties;
import org.mdiutil.swing.HTMLLogger;

/**
 * An application showing its elements in tabs, with a message area.
 */
public interface TabbedApplication extends GUIApplication
{
   /**
    * Get the properties of the selected tab.
    *
    * @return the properties, or null if no tab is open
    */
   public FileProperties getSelectedProperties();

   /**
    * Replace the content of a tab, keeping its properties.
    *
    * @param name the tab name
    * @param comp the new content
    */
   public void setComponenAt(String name, JComponent comp);

   /**
    * Get the message area.
    *
    * @return the message area
    */
   public HTMLLogger getMessageArea();
}
