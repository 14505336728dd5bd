package org.eltezo.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.eltezo.AppliConfiguration;
import org.mdi.bootstrap.GUIApplication;
import org.mdiutil.swing.GenericDialog;
import org.mdiutil.swing.JFileSelector;

/**
 * Boite de dialogue pour selectionner les
 * ficheirs a checker
 *
 */
public class CheckDependenciesDialog extends GenericDialog {

	/** file selector check file */ 
	private JFileSelector fsChecks;
	
	/** file selector directories or jars */
	private JFileSelector fsFiles;
	
	/**
	 * Constructor
	 * @param gui graphical interface
	 */
	public CheckDependenciesDialog(GUIApplication gui) {
		setDialogTitle("Select Directories or jar files");
		createDialog(gui.getApplicationWindow());
	}
	
	/**
	 * Create the file choosers
	 * @return internal panel
	 */
	private JPanel createInternalPanel() {
		
		// files panel
		JPanel panFiles = new JPanel();
		
		AppliConfiguration conf = AppliConfiguration.getInstance();
		
		fsFiles = new JFileSelector("Directories or jar files");
		// Directories and jar files are both accepted, and several can be picked at once.
		fsFiles.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fsFiles.addChoosableFileFilter(conf.zipFileFilter);
		fsFiles.setMultiSelectionEnabled(true);
		// Both selectors open in the configuration's default directory.
		fsFiles.setCurrentDirectory(conf.getDefaultDirectory());

		panFiles.setLayout(new BoxLayout(panFiles,BoxLayout.X_AXIS));
		panFiles.add(new JLabel("Directories or jar files"));
		panFiles.add(Box.createHorizontalStrut(30));
		panFiles.add(fsFiles);
		panFiles.add(Box.createHorizontalStrut(30));
		panFiles.add(Box.createHorizontalGlue());		
		
		// check configuration panel
		JPanel panChecks = new JPanel();
		
		fsChecks = new JFileSelector("Check Configuration");
		// Only one plain file is picked here; multi-selection stays off, so getChecks reads a
		// single file.
		fsChecks.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fsChecks.addChoosableFileFilter(conf.xmlfilter);
		fsChecks.setCurrentDirectory(conf.getDefaultDirectory());
		
		panChecks.setLayout(new BoxLayout(panChecks,BoxLayout.X_AXIS));
		panChecks.add(new JLabel("Check Configuration"));
		panChecks.add(Box.createHorizontalStrut(30));
		panChecks.add(fsChecks);
		panChecks.add(Box.createHorizontalStrut(30));
		panChecks.add(Box.createHorizontalGlue());	
		
		// yes/No panel
		JPanel yesnopanel = createYesNoPanel();
		// panel global
		JPanel panel = new JPanel();
		// This spacer is added before the BoxLayout is set; it still takes part, since the layout
		// covers every child present when layout happens.
		panel.add(Box.createRigidArea(new Dimension(50,20)));
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS)); 
		panel.add(panFiles);
		panel.add(Box.createRigidArea(new Dimension(50,20)));
		panel.add(panChecks);
		panel.add(Box.createRigidArea(new Dimension(50,20)));
		panel.add(yesnopanel);
				
		return panel;
	} 
	
	/**
	 * Create the main panel
	 */
	protected void createPanel() {
		JPanel panel = createInternalPanel();			
		Container pane = dialog.getContentPane();			
		pane.setLayout(new BorderLayout());
		pane.add(panel,BorderLayout.CENTER);
		// Packing sizes the dialog to the preferred size of the panel and its two selectors.
		dialog.pack();		
	}
	
	/**
	 * Get the selected files
	 * @return selected files
	 */
	public File[] getSelectedFiles() {
		// Returns the entries picked in the directories or jar files selector.
		return fsFiles.getSelectedFiles();
	}
	
	/**
	 * Get the selected check configuration file
	 * @return check configuration file
	 */
	public File getChecks() {
		return fsChecks.getSelectedFile();
	}
	
}
