package org.eltezo.model;

import java.util.Map;
import java.util.Set;

/**
 * Informations between dependencies elements.
 * ie <Package From,Set>(Package To)
 *
 *
 */
public class ClassDependencies {

	/** jar file from wich dependencies starts */
	private JarDependencies dependFrom = null; 
	
	/** dependencies informations */
	private Map<String,Set<String>> dependencies = null;
	
	/**
	 * Constructor 
	 * @param dependFrom from wich dependencies has been called
	 * @param dependencies informations about the dependencies
	 */
	public ClassDependencies(JarDependencies dependFrom, Map<String,Set<String>> dependencies) {
		// Both values are kept as passed, not copied. In maps built by JarDependencies, keys are
		// paths held by dependFrom and values are the users of each path.
		this.dependFrom = dependFrom;
		this.dependencies = dependencies;
	}
	
	/**
	 * Retrieve if dependencies's set is empty
	 * @return true if dependencies's set is empty
	 */
	public boolean isEmpty() {
		return dependencies.isEmpty();
	}
	
	/**
	 * Retrieve the dependencies's set
	 * @return dependencies's set
	 */
	public Map<String,Set<String>> getDependencies() {
		return dependencies;
	}
	
	/**
	 * Retrieve the Jar dependencies information that has the
	 * dependencies
	 * @return Jar Dependencies from wich dependencies starts
	 */
	public JarDependencies getDependFrom() {
		return dependFrom;
	}
	
	/**
	 * Retrieve the name of the Jar dependencies information that has the
	 * dependencies
	 * @return JarDependencies name
	 */
	public String getName() {
		// The name is that of the depended-on side; getDependencies(List) uses it as the map key.
		return dependFrom.getName();
	}
	
}
