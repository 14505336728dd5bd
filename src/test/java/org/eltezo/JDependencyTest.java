/*
 * Drives the program's real window: it is started once, then menus are read and a check is run
 * through its dialog as a user would. Dialogs are answered from a daemon thread that polls the
 * Swing event thread until one is showing. Results are read back from the tabs and from the
 * message area's document text. The tests share one window, so checkDependenciesThenRefresh
 * expects no tab to be open when it starts.
 */
package org.eltezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program as main starts it, in a window.
 */
class JDependencyTest
{
   private static JDependency appli;
   /** title of the last dialog answered */
   private static volatile String answeredTitle = null;

   @BeforeAll
   static void start()
   {
      appli = new JDependency(System.getProperty("user.dir"));
      appli.setVisible(true);
   }

   @Test
   void startShowsTheMenus()
   {
      JMenuBar bar = appli.getApplicationWindow().getJMenuBar();
      assertEquals("jDependency", appli.getApplicationWindow().getTitle());
      // List.toString gives the bracketed, comma-separated form; names needs every item to be an
      // AbstractButton.
      assertEquals("[File, Options, Help]", names(bar.getComponents()));
      assertEquals("[Show Dependency Tree, Check Dependencies, Dependencies Diagram, Structure Diagram, Exit]",
            names(bar.getMenu(0).getMenuComponents()));
      assertEquals("[About]", names(bar.getMenu(2).getMenuComponents()));
   }

   /**
    * A dialog that is never closed would block the test; a separate-thread timeout fails it after
    * 120 seconds instead.
    */
   @Test
   @Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
   void checkDependenciesThenRefresh(@TempDir File dir) throws Exception
   {
      File classes = new File(dir, "classes");
      classes.mkdir();
      File copy = new File(classes, "JDependency.class");
      // Only JDependency.class is copied, so every check concerns that one class; getResource must
      // resolve to a file, not a jar entry.
      Files.copy(new File(JDependency.class.getResource("JDependency.class").toURI()).toPath(), copy.toPath());
      // Each check file names one forbidden package in a path element: javax.swing, which
      // JDependency uses, and javafx.
      File swing = write(dir, "swing.xml", "<checks>\n  <path>javax.swing</path>\n</checks>");
      File javafx = write(dir, "javafx.xml", "<checks>\n  <path>javafx</path>\n</checks>");
      JTabbedPane tabs = find(appli.getApplicationWindow().getContentPane(), JTabbedPane.class).get(0);

      // Refresh with no tab open does nothing; so does Cancel
      appli.refresh();
      // The answer thread is started before the call, and the test reads answeredTitle as soon as
      // the call returns.
      answer(classes, swing, "Cancel");
      appli.checkDependencies();
      assertEquals("Select Files to Check", answeredTitle);
      // Cancel writes no message and opens no tab.
      assertEquals("", text(appli.getMessageArea()));
      assertEquals(0, tabs.getTabCount());

      answer(classes, javafx, "OK");
      appli.checkDependencies();
      assertEquals("Checking OK", text(appli.getMessageArea()));
      // A passing check opens no tab, so nothing is selected and the properties are null.
      assertNull(appli.getSelectedProperties());

      answer(classes, swing, "OK");
      appli.checkDependencies();
      // endsWith because the message area keeps the earlier "Checking OK" line.
      assertTrue(text(appli.getMessageArea()).endsWith("Errors when Checking"));
      assertEquals("Class Check", appli.getSelectedProperties().getName());
      Component checked = tabs.getSelectedComponent();
      assertEquals("Class org.eltezo.JDependency depend on javax.swing", text((JScrollPane) checked));

      // Refresh checks the files again
      copy.delete();
      appli.refresh();
      assertTrue(text(appli.getMessageArea()).endsWith("Checking OK"));
      // Refresh puts a new component into the same tab, so the tab keeps its "Class Check"
      // properties while its content changes.
      assertNotSame(checked, tabs.getSelectedComponent());
      assertEquals("", text((JScrollPane) tabs.getSelectedComponent()));
      assertEquals("Class Check", appli.getSelectedProperties().getName());
   }

   /**
    * Fill the next check dialog and close it with a button, as a user would.
    */
   private static void answer(final File files, final File checks, final String button)
   {
      // Polls every 50 ms and touches Swing only inside invokeAndWait on the event thread; the
      // one-element array lets the inner Runnable hand its result back.
      Thread user = new Thread()
      {
         public void run()
         {
            final boolean[] done = {false};
            try
            {
               while (!done[0])
               {
                  Thread.sleep(50);
                  SwingUtilities.invokeAndWait(new Runnable()
                  {
                     public void run()
                     {
                        done[0] = click(files, checks, button);
                     }
                  });
               }
            }
            catch (Exception e)
            {
               // Any failure ends the polling; the printed trace is the only sign of it, and the
               // test then waits for its timeout.
               e.printStackTrace();
            }
         }
      };
      // Daemon, so a thread still waiting for a dialog never keeps the JVM alive.
      user.setDaemon(true);
      user.start();
   }

   /**
    * Handles the first showing JDialog: the first two text fields, in component order, get the
    * files and the checks, and every button whose text matches is clicked; it returns true even
    * when no button matched.
    */
   private static boolean click(File files, File checks, String button)
   {
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++)
      {
         if (windows[i] instanceof JDialog && windows[i].isShowing())
         {
            JDialog dialog = (JDialog) windows[i];
            answeredTitle = dialog.getTitle();
            List<JTextField> fields = find(dialog.getContentPane(), JTextField.class);
            fields.get(0).setText(files.getPath());
            fields.get(1).setText(checks.getPath());
            List<AbstractButton> buttons = find(dialog.getContentPane(), AbstractButton.class);
            for (int j = 0; j < buttons.size(); j++)
            {
               if (buttons.get(j).getText().equals(button))
                  buttons.get(j).doClick();
            }
            return true;
         }
      }
      return false;
   }

   /**
    * Depth-first and pre-order, including nested containers, so results follow the component
    * tree's order.
    */
   private static <T> List<T> find(Container container, Class<T> type)
   {
      List<T> found = new ArrayList<T>();
      Component[] children = container.getComponents();
      for (int i = 0; i < children.length; i++)
      {
         if (type.isInstance(children[i]))
            found.add(type.cast(children[i]));
         if (children[i] instanceof Container)
            found.addAll(find((Container) children[i], type));
      }
      return found;
   }

   private static String names(Component[] items)
   {
      List<String> names = new ArrayList<String>();
      for (int i = 0; i < items.length; i++)
      {
         names.add(((AbstractButton) items[i]).getText());
      }
      return names.toString();
   }

   /**
    * Reads the document's text, which for an HTML document has no tags, trimmed so an empty log
    * gives "".
    */
   private static String text(JScrollPane logger) throws BadLocationException
   {
      Document doc = ((JTextComponent) logger.getViewport().getView()).getDocument();
      return doc.getText(0, doc.getLength()).trim();
   }

   /**
    * FileWriter uses the platform default charset, which is fine for the ASCII content written
    * here.
    */
   private static File write(File dir, String name, String text) throws IOException
   {
      File file = new File(dir, name);
      FileWriter writer = new FileWriter(file);
      writer.write(text);
      writer.close();
      return file;
   }
}
