/* Stand-in for MDIUtilities: only the members that jDependency calls. */
package org.mdiutil.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File filter accepting directories and the files with some extensions.
 */
public class ExtensionFileFilter extends FileFilter
{
   private final FileNameExtensionFilter filter;

   /**
    * Constructor.
    *
    * @param extensions the accepted extensions
    * @param description the filter description
    */
   public ExtensionFileFilter(String[] extensions, String description)
   {
      filter = new FileNameExtensionFilter(description, extensions);
   }

   @Override
   public boolean accept(File file)
   {
      return filter.accept(file);
   }

   @Override
   public String getDescription()
   {
      return filter.getDescription();
   }
}
