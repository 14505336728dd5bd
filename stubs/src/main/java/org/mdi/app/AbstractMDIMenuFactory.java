/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.app;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.mdi.gui.ProgressInterface;

/**
 * Maker of the menus and tool bars of an application.
 */
public abstract class AbstractMDIMenuFactory
{
   /** the application, set by {@link AbstractMDIApplication#preparePanels} */
   protected AbstractMDIApplication appli = null;
   /** the progress of the application start */
   protected ProgressInterface progress = null;
   /** the action ending the application */
   protected Action exitAction = null;
   /** the menus of the plugins; null while there are no plugins */
   protected PluginsMenuFactory fac = null;
   /** the menu bar, set by {@link AbstractMDIApplication#preparePanels} */
   protected JMenuBar Mbar = null;

   private final JPanel toolBarPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

   /**
    * Create the menus and tool bars.
    */
   protected abstract void initMenus();

   /**
    * Register the menus of the plugins; there are none.
    */
   protected void registerMenus()
   {
   }

   /**
    * Get the panel holding the tool bars.
    *
    * @return the panel
    */
   public JPanel getToolBarPanel()
   {
      return toolBarPanel;
   }
}
