package org.eltezo.utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eltezo.model.ClassDependencies;
import org.eltezo.model.JarDependencies;

/**
 * Classe <code>DependencyPrinter</code> 
 * dependency Printer
 *
 */
public class DependencyPrinter {

	/** private constructor */
	private DependencyPrinter() {	
	}
	
	/**
	 * Print dependencies from
	 * @param depend dependencies
	 */
	public static void printDependencies(ClassDependencies depend) {
		// dependencies map
		Map<String,Set<String>> dependencies = depend.getDependencies();
		Iterator<String> it = dependencies.keySet().iterator();
		while (it.hasNext()) {
			String path = it.next();
			Set<String> dependPaths = dependencies.get(path);
			Iterator<String> it2 = dependPaths.iterator();
			while (it2.hasNext()) {
				String dependPath = it2.next();
				// Keys are the used paths and values their users, so each line reads user depend
				// on used.
				System.out.println(dependPath + " depend on " + path);
			}
		}
	}
	
	/**
	 * Print dependencies from jar
	 * @param depend jar dependencies
	 * @param dependingOn jar dependencies depended on
	 */
	public static void printDependencies(JarDependencies depend, JarDependencies dependingOn) {
		// Nothing is printed when this jar uses no path held only by dependingOn.
		ClassDependencies classDepend = depend.dependenciesFrom(dependingOn);
		if ( !classDepend.isEmpty() ) {
			Map<String,Set<String>> dependencies = classDepend.getDependencies();
			Iterator<String> it = dependencies.keySet().iterator();
			while (it.hasNext()) {
				String path = it.next();
				Iterator<String> it2 = dependencies.get(path).iterator();
				while (it2.hasNext()) {
					String dependFrom = it2.next();
					System.out.println(dependFrom + " depend on " + path);
				}
			}
		}
	}
	
	/**
	 * Print dependencies with package path
	 * @param depend jar dependencies
	 * @param packagePath package path
	 * @param dependingOn package dependencies
	 */
	public static void printDependencies(JarDependencies depend, String packagePath, JarDependencies dependingOn) {
		// Matching is non-strict, and the printed user is packagePath itself rather than a class
		// path, since dependenciesFrom records the package.
		ClassDependencies classDepend = depend.dependenciesFrom(dependingOn, packagePath);
		if ( !classDepend.isEmpty() ) {
			Map<String,Set<String>> dependencies = classDepend.getDependencies();
			Iterator<String> it = dependencies.keySet().iterator();
			while (it.hasNext()) {
				String path = it.next();
				Iterator<String> it2 = dependencies.get(path).iterator();
				while (it2.hasNext()) {
					String dependFrom = it2.next();
					System.out.println(dependFrom + " depend on " + path);
				}
			}
		}
	}
	
}
