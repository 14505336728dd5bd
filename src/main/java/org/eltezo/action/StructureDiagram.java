package org.eltezo.action;

import com.mxgraph.view.mxGraph;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.eltezo.model.JarDependencies;
import org.eltezo.model.PackageModel;

/**
 * Structure diagram of the selected files; the view is currently an empty panel.
 * 
 */
public class StructureDiagram
{
   private final mxGraph graph = null;
   private final JPanel  panel = null;
   
   private final Object  graphParent = null;
   
   private List<JarDependencies> jarList;
   
   /**
    * StructureDiagram does not implement RefreshableElement, so the Refresh action leaves its tabs
    * unchanged.
    */
   public JComponent buildStructure(File[] files) throws IOException
   {
      new PackageModel();
      
      return new JPanel();
   }
}
