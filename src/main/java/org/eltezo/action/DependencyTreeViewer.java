/*
 * Draws the package dependency tree of a directory or jar as an image. JarDependencies gives the
 * class-level dependencies, which are folded into package-to-package sets. Each package becomes
 * one JGraphX vertex and each dependency one edge; a hierarchical layout then places them and the
 * graph is rendered to a BufferedImage. createGraphics only wraps an image that buildDiagram has
 * already built.
 */
package org.eltezo.action;

import com.mxgraph.layout.hierarchical.mxHierarchicalLayout;
import com.mxgraph.util.mxCellRenderer;
import com.mxgraph.view.mxGraph;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.eltezo.model.JarDependencies;

/**
 * Image of the package dependency tree of a directory or jar file.
 * 
 */
public class DependencyTreeViewer
{
   /**
    * Build the image of the package dependency tree of a file.
    * 
    * @param file directory or jar file.
    * @return the image of the tree.
    * @throws IOException if the file can't be read.
    */
   public BufferedImage buildDiagram(File file) throws IOException
   {
      // This is the only call here that declares IOException, so a file that can't be read fails
      // before any graph is made.
      JarDependencies depend = new JarDependencies(file);

      // the packages used by each package
      Map<String,Set<String>> packages = new TreeMap<String,Set<String>>();
      // TreeMap and TreeSet keep packages sorted, so vertices and edges are always inserted in the
      // same order for the same input.
      Map<String,Set<String>> dependencies = depend.getDependencies();
      Iterator<String> it = dependencies.keySet().iterator();
      while (it.hasNext())
      {
         String path = it.next();
         String packageFrom = getPackage(path);
         Set<String> used = packages.get(packageFrom);
         if (used == null)
         {
            used = new TreeSet<String>();
            packages.put(packageFrom, used);
         }
         // Each class's used names are merged into its package's set, so classes "a.b.C" using
         // "a.b.D" and "x.Y" give "a.b" -> {"a.b", "x"} at this point.
         Iterator<String> it2 = dependencies.get(path).iterator();
         while (it2.hasNext())
         {
            used.add(getPackage(it2.next()));
         }
         // Runs after each class's adds, so the set ends as {"x"} in the example and a package
         // never gets an edge to itself.
         used.remove(packageFrom);
      }

      mxGraph graph = new mxGraph();
      Object graphParent = graph.getDefaultParent();
      Map<String,Object> cells = new HashMap<String,Object>();
      // Every vertex and edge is added inside one model update, and the layout runs in finally
      // before endUpdate so it joins the same batch.
      graph.getModel().beginUpdate();
      try
      {
         it = packages.keySet().iterator();
         while (it.hasNext())
         {
            String packageFrom = it.next();
            Object from = getCell(graph, cells, packageFrom);
            Iterator<String> it2 = packages.get(packageFrom).iterator();
            while (it2.hasNext())
            {
               graph.insertEdge(graphParent, null, null, from, getCell(graph, cells, it2.next()));
            }
         }
      }
      finally
      {
         // Layout and endUpdate run even when insertion threw, so the model's update is always
         // closed.
         mxHierarchicalLayout layout = new mxHierarchicalLayout(graph);
         layout.execute(graphParent);
         graph.getModel().endUpdate();
      }
      // A null cell array renders the whole graph, at scale 1, on white, antialiased.
      return mxCellRenderer.createBufferedImage(graph, null, 1, Color.WHITE, true, null);
   }

   /**
    * Create a scrollable component showing an image.
    * 
    * @param img the image.
    * @return the component.
    */
   public JComponent createGraphics(BufferedImage img)
   {
      return new JScrollPane(new JLabel(new ImageIcon(img)));
   }

   /**
    * Keeps the text before the last dot: "a.b.C$D" gives "a.b"; a name with no dot gives "", the
    * default package.
    */
   private String getPackage(String path)
   {
      int index = path.lastIndexOf('.');
      return index == -1 ? "" : path.substring(0, index);
   }

   /**
    * Creates at most one vertex per package through the cache, including packages that only appear
    * as edge targets; the vertex starts at zero size and updateCellSize fits it to its label.
    */
   private Object getCell(mxGraph graph, Map<String,Object> cells, String packagePath)
   {
      Object cell = cells.get(packagePath);
      if (cell == null)
      {
         cell = graph.insertVertex(graph.getDefaultParent(), null, packagePath, 0, 0, 0, 0);
         graph.updateCellSize(cell);
         cells.put(packagePath, cell);
      }
      return cell;
   }
}
