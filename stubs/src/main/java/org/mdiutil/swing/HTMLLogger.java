/* Stand-in for MDIUtilities: only the members that jDependency calls. */
package org.mdiutil.swing;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Scrollable HTML area showing lines of text, each in a colour.
 */
public class HTMLLogger extends JScrollPane
{
   private final JEditorPane pane = new JEditorPane("text/html", "");
   private final StringBuilder html = new StringBuilder();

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
      html.append("<font color=\"").append(colour).append("\">")
            .append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
            .append("</font><br>");
      pane.setText("<html><body>" + html + "</body></html>");
      pane.setCaretPosition(pane.getDocument().getLength());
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
