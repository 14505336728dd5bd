/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.app;

import java.io.File;

/**
 * Configuration of the launcher.
 */
public class LauncherConf
{
   private static final LauncherConf conf = new LauncherConf();

   private LauncherConf()
   {
   }

   /**
    * Get the unique instance.
    *
    * @return the instance
    */
   public static LauncherConf getInstance()
   {
      return conf;
   }

   /**
    * Get the user home directory.
    *
    * @return the user.home directory
    */
   public File getUserHome()
   {
      return new File(System.getProperty("user.home"));
   }
}
