package org.eltezo.conf;

import org.mdiutil.swing.ExtensionFileFilter;

/**
 * File filter for directories and jar or zip files.
 * 
 */
public class JarFileFilter extends ExtensionFileFilter
{
   /**
    * Constructor.
    */
   public JarFileFilter()
   {
      // Zip is accepted too, as a jar is a zip archive.
      super(new String[] {"jar", "zip"}, "Jar Files");
   }
}
