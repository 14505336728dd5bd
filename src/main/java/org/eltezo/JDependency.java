/*
 * Builds the main MDI window and runs the user's commands. The constructor sets up configuration,
 * preferences, plugins, the splash screen and the menus, in an order where each step needs the
 * ones before it. Each command method asks for files, builds a component with a helper from the
 * action package and adds it as a tab together with that helper. refresh() later takes the
 * selected tab's object and re-runs it when it implements RefreshableElement. Failures are printed
 * and, in most commands, also written in red to the message area.
 */
package org.eltezo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

import org.eltezo.action.DependencyChecker;
import org.eltezo.action.DependencyDiagram;
import org.eltezo.action.DependencyTreeViewer;
import org.eltezo.action.StructureDiagram;
import org.eltezo.gui.CheckDependenciesDialog;
import org.eltezo.parser.PathsHandler;
import org.mdi.app.AbstractMDIApplication;
import org.mdi.app.FileProperties;
import org.mdi.app.LauncherConf;
import org.mdi.gui.SplashScreen;
import org.mdiutil.lang.ResourceUILoader;
import org.mdiutil.prefs.NetworkPreferencesFactory;
import org.mdiutil.xml.XMLSAXParser;

/**
 * This class is the entry point of a JDependency checker.
 * It is based on mdiutils to do it. It also uses xml parsing
 * to read the descriptor files, and a graphic dependency diagram.
 * 
 */
public class JDependency extends AbstractMDIApplication
{
  private SplashScreen splashdialog;
  private ImageIcon splash;

  /**
   * Create the application.
   *
   */
  public JDependency(String dir)
  {
    super("jDependency");
    
    hasClosableTab(true);

    // Plugins are looked for in a plugins folder under the working directory at launch.
    File userDir = new File(System.getProperty("user.dir"));
    pluginsDir = new File(userDir, "plugins");

    // conf is set before the splash screen is built, because the splash screen casts it back to
    // AppliConfiguration to read the version and date.
    conf = AppliConfiguration.getInstance();
    setPluginsConfiguration(pluginsDir, null);
    initConfiguration(dir);
    // Loads the splash icon, which must exist before the SplashScreen below is created.
    loadResources();

    splashdialog = new SplashScreen(splash, ((AppliConfiguration) conf).getVersion(),
        ((AppliConfiguration) conf).getDate(), true);

    // The splash screen also serves as the progress display: it stands at 50 here, and MenuFactory
    // moves it on to 70, 80 and 100 through the same object.
    pluginsManager.setProgress(splashdialog, 50);
    registerPlugins();
    mfactory = new MenuFactory(this, splashdialog);
    // Panels are prepared only after the menu factory exists, because the factory is passed in
    // here.
    super.preparePanels(8, true, true, mfactory);
    
    getApplicationWindow().setSize(700, 700);

    // The splash is closed and its reference dropped once the window has been built.
    splashdialog.dispose();
    splashdialog = null;

  }
   /**
    * Creates a preferences root under the launcher's user home with the node name eltezo. If the
    * backing store fails, pref stays null and null is still passed on to the base class. Plugins
    * are registered here when plugin directories are configured.
    */
   protected void initConfiguration(String dir)
   {
      Preferences pref = null;
      
      try
      {
         LauncherConf lconf = LauncherConf.getInstance();
         NetworkPreferencesFactory fac = NetworkPreferencesFactory.newFactory(
               lconf.getUserHome(), null, null, "eltezo");
         
         pref = fac.userRoot();
      }
      catch(BackingStoreException e)
      {
         e.printStackTrace();
      }

      super.initConfiguration(pref);
      
      if (hasPluginsDirectories())
         registerPlugins ();
   }

   private void loadResources()
   {
      ResourceUILoader loader = new ResourceUILoader("org/eltezo/resources");

      splash = loader.getIcon("splash.png");
   }

   /**
    * Refresh the current element.
    *
    */
   public void refresh()
   {
      // Nothing happens when no tab is selected, or when the tab's object is null or does not
      // implement RefreshableElement.
      FileProperties prop = getSelectedProperties();
      if (prop != null)
      {
         Object o = prop.getObject();
         if (o != null && o instanceof RefreshableElement)
         {
            try
            {
               ((RefreshableElement) o).refresh(this);
            } catch (IOException ex)
            {
               ex.printStackTrace();
               getMessageArea().append("Error when Refreshing: " + ex.getMessage(), "red");
            }
         }
      }
   }

