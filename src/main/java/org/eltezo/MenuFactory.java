/*
 * Builds the menu bar and the toolbar for JDependency. Each entry wraps an AbstractAction that
 * forwards to the matching JDependency method. Steps are reported through the splash progress
 * object at 70, 80 and 100. The plugins About entry is added to the Help menu only when a plugin
 * factory exists and at least one plugin is loaded.
 */
package org.eltezo;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import org.mdi.app.AbstractMDIMenuFactory;
import org.mdi.gui.ProgressInterface;
import org.mdiutil.lang.ResourceUILoader;

/**
 * This class is the menu maker for JDependency.
 * 
 */
public class MenuFactory extends AbstractMDIMenuFactory
{
  private final   JMenu   filemenu       = new JMenu("File");
  private final   JMenu   optionsmenu    = new JMenu("Options");
  private final   JMenu   helpMenu       = new JMenu("Help");
  /**
   * The shared configuration, read by the About dialog for the version and date.
   */
  private final   AppliConfiguration conf = AppliConfiguration.getInstance();

  private final   JDependency   eltezo;
  
  private ImageIcon refreshIcon;

  public MenuFactory (final JDependency eltezo, ProgressInterface progressInterface)
  {
    this.eltezo = eltezo;
    // progress is an inherited field. It must be set here because initMenus reports through it.
    this.progress = progressInterface;

    loadResources();
  }

  private void loadResources()
  {
    ResourceUILoader loader = new ResourceUILoader("org/eltezo/resources");

    refreshIcon = loader.getIcon("refresh.png");
  }

  /**
   * Actions are created first, then the File items are added in this order: tree, check, diagram,
   * structure, exit. registerMenus() runs after that, before the three menus go onto the menu bar.
   */
  @Override
	protected void initMenus()
	{

    progress.setProgress(70, "Create Menus");

	  // exitAction is an inherited field, so the base factory can also reach the exit action.
	  exitAction = new AbstractAction ("Exit")
		{
      public void actionPerformed (ActionEvent ae)
      {
        eltezo.disposeApplication();
		  }
		};

	  AbstractAction showDependTreeAction = new AbstractAction ("Show Dependency Tree")
		{
			public void actionPerformed (ActionEvent ae)
			{
			  eltezo.showDependencyTree();
			}
		};

      AbstractAction checkAction = new AbstractAction ("Check Dependencies")
		{
			public void actionPerformed (ActionEvent ae)
			{
			  eltezo.checkDependencies();
			}
		};

      AbstractAction dependenciesAction = new AbstractAction ("Dependencies Diagram")
		{
			public void actionPerformed (ActionEvent ae)
			{
			  eltezo.showDependencies();
			}
		};
	  
	  AbstractAction structureAction = new AbstractAction ("Structure Diagram")
		{
			public void actionPerformed (ActionEvent ae)
			{
			  eltezo.showStructure();
			}
		};

      AbstractAction refreshAction = new AbstractAction ("Refresh")
      {
         public void actionPerformed (ActionEvent ae)
         {
           eltezo.refresh();
         }
      };
      
      AbstractAction aboutAction = new AbstractAction ("About")
		{
			public void actionPerformed (ActionEvent e)
			{
				// Shows the version and build date that AppliConfiguration read from its
				// properties bundle.
				JOptionPane.showMessageDialog( null, "jDependency version "
                                       + conf.getVersion()
                                       + "\nbuilding date: "
                                       + conf.getDate(), "About",
                                       JOptionPane.INFORMATION_MESSAGE);
			}
		};
      JMenuItem aboutItem = new JMenuItem (aboutAction);
      helpMenu.add(aboutItem);
      
      JMenuItem showDependTreeItem = new JMenuItem(showDependTreeAction);
		filemenu.add(showDependTreeItem);
	  
      JMenuItem checkDependItem = new JMenuItem(checkAction);
		filemenu.add(checkDependItem);

      JMenuItem showDependDiagramItem = new JMenuItem(dependenciesAction);
		filemenu.add(showDependDiagramItem);
	  
      
      JMenuItem showStructureItem = new JMenuItem(structureAction);
		filemenu.add(showStructureItem);
	  
      
		JMenuItem exitItem = new JMenuItem(exitAction);
		filemenu.add(exitItem);
      
      progress.setProgress(80, "Register Menus");
      registerMenus();
      
      // fac is inherited and may be null. The About Plugins item is built whenever fac exists, but
      // it is only added when the application has loaded at least one plugin.
      if (fac != null)
      {
         JMenuItem aboutPluginsItem = new JMenuItem (fac.getAboutPluginsAction());
         if (!appli.getPlugins().isEmpty())
            helpMenu.add(aboutPluginsItem);
      }

      Mbar.add(filemenu);
      Mbar.add (optionsmenu);
      Mbar.add(helpMenu);

      // Refresh appears only in the toolbar. Its text is cleared so the button shows just the
      // icon.
      JButton refreshButton = new JButton (refreshAction);
		refreshButton.setText("");
      refreshButton.setIcon(refreshIcon);

		JToolBar tbar = new JToolBar ("Edition");
      tbar.add(refreshButton);

      getToolBarPanel().add (tbar);

      progress.setProgress(100);
      // Once the menus are complete, progress is set to 100 and its status string is reset to
      // null.
      progress.setString(null);
	}
}
