/* Stand-in for MDIUtilities: only the members that jDependency calls. */
package org.mdiutil.swing;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Modal dialog whose content is made by the subclass, with OK and Cancel buttons.
 */
public abstract class GenericDialog
{
   /** the dialog, made by {@link #createDialog(Frame)} */
   protected JDialog dialog = null;

   private String title = null;
   private int result = JFileChooser.CANCEL_OPTION;

   /**
    * Set the dialog title.
    *
    * @param title the title
    */
   public void setDialogTitle(String title)
   {
      this.title = title;
      if (dialog != null)
         dialog.setTitle(title);
   }

   /**
    * Create the dialog and its content.
    *
    * @param parent the parent window
    */
   public void createDialog(Frame parent)
   {
      dialog = new JDialog(parent, title, true);
      createPanel();
   }

   /**
    * Create the content of the dialog.
    */
   protected abstract void createPanel();

   /**
    * Create the panel with the OK and Cancel buttons, which close the dialog.
    *
    * @return the panel
    */
   protected JPanel createYesNoPanel()
   {
      JPanel panel = new JPanel();
      JButton yes = new JButton("OK");
      yes.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            result = JFileChooser.APPROVE_OPTION;
            dialog.setVisible(false);
         }
      });
      JButton no = new JButton("Cancel");
      no.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            dialog.setVisible(false);
         }
      });
      panel.add(yes);
      panel.add(no);
      return panel;
   }

   /**
    * Show the dialog until it is closed.
    *
    * @return JFileChooser.APPROVE_OPTION if OK was chosen, JFileChooser.CANCEL_OPTION else
    */
   public int showDialog()
   {
      result = JFileChooser.CANCEL_OPTION;
      dialog.setLocationRelativeTo(dialog.getParent());
      dialog.setVisible(true);
      return result;
   }
}
