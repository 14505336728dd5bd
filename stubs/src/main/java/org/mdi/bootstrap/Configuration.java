/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.bootstrap;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * Configuration of an application, read at start and saved at exit.
 */
public interface Configuration
{
   /**
    * Read the configuration.
    *
    * @param pref the preferences
    * @param file the configuration directory
    */
   public void getConfiguration(Preferences pref, File file);

   /**
    * Save the configuration.
    *
    * @param pref the preferences
    * @param file the configuration directory
    */
   public void putConfiguration(Preferences pref, File file);
}
