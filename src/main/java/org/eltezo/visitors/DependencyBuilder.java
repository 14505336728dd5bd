package org.eltezo.visitors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;

/**
 * Read the classes of a directory or of a jar file.
 * 
 */
public class DependencyBuilder
{
   /**
    * Read every class of a directory, recursively, or of a jar or zip file.
    * 
    * @param file directory or archive.
    * @return the visitor holding the dependencies of each class.
    * @throws IOException if the file can't be read.
    */
   public ClassDependencyVisitor buildClassDependencies(File file) throws IOException
   {
      ClassDependencyVisitor visitor = new ClassDependencyVisitor();
      // Anything that is not a directory is opened as a zip. A missing or non-zip file throws an
      // IOException.
      if (file.isDirectory())
      {
         readDirectory(file, visitor);
      }
      else
      {
         ZipFile zip = new ZipFile(file);
         try
         {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements())
            {
               ZipEntry entry = entries.nextElement();
               // Only class entries are read; other resources and folders are skipped.
               if (entry.getName().endsWith(".class"))
                  readClass(zip.getInputStream(entry), visitor);
            }
         }
         finally
         {
            // The archive is closed even when a class fails to parse.
            zip.close();
         }
      }
      return visitor;
   }

   private void readDirectory(File dir, ClassDependencyVisitor visitor) throws IOException
   {
      File[] children = dir.listFiles();
      // listFiles gives null when a folder can't be listed. This turns that case into an
      // IOException.
      if (children == null)
         throw new IOException("Can't read " + dir);
      for (int i = 0; i < children.length; i++)
      {
         File child = children[i];
         if (child.isDirectory())
            readDirectory(child, visitor);
         else if (child.getName().endsWith(".class"))
            readClass(new FileInputStream(child), visitor);
      }
   }

   private void readClass(InputStream in, ClassDependencyVisitor visitor) throws IOException
   {
      try
      {
         // Flags 0 parse method bodies too, so names used only in code are recorded.
         new ClassReader(in).accept(visitor, 0);
      }
      finally
      {
         in.close();
      }
   }
}
