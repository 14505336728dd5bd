/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.gui;

/**
 * Shows the progress of a task.
 */
public interface ProgressInterface
{
   /**
    * Set the progress.
    *
    * @param value the progress, from 0 to 100
    */
   public void setProgress(int value);

   /**
    * Set the progress and its text.
    *
    * @param value the progress, from 0 to 100
    * @param text the text
    */
   public void setProgress(int value, String text);

   /**
    * Set the progress text.
    *
    * @param text the text, or null for none
    */
   public void setString(String text);
}
