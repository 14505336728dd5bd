/*
 * Runs the analysis on real bytecode: the project's compiled classes, the JGraphX jar found on the
 * class path, and model.jar, built once into a temporary directory from the org.eltezo.model
 * classes. The tests check that a directory and a jar of the same classes read alike, the
 * file-level diagram, Swing and JavaFX detection, package rules and the tree image. No test writes
 * to the shared files, so they can run in any order.
 */
package org.eltezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.view.mxGraph;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.eltezo.action.DependencyDiagram;
import org.eltezo.action.DependencyTreeViewer;
import org.eltezo.model.JarDependencies;
import org.eltezo.model.PackageUtilities;
import org.eltezo.utils.DependencyUtilities;
import org.eltezo.visitors.DependencyBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The analysis of the project's own classes and of the JGraphX jar.
 */
class DependencyAnalysisTest
{
   @TempDir
   static File dir;

   /** the project's compiled classes */
   private static File classes;
   /** the JGraphX jar of the class path */
   private static File graphJar;
   /** a jar of the org.eltezo.model classes */
   private static File modelJar;

   @BeforeAll
   static void files() throws Exception
   {
      // The code source of a project class is its output location; the test needs it to be a
      // directory, since the model classes are listed from it below.
      classes = new File(JarDependencies.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      graphJar = new File(mxGraph.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      modelJar = new File(dir, "model.jar");
      JarOutputStream out = new JarOutputStream(new FileOutputStream(modelJar));
      // listFiles isn't recursive, and readAllBytes needs every entry to be a file; entries are
      // flat, named as the class paths they came from.
      File[] model = new File(classes, "org/eltezo/model").listFiles();
      for (int i = 0; i < model.length; i++)
      {
         out.putNextEntry(new ZipEntry("org/eltezo/model/" + model[i].getName()));
         out.write(Files.readAllBytes(model[i].toPath()));
      }
      out.close();
   }

   @Test
   void builderReadsDirectoriesAndJars() throws IOException
   {
      DependencyBuilder builder = new DependencyBuilder();
      // Keys and values are dotted class names, so "org/eltezo/model/JarDependencies" is looked up
      // with dots.
      Map<String,Set<String>> all = builder.buildClassDependencies(classes).getDependencies();
      Set<String> depends = all.get("org.eltezo.model.JarDependencies");
      assertTrue(depends.contains("org.eltezo.visitors.DependencyBuilder"));
      assertTrue(depends.contains("java.io.IOException"));
      // The visitor drops each class's own name at visitEnd.
      assertFalse(depends.contains("org.eltezo.model.JarDependencies"));
      // Inner classes keep their '$' name and count as dependencies of the outer class.
      assertTrue(all.get("org.eltezo.model.PackageModel").contains("org.eltezo.model.PackageModel$PackageDependencies"));

      // Copying before removal leaves the directory result intact; reading the jar must give
      // exactly the model-package entries of the directory read.
      Map<String,Set<String>> model = new TreeMap<String,Set<String>>(all);
      Iterator<String> it = model.keySet().iterator();
      while (it.hasNext())
      {
         if (!it.next().startsWith("org.eltezo.model."))
            it.remove();
      }
      assertEquals(model, builder.buildClassDependencies(modelJar).getDependencies());

      try
      {
         // A missing file isn't a directory, so it goes to the ZipFile branch, whose opening fails
         // with an IOException.
         builder.buildClassDependencies(new File(dir, "missing.jar"));
         fail("a missing file is read");
      }
      catch (IOException e)
      {
      }
   }

   @Test
   void diagramLinksAFileToTheFilesItUses() throws IOException
   {
      // Two files give two vertices labelled by file name and a single edge, since the project
      // uses JGraphX and JGraphX doesn't use the project.
      mxGraphComponent comp = (mxGraphComponent) new DependencyDiagram().buildDiagram(new File[] {classes, graphJar});
      mxGraph graph = comp.getGraph();
      Object[] edges = graph.getChildEdges(graph.getDefaultParent());
      assertEquals(2, graph.getChildVertices(graph.getDefaultParent()).length);
      assertEquals(1, edges.length);
      // getTerminal with true gives the edge's source and with false its target, so the edge runs
      // from the classes to the jar.
      assertEquals(classes.getName(), graph.getLabel(graph.getModel().getTerminal(edges[0], true)));
      assertEquals(graphJar.getName(), graph.getLabel(graph.getModel().getTerminal(edges[0], false)));
   }

   @Test
   void swingAndJavaFX() throws IOException
   {
      JarDependencies app = new JarDependencies(classes);
      assertTrue(DependencyUtilities.dependOnSwing(app));
      // The model classes use no Swing class, unlike the action classes that build JScrollPane and
      // JLabel.
      assertFalse(DependencyUtilities.dependOnSwing(new JarDependencies(modelJar)));
      assertFalse(DependencyUtilities.dependOnJavaFX(app));
   }

   @Test
   void packageRules() throws IOException
   {
      JarDependencies app = new JarDependencies(classes);
      JarDependencies graph = new JarDependencies(graphJar);
      // The asserts expect a dependency from org.eltezo.utils to org.eltezo.model and none the
      // other way.
      assertTrue(DependencyUtilities.hasDependencies(app, "org.eltezo.utils", "org.eltezo.model"));
      assertFalse(DependencyUtilities.hasDependencies(app, "org.eltezo.model", "org.eltezo.utils"));

      assertTrue(app.isDependingOn(graph));
      assertFalse(graph.isDependingOn(app));
      // With "org.eltezo" the answer is true, but with the extra true argument only
      // "org.eltezo.action", the package that imports com.mxgraph, gives true.
      assertTrue(app.isDependingOn(graph, "org.eltezo"));
      assertFalse(app.isDependingOn(graph, "org.eltezo", true));
      assertTrue(app.isDependingOn(graph, "org.eltezo.action", true));
      // A shared prefix is not enough: "org.eltezox" is not inside "org.eltezo".
      assertFalse(PackageUtilities.hasPackage("org.eltezox.A", "org.eltezo"));
   }

   @Test
   void treeImageIsShown() throws IOException
   {
      DependencyTreeViewer viewer = new DependencyTreeViewer();
      BufferedImage img = viewer.buildDiagram(classes);
      assertTrue(img.getWidth() > 0 && img.getHeight() > 0);
      JScrollPane comp = (JScrollPane) viewer.createGraphics(img);
      // The scroll pane's view is a label whose icon holds the very image passed in.
      assertSame(img, ((ImageIcon) ((JLabel) comp.getViewport().getView()).getIcon()).getImage());
   }
}
