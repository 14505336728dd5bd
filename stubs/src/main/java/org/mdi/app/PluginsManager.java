/* Stand-in for MDIFramework: only the members that jDependency calls. jDependency loads no plugin. */
package org.mdi.app;

import org.mdi.gui.ProgressInterface;

/**
 * Loader of the plugins; there are none to load.
 */
public class PluginsManager
{
   /**
    * Show the progress of the plugins loading.
    *
    * @param progress the progress interface
    * @param value the progress once the plugins are loaded
    */
   public void setProgress(ProgressInterface progress, int value)
   {
      progress.setProgress(value, "Load Plugins");
   }
}
