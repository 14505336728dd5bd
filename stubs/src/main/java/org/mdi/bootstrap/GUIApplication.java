/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.bootstrap;

import javax.swing.JFrame;

/**
 * An application with a window.
 */
public interface GUIApplication
{
   /**
    * Get the application window.
    *
    * @return the window
    */
   public JFrame getApplicationWindow();
}
