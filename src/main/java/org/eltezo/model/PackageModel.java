package org.eltezo.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Informations about a package
 * 
 */
public class PackageModel {
		
	/** package path */
	private String path = null;
	/** package parent */
	private PackageModel parent = null;
	/** children */
	private final Map<String,PackageModel> children = new HashMap<String,PackageModel>();
	
	/** constructor */
	public PackageModel() {}
	
	/**
	 * Constructor 
	 * @param path package path
	 */
	public PackageModel(String path) {
		this.path = path;
	}
		
	/**
	 * Set the parent package
	 * @param parent parent package
	 */
	public void setParent(PackageModel parent) {
		// Setting the parent does not add this model to the parent's children, and addChild does
		// not set the parent; callers keep both links.
		this.parent = parent;
	}
	
	/**
	 * Get the parent package
	 * @return parent package
	 */
	public PackageModel getParent() {
		return parent;
	}
	
	/**
	 * Get the package path
	 * @return package path
	 */
	public String getPath() {
		return path;
	}
	
	/**
	 * Get the package name
	 * @return package name
	 */
	public String getName() {
		// Returns the last dot-separated segment, e.g. org.eltezo.model gives model; a path
		// without a dot is returned whole. Fails on a model built without a path.
		if (path.lastIndexOf('.') == -1) return path;
		else return path.substring( path.lastIndexOf('.') + 1 );
	}
	
	/**
	 * Add a new children
	 * @param model package model
	 */
	public void addChild(PackageModel model) {
		// Children are keyed by short name, so two children whose paths end in the same segment
		// replace each other.
		children.put(model.getName(),model);
	}
	
	/**
	 * Get the children packages
	 * @return children packages by name
	 */
	public Map<String,PackageModel> getChildren() {
		return children;
	}
	
	/**
	 * Wrapper for package dependencies
	 * 
	 *
	 */
	public static class PackageDependencies {
		
		/** dependencies informations */
		private Map<String,Set<String>> dependencies = null; 
		
		/**
		 * Constructor 
		 * @param dependencies dependencies 
		 */
		private PackageDependencies(Map<String,Set<String>> dependencies) {
			this.dependencies = dependencies;
		}
		
		/**
		 * Is empty
		 * @return if Dependencies map is empty
		 */
		public boolean isEmpty() {
			return dependencies.isEmpty();
		}
		
		/**
		 * Get dependencies map
		 * @return dependencies map
		 */
		public Map<String,Set<String>> getDependencies() {
			return dependencies;
		}
		
	}
	
}
