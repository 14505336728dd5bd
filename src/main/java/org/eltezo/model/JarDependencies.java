package org.eltezo.model;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eltezo.action.DependencyChecker;
import org.eltezo.visitors.ClassDependencyVisitor;
import org.eltezo.visitors.DependencyBuilder;

/**
 * Store the dependencies for a file directory or jar file
 *
 */
public class JarDependencies {

	/** file */
	private File file = null; 
	
	/** dependencies */
	private final Map<String,Set<String>> depend = new HashMap<String,Set<String>>();
	
	/** paths */
	private final Set<String> paths = new HashSet<String>();
	
	/** archive name */
	private String name = null;
	
	/** constructor */
	public JarDependencies() {}
	
	/**
	 * Constructor 
	 * @param file file to analyse
	 * @throws IOException problem during analyse
	 */
	public JarDependencies(File file) throws IOException {
		// Analysis runs during construction, so a file that cannot be analysed makes the
		// constructor throw.
		this();
		setFile(file);
	}
	
	/**
	 * Set the Jar file
	 * @param file java archive file
	 * @throws IOException if the file is not correct
	 */
	public final void setFile(File file) throws IOException {
		// The file must be set before computeDependencies, which reads it; a null file fails at
		// getName. A second call keeps the earlier paths and entries, replacing only keys found
		// again.
		this.file = file;	
		this.name = file.getName();
		computeDependencies();
	}
	
	/**
	 * Get the name of the java archive
	 * @return jar name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Get the jar file
	 * @return java archive file
	 */
	public File getFile() {
		return file;
	}
	
	/**
	 * Get the dependencies map
	 * @return dependencies map
	 */
	public Map<String,Set<String>> getDependencies() {
		return depend;
	}
	
	/**
	 * Get paths in jar file
	 * @return jar path
	 */
	public Set<String> getPaths() {
		return paths;
	}
	
	/**
	 * Retrieve if the jar contains a path
	 * @param path path to search
	 * @return true if contains
	 */
	public boolean containsPath(String path) {
		return paths.contains(path);
	}
	
	/**
	 * Compute the dependencies
	 * @throws IOException problem during analysis
	 */
	private void computeDependencies() throws IOException {
		
		// build dependencies
		DependencyBuilder builder = new DependencyBuilder();
		ClassDependencyVisitor v = builder.buildClassDependencies(file);
		
		// data
		Map<String,Set<String>> globals = v.getDependencies();
		Iterator<String> it = globals.keySet().iterator();
		// analyze
		while (it.hasNext()) {
			String path = it.next();
			// Every analysed key becomes a known path of this jar; each dependency set is stored
			// as returned by the visitor.
			paths.add(path);
			Set<String> dependencies = globals.get(path);
			depend.put(path, dependencies);
		}
	}
	
	/**
	 * Retrieve dependencies with a list of jar dependencies information
	 * @param jarList list of jar dependencies information
	 * @return class dependencies map
	 */
	public Map<String,ClassDependencies> getDependencies(List<JarDependencies> jarList) {
		// dependencies map
		Map<String,ClassDependencies> dependMap = new HashMap<String,ClassDependencies>();
		// iterate retrieve dependencies
		Iterator<JarDependencies> it = jarList.iterator();
		while (it.hasNext()) {
			JarDependencies oneDepend = it.next();
			// Jars are matched by name, so this jar and any other with the same file name are
			// skipped.
			if (!oneDepend.getName().equals(name)) {
				// dependencies from 
				ClassDependencies dependencies = dependenciesFrom(oneDepend);
				// Only non-empty results are kept, keyed by the depended-on jar's name; a later
				// jar with the same name replaces an earlier one.
				if (!dependencies.isEmpty()) dependMap.put(dependencies.getName(), dependencies);
			}
		}
		return dependMap;
	}
	
	/**
	 * Retrieve if this jar dependencies is dependings on java archive file
	 * @param dependencies dependencies information
	 * @return true if is dependings on java archive file
	 */
	public boolean isDependingOn(JarDependencies dependencies) {
		// dependencies from 
		ClassDependencies cdepend = dependenciesFrom(dependencies);
		// return search result
		return ( !cdepend.isEmpty() );
	}
	
	/**
	 * Retrieve if this jar dependencies is dependings on path specified 
	 * in dependencies informations
	 * @param dependencies dependencies information
	 * @param packagePath dependencies path
	 * @return true if is dependings on path specified in dependencies informations
	 */
	public boolean isDependingOn(JarDependencies dependencies, String packagePath) {
		// Non-strict by default, so subpackages of packagePath count too.
		return isDependingOn(dependencies,packagePath,false);
	}
	
