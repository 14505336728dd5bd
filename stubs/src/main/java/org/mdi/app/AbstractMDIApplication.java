/* Stand-in for MDIFramework: only the members that jDependency calls. jDependency loads no plugin:
 * the plugin members find none. */
package org.mdi.app;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import org.mdi.bootstrap.Configuration;
import org.mdi.bootstrap.TabbedApplication;
import org.mdiutil.swing.HTMLLogger;

/**
 * An application window with a menu bar, a tool bar panel, tabs and a message area.
 */
public abstract class AbstractMDIApplication implements TabbedApplication
{
   /** the plugins directory */
   protected File pluginsDir = null;
   /** the application configuration */
   protected Configuration conf = null;
   /** the menu factory */
   protected AbstractMDIMenuFactory mfactory = null;
   /** the plugins manager */
   protected PluginsManager pluginsManager = new PluginsManager();

   private final JFrame frame;
   private final JTabbedPane tabs = new JTabbedPane();
   private final HTMLLogger messageArea = new HTMLLogger();
   private final Map<Component, FileProperties> properties = new HashMap<Component, FileProperties>();
   private final List<Object> plugins = new ArrayList<Object>();
   private boolean closableTab = false;
   private Preferences pref = null;

   /**
    * Create the application window.
    *
    * @param title the window title
    */
   public AbstractMDIApplication(String title)
   {
      frame = new JFrame(title);
      frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            disposeApplication();
         }
      });
   }

   /**
    * Set if the tabs have a close button.
    *
    * @param closable true if the tabs have a close button
    */
   public void hasClosableTab(boolean closable)
   {
      closableTab = closable;
   }

   /**
    * Set the plugins directory.
    *
    * @param dir the plugins directory
    * @param filter the plugin files, null for all
    */
   public void setPluginsConfiguration(File dir, FileFilter filter)
   {
      pluginsDir = dir;
   }

   /**
    * Read the configuration.
    *
    * @param pref the preferences
    */
   protected void initConfiguration(Preferences pref)
   {
      this.pref = pref;
      conf.getConfiguration(pref, LauncherConf.getInstance().getUserHome());
   }

   /**
    * Tell if the plugins directory exists.
    *
    * @return true if it exists
    */
   public boolean hasPluginsDirectories()
   {
      return pluginsDir != null && pluginsDir.isDirectory();
   }

   /**
    * Register the plugins; none is loaded.
    */
   public void registerPlugins()
   {
   }

   /**
    * Get the loaded plugins.
    *
    * @return the plugins, always empty
    */
   public List<Object> getPlugins()
   {
      return plugins;
   }

   /**
    * Create the menus and lay out the window.
    *
    * @param rows the height of the message area, in lines
    * @param hasToolBar true to show the tool bar panel
    * @param hasMessageArea true to show the message area
    * @param factory the menu factory
    */
   public void preparePanels(int rows, boolean hasToolBar, boolean hasMessageArea,
         AbstractMDIMenuFactory factory)
   {
      factory.appli = this;
      factory.Mbar = new JMenuBar();
      factory.initMenus();
      frame.setJMenuBar(factory.Mbar);

      Container pane = frame.getContentPane();
      pane.setLayout(new BorderLayout());
      if (hasToolBar)
         pane.add(factory.getToolBarPanel(), BorderLayout.NORTH);
      if (hasMessageArea)
      {
         messageArea.setPreferredSize(new Dimension(600, rows * 20));
         JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, messageArea);
         split.setResizeWeight(1);
         pane.add(split, BorderLayout.CENTER);
      }
      else
         pane.add(tabs, BorderLayout.CENTER);
      frame.pack();
   }

   /**
    * Add a tab and select it.
    *
    * @param comp the tab content
    * @param o the object shown in the tab
    * @param name the tab name
    */
   public void addTab(JComponent comp, Object o, String name)
   {
      properties.put(comp, new FileProperties(name, o));
      tabs.addTab(name, comp);
      int index = tabs.getTabCount() - 1;
      if (closableTab)
         tabs.setTabComponentAt(index, createTabTitle(name));
      tabs.setSelectedIndex(index);
   }

   private JPanel createTabTitle(String name)
   {
      final JPanel title = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
      title.setOpaque(false);
      title.add(new JLabel(name));
      JButton close = new JButton("x");
      close.setBorder(null);
      close.setContentAreaFilled(false);
      close.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            int index = tabs.indexOfTabComponent(title);
            properties.remove(tabs.getComponentAt(index));
            tabs.removeTabAt(index);
         }
      });
      title.add(close);
      return title;
   }

   @Override
   public FileProperties getSelectedProperties()
   {
      return properties.get(tabs.getSelectedComponent());
   }

   @Override
   public void setComponenAt(String name, JComponent comp)
   {
      int index = tabs.indexOfTab(name);
      // the selected tab first, where several have this name
      if (index != -1 && name.equals(tabs.getTitleAt(tabs.getSelectedIndex())))
         index = tabs.getSelectedIndex();
      if (index != -1)
      {
         properties.put(comp, properties.remove(tabs.getComponentAt(index)));
         tabs.setComponentAt(index, comp);
      }
   }

   @Override
   public HTMLLogger getMessageArea()
   {
      return messageArea;
   }

   @Override
   public JFrame getApplicationWindow()
   {
      return frame;
   }

   /**
    * Show or hide the window.
    *
    * @param visible true to show it
    */
   public void setVisible(boolean visible)
   {
      frame.setVisible(visible);
   }

   /**
    * Save the configuration, close the window and end the program.
    */
   public void disposeApplication()
   {
      conf.putConfiguration(pref, LauncherConf.getInstance().getUserHome());
      frame.dispose();
      System.exit(0);
   }
}
