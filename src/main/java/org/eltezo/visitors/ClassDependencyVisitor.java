package org.eltezo.visitors;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.tree.ClassNode;

/**
 * Visitor collecting, for each class read, the classes it refers to.
 * 
 */
public class ClassDependencyVisitor extends ClassVisitor
{
   /** dependencies of each class read, by class name */
   private final Map<String, Set<String>> dependencies = new TreeMap<String, Set<String>>();
   /** name of the class being read */
   private String className = null;
   /** classes the class being read refers to */
   private Set<String> current = null;

   /** sees every class name of the class being read: its own, super class, interfaces, signatures, annotations, code */
   private final Remapper collector = new Remapper(Opcodes.ASM9)
   {
      @Override
      public String map(String internalName)
      {
         // current is set in visit, which ASM calls first for each class. Names turn from internal
         // to dotted: "java/io/File" gives "java.io.File".
         current.add(internalName.replace('/', '.'));
         // The name is returned unchanged, so the copy in the dropped node matches the class read.
         return internalName;
      }
   };

   /**
    * Constructor.
    */
   public ClassDependencyVisitor()
   {
      super(Opcodes.ASM9);
   }

   @Override
   public void visit(int version, int access, String name, String signature, String superName,
         String[] interfaces)
   {
      className = name.replace('/', '.');
      current = new TreeSet<String>();
      // A class name read twice replaces the earlier entry.
      dependencies.put(className, current);
      // each class goes through the collector into a node of its own, dropped afterwards
      cv = new ClassRemapper(new ClassNode(), collector);
      super.visit(version, access, name, signature, superName, interfaces);
   }

   @Override
   public void visitEnd()
   {
      // super.visitEnd runs first, so every name is collected before the class's own name, which
      // the remapper also records, is removed.
      super.visitEnd();
      current.remove(className);
   }

   /**
    * Get the dependencies of the classes read.
    * 
    * @return for each class name, the names of the other classes it refers to.
    */
   public Map<String, Set<String>> getDependencies()
   {
      return dependencies;
   }
}
