package org.eltezo.utils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eltezo.action.DependencyChecker;
import org.eltezo.model.ClassDependencies;
import org.eltezo.model.JarDependencies;
import org.eltezo.model.PackageUtilities;

/**
 * Utilities for dependencies retrieving
 *
 */
public class DependencyUtilities {
	
	/** private constructor */
	private DependencyUtilities() {
	}
	
	/**
	 * Retrieve if the jar dependencies depend on JavaFX
	 * @param depend jar dependencies
	 * @return true if depending on JavaFX or if the check failed
	 */
	public static boolean dependOnJavaFX(JarDependencies depend) {
		// paths
		Set<String> jfxPaths = new HashSet<String>();
		jfxPaths.add("javafx");
		// check jar dependencies
		DependencyChecker checker = new DependencyChecker();
		try {
			boolean check = checker.check(depend, jfxPaths);
			if (check) {
				// A true check result means no dependency was found, so the answer is inverted
				// here.
				return false;
			} else {
				System.out.println(depend.getName() + " depend on JavaFX");
				return true;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// A failed check is reported as a dependency, as the return description states.
			return true;
		}
	}
	
	/**
	 * Retrieve if the jar dependencies depend on Swing or AWT
	 * @param depend jar dependencies
	 * @return true if depending on Swing or if the check failed
	 */
	public static boolean dependOnSwing(JarDependencies depend) {
		// paths
		Set<String> swingPaths = new HashSet<String>();
		// Both Swing and AWT packages count as Swing here.
		swingPaths.add("javax.swing");
		swingPaths.add("java.awt");
		// check jar dependencies
		DependencyChecker checker = new DependencyChecker();
		try {
			boolean check = checker.check(depend, swingPaths);
			if (check) {
				return false;
			} else {
				System.out.println(depend.getName() + " depend on Swing");
				return true;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return true;
		}
	}
	
	/**
	 * Retrieve if a package depends on another package in the same jar
	 * @param dependencies jar dependencies
	 * @param packageFrom package from
	 * @param packageTo package to
	 * @return true if there are dependencies
	 */
	public static boolean hasDependencies(JarDependencies dependencies, String packageFrom, String packageTo) {
		ClassDependencies depend = getDependencies(dependencies, packageFrom, packageTo);
		return ( !depend.isEmpty() );
	}
	
	/**
	 * Retrieve the dependencies from a package to another package in the same jar
	 * @param dependencies jar dependencies
	 * @param packageFrom package from
	 * @param packageTo package to
	 * @return dependencies between the packages
	 */
	public static ClassDependencies getDependencies(JarDependencies dependencies, String packageFrom, String packageTo) {
		
		// dependencies
		Map<String,Set<String>> depend = dependencies.getDependencies();
		Set<String> paths = dependencies.getPaths();
		
		// return dependencies map
		Map<String,Set<String>> result = new TreeMap<String,Set<String>>();
		Iterator<String> it = depend.keySet().iterator();
		
		// analyze
		while (it.hasNext()) {
			String path = it.next();
			// Non-strict: subpackages of packageFrom and packageTo are included; with equal
			// packages, dependencies inside that package are reported.
			if ( PackageUtilities.hasPackage(path, packageFrom) ) {
				Set<String> depends = depend.get(path);
				Iterator<String> it2 = depends.iterator();
				while (it2.hasNext()) {
					String dependPath = it2.next();
					// Only targets inside this same jar are kept, unlike
					// JarDependencies.dependenciesFrom, which keeps only external ones.
					if (paths.contains(dependPath)) {
						if (dependencies.containsPath(dependPath)) {
							if ( PackageUtilities.hasPackage(dependPath, packageTo) ) {
								Set<String> resultForPath = null;
								if (result.containsKey(dependPath)) {
									resultForPath = result.get(dependPath);
								} else {
									resultForPath = new TreeSet<String>();
									result.put(dependPath, resultForPath);
								}
								// Values are class paths of users, not the package: with
								// packageFrom a and packageTo b, a.A using b.C gives {b.C=[a.A]}.
								resultForPath.add(path);
							}
						}
					}
				}
			}
		}
		// The same jar is recorded as dependFrom, so getName returns its own name.
		return new ClassDependencies(dependencies,result);
	}
	
}
