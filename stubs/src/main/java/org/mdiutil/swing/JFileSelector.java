/* Stand-in for MDIUtilities: only the members that jDependency calls. */
package org.mdiutil.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * A path field, with a button opening a file chooser that fills it. Several paths are
 * separated by the path separator.
 */
public class JFileSelector extends JPanel
{
   private final JFileChooser chooser = new JFileChooser();
   private final JTextField field = new JTextField(30);

   /**
    * Constructor.
    *
    * @param title the file chooser title
    */
   public JFileSelector(String title)
   {
      chooser.setDialogTitle(title);
      JButton button = new JButton("...");
      button.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            if (chooser.showOpenDialog(JFileSelector.this) == JFileChooser.APPROVE_OPTION)
            {
               File[] files = chooser.getSelectedFiles();
               if (files.length == 0)
                  files = new File[] {chooser.getSelectedFile()};
               StringBuilder text = new StringBuilder();
               for (int i = 0; i < files.length; i++)
               {
                  if (i > 0)
                     text.append(File.pathSeparator);
                  text.append(files[i].getPath());
               }
               field.setText(text.toString());
            }
         }
      });
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      add(field);
      add(button);
   }

   /**
    * Set the file selection mode.
    *
    * @param mode a JFileChooser selection mode
    */
   public void setFileSelectionMode(int mode)
   {
      chooser.setFileSelectionMode(mode);
   }

   /**
    * Add a file filter to the file chooser.
    *
    * @param filter the filter
    */
   public void addChoosableFileFilter(FileFilter filter)
   {
      chooser.addChoosableFileFilter(filter);
   }

   /**
    * Allow the selection of several files.
    *
    * @param enabled true to allow it
    */
   public void setMultiSelectionEnabled(boolean enabled)
   {
      chooser.setMultiSelectionEnabled(enabled);
   }

   /**
    * Set the directory the file chooser opens in.
    *
    * @param dir the directory
    */
   public void setCurrentDirectory(File dir)
   {
      chooser.setCurrentDirectory(dir);
   }

   /**
    * Get the files of the path field.
    *
    * @return the files, empty if there are none
    */
   public File[] getSelectedFiles()
   {
      String text = field.getText().trim();
      if (text.length() == 0)
         return new File[0];
      String[] paths = text.split(File.pathSeparator);
      File[] files = new File[paths.length];
      for (int i = 0; i < paths.length; i++)
      {
         files[i] = new File(paths[i].trim());
      }
      return files;
   }

   /**
    * Get the first file of the path field.
    *
    * @return the file, or null if there is none
    */
   public File getSelectedFile()
   {
      File[] files = getSelectedFiles();
      return files.length == 0 ? null : files[0];
   }
}
