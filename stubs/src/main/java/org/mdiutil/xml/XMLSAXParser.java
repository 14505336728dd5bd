/* Stand-in for MDIUtilities: only the members that jDependency calls. Hands on to the JDK's SAX parser. */
package org.mdiutil.xml;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses XML files with a SAX handler.
 */
public class XMLSAXParser
{
   private final DefaultHandler handler;

   /**
    * Constructor.
    *
    * @param handler the handler
    */
   public XMLSAXParser(DefaultHandler handler)
   {
      this.handler = handler;
   }

   /**
    * Parse an XML file.
    *
    * @param url the file
    * @throws IOException if the file can't be read
    * @throws SAXException if the file is not valid XML
    * @throws ParserConfigurationException if no parser is available
    */
   public void parse(URL url) throws IOException, SAXException, ParserConfigurationException
   {
      SAXParserFactory.newInstance().newSAXParser().parse(url.toString(), handler);
   }
}
