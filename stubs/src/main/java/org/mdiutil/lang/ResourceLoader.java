/* Stand-in for MDIUtilities: only the members that jDependency calls. */
package org.mdiutil.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.PropertyResourceBundle;

/**
 * Reads resources from the class path, under a path.
 */
public class ResourceLoader
{
   /** the path of the resources in the class path */
   protected final String path;

   /**
    * Constructor.
    *
    * @param path the path of the resources in the class path
    */
   public ResourceLoader(String path)
   {
      this.path = path;
   }

   /**
    * Read a properties file.
    *
    * @param name the file name
    * @return the properties
    */
   public PropertyResourceBundle getPropertyResourceBundle(String name)
   {
      try
      {
         InputStream in = getClass().getClassLoader().getResourceAsStream(path + "/" + name);
         try
         {
            return new PropertyResourceBundle(in);
         }
         finally
         {
            in.close();
         }
      }
      catch (IOException e)
      {
         throw new UncheckedIOException(e);
      }
   }
}