   /**
    * Check the selected files against the forbidden paths.
    */
   public void checkDependencies()
   {
      // The dialog gives both the files to check and an XML checks file. The paths PathsHandler
      // collects from that file become the forbidden prefixes, which DependencyChecker compares
      // with each class dependency using startsWith.
      CheckDependenciesDialog dialog = new CheckDependenciesDialog(this);
      dialog.setDialogTitle("Select Files to Check");
      
      int ret = dialog.showDialog();
      if (ret == JFileChooser.APPROVE_OPTION)
      {
         try
         {
            File[] files = dialog.getSelectedFiles();
            File checks = dialog.getChecks();
            PathsHandler handler = new PathsHandler();
            XMLSAXParser parser = new XMLSAXParser(handler);
            
            parser.parse(checks.toURI().toURL());
            Set<String> paths = handler.getPaths();
            DependencyChecker checker = new DependencyChecker();
            boolean ok = checker.check(files, paths);
            
            // A tab opens only when the check fails. It shows the HTML log of offending classes
            // with the checker as its object, so refresh() re-runs the same check on the same
            // files.
            if (!ok)
            {
               getMessageArea().append("Errors when Checking", "red"); 
               addTab(checker.getDependenciesLogger(), checker, "Class Check");
            }
            else
            {
               getMessageArea().append("Checking OK");               
            }
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
            getMessageArea().append("Error when Checking: " + ex.getMessage(), "red");
         }
      }
   }

	/**
	 * Build a diagram with the dependencies between the selected files.
	 */
	public void showDependencies()
	{
      File dir = new File(System.getProperty("user.dir"));
		JFileChooser chooser = new JFileChooser(dir);
		// Files and directories can both be picked, several at once. Adding the jar filter also
		// makes it the current one, while the accept-all filter stays available.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setMultiSelectionEnabled(true);
      chooser.addChoosableFileFilter(AppliConfiguration.getInstance().zipFileFilter);
		int ret = chooser.showOpenDialog(null);
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			File[] files = chooser.getSelectedFiles();
			DependencyDiagram diagram = new DependencyDiagram();
			try
			{
				JComponent comp = diagram.buildDiagram(files);
				// The tab is named after the first selected file. The diagram object is kept with
				// the tab so refresh() can rebuild from the same files.
				addTab(comp, diagram, files[0].getName());
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
				getMessageArea().append("Error when building the Diagram: " + ex.getMessage(), "red");
			}
		}

	}

   /**
    * Give the structure diagram of the selected elements.
    */
   public void showStructure()
	{
		File dir = new File(System.getProperty("user.dir"));
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setMultiSelectionEnabled(true);
      chooser.addChoosableFileFilter(AppliConfiguration.getInstance().zipFileFilter);
		int ret = chooser.showOpenDialog(null);
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			File[] files = chooser.getSelectedFiles();
			StructureDiagram structure = new StructureDiagram();
			try
			{
				JComponent comp = structure.buildStructure(files);
				// The structure object is stored as the tab's object, but StructureDiagram does
				// not implement RefreshableElement, so refresh() passes over this tab.
				addTab(comp, structure, files[0].getName());
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
	}

   /**
    * Build a whole dependency tree for a file or directory.
    */
   public void showDependencyTree()
	{
      File dir = new File(System.getProperty("user.dir"));
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      chooser.addChoosableFileFilter(AppliConfiguration.getInstance().zipFileFilter);
		int ret = chooser.showOpenDialog(null);
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			// Only one file or directory can be chosen here, since multi-selection is not enabled.
			File file = chooser.getSelectedFile();
			DependencyTreeViewer viewer = new DependencyTreeViewer();
			try
			{
				BufferedImage img = viewer.buildDiagram(file);
				JComponent panel = viewer.createGraphics(img);
				// The tab's object is the File itself; a File is not a RefreshableElement, so
				// refresh() leaves this tab as it is.
				addTab(panel, file, file.getName());
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
				getMessageArea().append("Error when building the Dependency Tree: " + ex.getMessage(), "red");
			}
      }
	}

  public static void main(String[] args)
  {
    // The working directory is passed to the constructor as the configuration directory.
    String dir = System.getProperty("user.dir");
    JDependency main = new JDependency(dir);
    main.setVisible(true);
  }

}
