/* Stand-in for MDIUtilities: only the members that jDependency calls. The preferences are
 * java.util.prefs user preferences. */
package org.mdiutil.prefs;

import java.io.File;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Factory of the preferences of an application.
 */
public class NetworkPreferencesFactory
{
   private final Preferences root;

   private NetworkPreferencesFactory(Preferences root)
   {
      this.root = root;
   }

   /**
    * Create the factory of an application's preferences, read from their store.
    *
    * @param dir the preferences directory; java.util.prefs chooses its own
    * @param networkPath the shared preferences path, null for none
    * @param user the user, null for the current one
    * @param name the application name
    * @return the factory
    * @throws BackingStoreException if the store can't be read
    */
   public static NetworkPreferencesFactory newFactory(File dir, String networkPath, String user, String name)
         throws BackingStoreException
   {
      Preferences root = Preferences.userRoot().node(name);
      root.sync();
      return new NetworkPreferencesFactory(root);
   }

   /**
    * Get the root of the application's preferences.
    *
    * @return the preferences
    */
   public Preferences userRoot()
   {
      return root;
   }
}