	/**
	 * Retrieve if this jar dependencies is dependings on path specified 
	 * in dependencies informations
	 * @param dependencies dependencies information
	 * @param packagePath dependencies path
	 * @param isStrict strict package option
	 * @return true if is dependings on path specified in dependencies informations
	 */
	public boolean isDependingOn(JarDependencies dependencies, String packagePath, boolean isStrict) {
		// dependencies from 
		ClassDependencies cdepend = dependenciesFrom(dependencies,packagePath,isStrict);
		// return search result
		return ( !cdepend.isEmpty() );
	}
	
	/**
	 * Check this file dependencies against a set of packages
	 * @param packages packages to check
	 * @return the result of the dependency checker
	 * @throws IOException problem during analyse
	 */
	public boolean isDependingOn(Set<String> packages) throws IOException {
		// check packages
		DependencyChecker checker = new DependencyChecker();
		return checker.check(this, packages);
	}
	
	/**
	 * Retrieve dependencies from a jar dependencies information
	 * @param dependencies dependencies information
	 * @return dependencies from jar dependencies
	 */
	public ClassDependencies dependenciesFrom(JarDependencies dependencies) {
		// return dependencies map
		Map<String,Set<String>> result = new TreeMap<String,Set<String>>();
		Iterator<String> it = depend.keySet().iterator();	
		// analyze
		while (it.hasNext()) {
			String path = it.next();
			Set<String> depends = depend.get(path);
			Iterator<String> it2 = depends.iterator();
			while (it2.hasNext()) {
				String dependPath = it2.next();
				// References to paths this jar holds itself are ignored, even when the other jar
				// also holds them.
				if (!paths.contains(dependPath)) {
					if (dependencies.containsPath(dependPath)) {
						Set<String> resultForPath = null;
						if (result.containsKey(dependPath)) {
							resultForPath = result.get(dependPath);
						} else {
							resultForPath = new TreeSet<String>();
							result.put(dependPath, resultForPath);
						}
						// Example: this jar holds a.A and a.B, a.A uses a.B and b.C, and the other
						// jar holds b.C; the result is {b.C=[a.A]}, kept sorted by TreeMap and
						// TreeSet.
						resultForPath.add(path);
					}
				}
			}
		}
		return new ClassDependencies(dependencies,result);
	}
	
	/**
	 * Retrieve dependencies from a jar dependencies information and 
	 * a package path 
	 * @param dependencies dependencies information
	 * @param packagePath packagePath
	 * @return dependencies from jar dependencies
	 */
	public ClassDependencies dependenciesFrom(JarDependencies dependencies, String packagePath) {
		// Non-strict by default, so subpackages of packagePath count too.
		return dependenciesFrom(dependencies,packagePath,false);
	}
	
	/**
	 * Retrieve dependencies from a jar dependencies information and 
	 * a package path 
	 * @param dependencies dependencies information
	 * @param packagePath packagePath
	 * @param isStrict strict package option
	 * @return dependencies from jar dependencies
	 */
	public ClassDependencies dependenciesFrom(JarDependencies dependencies, String packagePath, boolean isStrict) {
		// return dependencies map
		Map<String,Set<String>> result = new TreeMap<String,Set<String>>();
		Iterator<String> it = depend.keySet().iterator();	
		// analyze
		while (it.hasNext()) {
			String path = it.next();
			// Only paths of this jar inside packagePath are used as sources; strictness follows
			// PackageUtilities.hasPackage.
			if ( PackageUtilities.hasPackage(path, packagePath, isStrict) ) {
				Set<String> depends = depend.get(path);
				Iterator<String> it2 = depends.iterator();
				while (it2.hasNext()) {
					String dependPath = it2.next();
					if (!paths.contains(dependPath)) {
						if (dependencies.containsPath(dependPath)) {
							Set<String> resultForPath = null;
							if (result.containsKey(dependPath)) {
								resultForPath = result.get(dependPath);
							} else {
								resultForPath = new TreeSet<String>();
								result.put(dependPath, resultForPath);
							}
							// The package path, not the class, is recorded: non-strict with
							// packagePath a, both a.A and a.x.D using b.C give {b.C=[a]}.
							resultForPath.add(packagePath);
						}
					}
				}
			}
		}
		return new ClassDependencies(dependencies,result);
	}
	
}
