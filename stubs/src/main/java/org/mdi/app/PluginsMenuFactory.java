/* Stand-in for MDIFramework: only the members that jDependency calls. jDependency loads no plugin, so none is ever set. */
package org.mdi.app;

import javax.swing.Action;

/**
 * The menus brought by the plugins.
 */
public interface PluginsMenuFactory
{
   /**
    * Get the action showing the loaded plugins.
    *
    * @return the action
    */
   public Action getAboutPluginsAction();
}
