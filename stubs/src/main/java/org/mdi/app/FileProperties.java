/* Stand-in for MDIFramework: only the members that jDependency calls. */
package org.mdi.app;

/**
 * The name and the object of a tab.
 */
public class FileProperties
{
   private final String name;
   private final Object object;

   /**
    * Constructor.
    *
    * @param name the tab name
    * @param object the object shown in the tab
    */
   public FileProperties(String name, Object object)
   {
      this.name = name;
      this.object = object;
   }

   /**
    * Get the tab name.
    *
    * @return the name
    */
   public String getName()
   {
      return name;
   }

   /**
    * Get the object shown in the tab.
    *
    * @return the object
    */
   public Object getObject()
   {
      return object;
   }
}
