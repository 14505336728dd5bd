/*
 * Holds one shared configuration for the application. On first use it reads the version and build
 * date from a properties bundle under org/eltezo/resources and builds the Swing file filters for
 * jar/zip, XML and HTML choosers. Other classes reach it only through getInstance().
 */
package org.eltezo;

import java.io.File;
import java.util.PropertyResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.filechooser.FileFilter;

import org.eltezo.conf.JarFileFilter;
import org.mdi.bootstrap.Configuration;
import org.mdiutil.lang.ResourceLoader;
import org.mdiutil.swing.ExtensionFileFilter;

public class AppliConfiguration implements Configuration
{
   /**
    * The single instance, created by the first getInstance() call; the private constructor keeps
    * other code from making another.
    */
   private static AppliConfiguration conf = null;
   
   public   String defaultPath = "";
   public   File    defaultDir = null;
   private  final String   version;
   private  final String   date;
   
   public   ExtensionFileFilter xmlfilter;
   public   ExtensionFileFilter htmlFilter;
   public   FileFilter zipFileFilter;
   
   private AppliConfiguration()
   {
      ResourceLoader loader = new ResourceLoader ("org/eltezo/resources");
      
      PropertyResourceBundle prb = loader.getPropertyResourceBundle ("jdependency.properties");
      
      // PropertyResourceBundle.getString throws MissingResourceException when a key is absent, so
      // a bundle lacking version or date makes the first getInstance() fail.
      version = prb.getString("version");
      date = prb.getString("date");
      
      loadFilters();
   }
   
   public static AppliConfiguration getInstance()
   {
      if (conf == null)
         conf = new AppliConfiguration();
      
      return conf;
   }
   
   /**
    * Fills the three public filter fields; they stay null until the constructor has run this.
    */
   protected void loadFilters()
   {
      zipFileFilter = new JarFileFilter();

      String[] xmlExt = {"xml"};
      xmlfilter = new ExtensionFileFilter (xmlExt, "XML Files");

      String[] htmlExt = {"html"};
      htmlFilter = new ExtensionFileFilter (htmlExt, "HTML Files");
   }


   /**
    * Give the user.dir File object.
    * 
    * @return user.dir value as a File Object
    */
   public File getDefaultDirectory()
   {
      // Reads user.dir on every call and ignores defaultDir and defaultPath.
      return new File (System.getProperty ("user.dir"));
   }
   
   public String getVersion() { return version;}

   public String getDate() { return date; }

   @Override
   public void getConfiguration (Preferences pref, File file)
   {
   }

   @Override
   public void putConfiguration (Preferences pref, File file)
   {
   }
}
