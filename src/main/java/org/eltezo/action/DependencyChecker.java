package org.eltezo.action;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JComponent;

import org.eltezo.RefreshableElement;
import org.eltezo.model.JarDependencies;
import org.eltezo.visitors.ClassDependencyVisitor;
import org.eltezo.visitors.DependencyBuilder;
import org.mdi.bootstrap.TabbedApplication;
import org.mdiutil.swing.HTMLLogger;

/**
 * Checks files against forbidden package prefixes and keeps, per class, the prefixes it uses;
 * files and prefixes are kept so refresh can rerun the same check.
 */
public class DependencyChecker implements RefreshableElement
{
	private final Map<String, Set<String>> errors = new TreeMap<String, Set<String>>();
	private Set<String> packages = null;
	private List<File> files = null;

	@Override
	public JComponent refresh(TabbedApplication appli) throws IOException
	{
		// Needs an earlier check call, because performCheck iterates the stored files.
		boolean ok = performCheck();
		JComponent comp = getDependenciesLogger();
		// Replaces the content of the selected tab, which must be the tab showing this checker.
		appli.setComponenAt(appli.getSelectedProperties().getName(), comp);
		if (ok)
			appli.getMessageArea().append("Checking OK");
		else
			appli.getMessageArea().append("Errors when Checking", "red");
		return comp;
	}

	/**
	 * Perform the dependency check.
	 * 
	 * @return true if the check is valid.
	 * @throws IOException
	 */
	private boolean performCheck() throws IOException
	{
		// forget the errors of a previous check
		errors.clear();
		boolean ok = true;
		Iterator<File> it = files.iterator();
		while (it.hasNext())
		{
			File file = it.next();
			// checkFile comes first so every file is scanned and logged; ok && checkFile would
			// skip the remaining files after the first failure.
			ok = checkFile(file) && ok;
		}
		return ok;
	}

	/**
	 * Check if a jar does not depends on a forbidden package.
	 * 
	 * @param files files to check.
	 * @param packages forbidden packages.
	 * @return <code>true</code> if the check is successful, <code>false</code> in the other case.
	 * @throws IOException
	 */
	public boolean check(List<File> files, Set<String> packages) throws IOException
	{
		this.packages = packages;
		this.files = files;
		return performCheck();
	}

	/**
	 * Check if a jar does not depends on a forbidden package.
	 * 
	 * @param depend jar to check.
	 * @param packages forbidden packages.
	 * @return <code>true</code> if the check is successful, <code>false</code> in the other case.
	 * @throws IOException
	 */
	public boolean check(JarDependencies depend, Set<String> packages) throws IOException
	{
		this.packages = packages;
		// A fresh one-entry list, so files of an earlier check are dropped.
		files = new ArrayList<File>();
		files.add(depend.getFile());
		return performCheck();
	}

	/**
	 * Check if a array of jar does not depends on a forbidden package.
	 * 
	 * @param files files to check.
	 * @param packages forbidden packages.
	 * @return <code>true</code> if the check is successful, <code>false</code> in the other case.
	 * @throws IOException
	 */
	public boolean check(File[] files, Set<String> packages) throws IOException
	{
		this.packages = packages;
		// Arrays.asList gives a fixed-size list backed by the array; the check itself runs in the
		// List overload.
		this.files = Arrays.asList(files);
		return check(this.files, packages);
	}

	/**
	 * Check if a jar file does not depends on a forbidden package.
	 * 
	 * @param file file to check.
	 * @return <code>true</code> if the check is successful, <code>false</code> in the other case.
	 * @throws IOException
	 */
	private boolean checkFile(File file) throws IOException
	{
		boolean ok = true;
		DependencyBuilder builder = new DependencyBuilder();
		ClassDependencyVisitor v = builder.buildClassDependencies(file);
		Map<String, Set<String>> globals = v.getDependencies();

		Iterator<String> it = globals.keySet().iterator();
		while (it.hasNext())
		{
			String path = it.next();
			Set<String> dependencies = globals.get(path);
			Iterator<String> it2 = dependencies.iterator();
			while (it2.hasNext())
			{
				String depend = it2.next();
				Iterator<String> it3 = packages.iterator();
				while (it3.hasNext())
				{
					String notAllowed = it3.next();
					// Plain prefix match on the dependency name: forbidden "org.foo" matches
					// "org.foo.Bar" and also "org.foobar.Baz".
					if (depend.startsWith(notAllowed))
					{
						// depend on a not allowed path
						addDependency(path, notAllowed);
						ok = false;
					}
				}
			}

		}
		return ok;
	}

	private void addDependency(String path, String depend)
	{
		Set<String> subset;
		if (errors.containsKey(path))
		{
			subset = errors.get(path);
		}
		else
		{
			subset = new TreeSet<String>();
			errors.put(path, subset);
		}
		if (!subset.contains(depend))
		{
			subset.add(depend);
		}
	}

	/**
	 * Get the dependencies found.
	 * 
	 * @return the forbidden packages each class depends on.
	 */
	public Map<String, Set<String>> getDependencies()
	{
		// Returns the internal map itself, so the next check clears and refills what callers hold.
		return errors;
	}

	/**
	 * Log the list of forbidden package dependencies in an HTML logger component.
	 * 
	 * @return a logger with all dependencies.
	 */
	public JComponent getDependenciesLogger()
	{
		HTMLLogger logger = new HTMLLogger();
		// Entries come out sorted by class name, then by prefix, because both collections are
		// tree-based.
		Iterator<String> it = errors.keySet().iterator();
		while (it.hasNext())
		{
			String path = it.next();
			Iterator<String> it2 = errors.get(path).iterator();
			while (it2.hasNext())
			{
				String depend = it2.next();
				logger.appendError("Class " + path + " depend on " + depend);
			}
		}
		logger.resetPosition();
		return logger;
	}
}
