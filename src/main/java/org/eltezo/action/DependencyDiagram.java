/*
 * Draws with JGraphX which of the selected jars depend on others among them. Each file becomes a
 * vertex, and an edge runs from a jar to every other selected jar named in its dependency map. The
 * graph is then laid out hierarchically. The selected files are kept, so refresh() rebuilds the
 * whole graph and replaces the selected tab's component.
 */
package org.eltezo.action;

import com.mxgraph.layout.hierarchical.mxHierarchicalLayout;
import com.mxgraph.model.mxCell;
import com.mxgraph.model.mxGeometry;
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.util.mxConstants;
import com.mxgraph.view.mxGraph;
import com.mxgraph.view.mxStylesheet;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.eltezo.RefreshableElement;
import org.eltezo.model.ClassDependencies;
import org.eltezo.model.JarDependencies;
import org.mdi.bootstrap.TabbedApplication;

public class DependencyDiagram implements RefreshableElement
{
   private mxGraph graph = null;
   private JPanel  panel = null;
   /**
    * Set by buildDiagram(File[]) so refresh() can rebuild from the same selection; null until
    * then.
    */
   private File[]  files = null;
   private Object  graphParent = null;

   private List<JarDependencies> jarList;

   @Override
   public JComponent refresh(TabbedApplication appli) throws IOException
   {
      JComponent comp = buildDiagram(files);
      // Replaces the component of the currently selected tab, found by its name.
      appli.setComponenAt(appli.getSelectedProperties().getName(), comp);
      return comp;
   }

   public JComponent buildDiagram(File[] files) throws IOException
   {
      this.files = files;
      
      List<JarDependencies> list = new ArrayList<JarDependencies>();
      for (int i = 0; i < files.length; i++)
      {
         File file = files[i];
         // Each file is wrapped in a fresh JarDependencies; its dependencies are only computed
         // later, in updateGraph.
         JarDependencies depend = new JarDependencies();
         depend.setFile(file);
         list.add(depend);
      }
      return buildDiagram (list);
   }

   private JComponent buildDiagram(List<JarDependencies> jarList)
           throws IOException
   {
      panel = new JPanel();
      this.jarList = jarList;
      
      panel.setLayout (new BorderLayout());
		graph = new mxGraph();

      mxStylesheet stylesheet = graph.getStylesheet();
      // Sets 8 as the default vertex label size for this graph.
      stylesheet.getDefaultVertexStyle().put (mxConstants.STYLE_FONTSIZE,
              8);
      
      
      graphParent = graph.getDefaultParent();
      
      // Model changes are batched between beginUpdate and endUpdate. The layout runs in finally
      // before endUpdate, so vertices placed at the origin still get positions even if updateGraph
      // throws.
      graph.getModel().beginUpdate();
      try
      {
         updateGraph();
      }
      finally
      {
         mxHierarchicalLayout layout = new mxHierarchicalLayout (graph);
         layout.execute (graphParent);
         graph.getModel().endUpdate();
      }

      
      mxGraphComponent graphComponent = new mxGraphComponent(graph);
      graphComponent.zoom (1.5);
      
      panel.add (graphComponent, BorderLayout.CENTER);

      // The zoomed graph component is returned and becomes the tab content.
      return graphComponent;
   }   

   private void updateGraph()
   {
      // Both maps are keyed by jar name. If two selected files share a name, each still gets a
      // vertex, but only the last one can be reached by name for edges.
      Map<String,JarDependencies> jarMap = new HashMap<String,JarDependencies>();
      Iterator<JarDependencies> it = jarList.iterator();
      while (it.hasNext())
      {
         JarDependencies depend = it.next();
         jarMap.put (depend.getName(), depend);
      }

      Map<String,mxCell> cells = new HashMap<String,mxCell>();

      it = jarList.iterator();
      while (it.hasNext())
      {
         JarDependencies depend = it.next();
         // Every vertex starts at 0,0 with a size of 70 by 70; the hierarchical layout moves them
         // afterwards.
         mxCell cell = (mxCell) graph.insertVertex (graphParent,
                 null, depend.getName(), 0, 0, 70, 70);
         cells.put (depend.getName(), cell);
      }
      
      it = jarList.iterator();
      while (it.hasNext())
      {
         JarDependencies depend = it.next();
         
         mxCell jarCell = cells.get (depend.getName());
         
         // Only keys that match a selected jar's name produce edges; other names in the map are
         // skipped.
         Map<String,ClassDependencies> dependencies = depend.getDependencies (jarList);
         if (!dependencies.isEmpty())
         {
            Iterator<String> it2 = dependencies.keySet().iterator();
            while (it2.hasNext())
            {
               String jarName = it2.next();
               if (jarMap.containsKey (jarName))
               {
                  JarDependencies dependingJar = jarMap.get (jarName);

                  mxCell dependCell = cells.get (dependingJar.getName());
                  
                  // The edge runs from the depending jar to the jar it uses and carries the source
                  // jar's name as its label. For example, if a.jar uses b.jar, the edge goes a.jar
                  // to b.jar.
                  mxCell cell = (mxCell) graph.insertEdge (graphParent,
                          null, depend.getName(), jarCell, dependCell);
                  mxGeometry edgeGeom = cell.getGeometry();
                  // Relative geometry positions the edge label along the edge instead of at
                  // absolute coordinates.
                  edgeGeom.setRelative(true);
               }
            }
         }
      }
   }
}
