package org.eltezo.model;

/**
 * Utilities for package dependencies
 *
 */
public class PackageUtilities {
	
	/** private constructor */
	private PackageUtilities() {}
	
	/**
	 * Retrieve if a class is in the package
	 * @param classPath classPath
	 * @param packagePath packagePath
	 * @return true if classPath has package packagePath
	 */
	public static boolean hasPackage(String classPath, String packagePath) {
		return hasPackage(classPath, packagePath, false);
	}
	
	/**
	 * Retrieve if a class is in the package
	 * @param classPath classPath
	 * @param packagePath packagePath
	 * @param isStrict strict package option
	 * @return true if classPath has package packagePath
	 */
	public static boolean hasPackage(String classPath, String packagePath, boolean isStrict) {
		if (classPath.length() < packagePath.length()) return false;
		else if (classPath.startsWith(packagePath)) {
			// A path equal to the package counts as inside it.
			if (classPath.length() == packagePath.length()) return true;
			else {
				// The prefix must end at a dot, so org.fo does not contain org.foo.A.
				if (classPath.charAt(packagePath.length()) == '.') {
					if (isStrict) {
						if (classPath.length() > packagePath.length() + 1) {
							// Strict mode accepts only direct members: for package a.b, a.b.C
							// matches but a.b.c.D does not; non-strict accepts both. a.b. with
							// nothing after fails in strict mode.
							return (classPath.indexOf('.',packagePath.length() + 1) == -1);
						} else return false;
					} else return true;
				} else return false;
			}
		} else return false; 
	}
}
