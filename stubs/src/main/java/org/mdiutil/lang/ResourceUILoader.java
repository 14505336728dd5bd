/* Stand-in for MDIUtilities: only the members that jDependency calls. */
package org.mdiutil.lang;

import javax.swing.ImageIcon;

/**
 * Reads images from the class path, under a path.
 */
public class ResourceUILoader extends ResourceLoader
{
   /**
    * Constructor.
    *
    * @param path the path of the resources in the class path
    */
   public ResourceUILoader(String path)
   {
      super(path);
   }

   /**
    * Read an image.
    *
    * @param name the file name
    * @return the image
    */
   public ImageIcon getIcon(String name)
   {
      return new ImageIcon(getClass().getClassLoader().getResource(path + "/" + name));
   }
}
