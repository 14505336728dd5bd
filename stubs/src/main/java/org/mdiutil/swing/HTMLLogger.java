/* Stand-in for MDIUtilities: only the members that jDependency calls. */
package org.mdiutil.swing;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Scrollable HTML area showing lines of text, each in a colour.
 */
public class HTMLLogger extends JScrollPane
{
   private final JEditorPane pane = new JEditorPane("text/html", "");

   /**
    * Constructor.
    */
   public HTMLLogger()
   {
      pane.setEditable(false);
      setViewportView(pane);
   }

   /**
    * Append a line.
    *
    * @param text the text
    */
   public void append(String text)
   {
      append(text, "black");
   }

   /**
    * Append a line in a colour.
    *
    * @param text the text
    * @param colour the HTML colour
    */
   public void append(String text, String colour)
   {
      HTMLDocument doc = (HTMLDocument) pane.getDocument();
      Element body = doc.getElement(doc.getDefaultRootElement(), StyleConstants.NameAttribute, HTML.Tag.BODY);
      try
      {
         String line = "<div style=\"color: " + colour + "\">"
               + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</div>";
         // the first line replaces the empty paragraph of a new document
         if (doc.getLength() <= 1)
            doc.setInnerHTML(body, line);
         else
            doc.insertBeforeEnd(body, line);
      }
      catch (BadLocationException e)
      {
         throw new IllegalStateException(e);
      }
      catch (IOException e)
      {
         throw new IllegalStateException(e);
      }
      pane.setCaretPosition(doc.getLength());
   }

   /**
    * Append an error line, in red.
    *
    * @param text the text
    */
   public void appendError(String text)
   {
      append(text, "red");
   }

   /**
    * Show the first line.
    */
   public void resetPosition()
   {
      pane.setCaretPosition(0);
   }
}
