/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.gui;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * Window shown during the application start: an image, the version and date, and a progress bar.
 */
public class SplashScreen extends JWindow implements ProgressInterface
{
   private final JProgressBar progressBar = new JProgressBar(0, 100);

   /**
    * Create and show the splash screen.
    *
    * @param image the image
    * @param version the application version
    * @param date the application date
    * @param hasProgress true to show the progress bar
    */
   public SplashScreen(ImageIcon image, String version, String date, boolean hasProgress)
   {
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(new JLabel(image), BorderLayout.CENTER);
      getContentPane().add(new JLabel("version " + version + " - " + date, JLabel.CENTER), BorderLayout.NORTH);
      if (hasProgress)
      {
         progressBar.setStringPainted(true);
         getContentPane().add(progressBar, BorderLayout.SOUTH);
      }
      pack();
      setLocationRelativeTo(null);
      setVisible(true);
   }

   @Override
   public void setProgress(int value)
   {
      progressBar.setValue(value);
   }

   @Override
   public void setProgress(int value, String text)
   {
      progressBar.setValue(value);
      progressBar.setString(text);
   }

   @Override
   public void setString(String text)
   {
      progressBar.setString(text);
   }
}
