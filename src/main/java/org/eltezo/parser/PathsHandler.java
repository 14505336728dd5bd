package org.eltezo.parser;

import java.util.Set;
import java.util.TreeSet;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser of a check configuration file: each <code>path</code> element
 * holds a forbidden package.
 * 
 */
public class PathsHandler extends DefaultHandler
{
   /** forbidden packages */
   private final Set<String> paths = new TreeSet<String>();
   /** text of the path element being read */
   private StringBuilder text = null;

   @Override
   public void startElement(String uri, String localName, String qName, Attributes attributes)
   {
      // Only text inside path elements is kept. Text elsewhere finds text null and is dropped.
      if (qName.equals("path"))
         text = new StringBuilder();
   }

   @Override
   public void characters(char[] ch, int start, int length)
   {
      // SAX may split an element's text over several calls, so the pieces are appended.
      if (text != null)
         text.append(ch, start, length);
   }

   @Override
   public void endElement(String uri, String localName, String qName)
   {
      if (qName.equals("path"))
      {
         // Surrounding whitespace and newlines are trimmed. Repeated paths collapse in the set. A
         // prefixed name such as "x:path" never matches.
         paths.add(text.toString().trim());
         text = null;
      }
   }

   /**
    * Get the forbidden packages.
    * 
    * @return the packages read.
    */
   public Set<String> getPaths()
   {
      return paths;
   }
}
