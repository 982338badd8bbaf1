package me.mc3904.gateways.connectors;

/**
 * A collection of gate connectors
 */
public enum ConnectorType {
	/**
	 * A local connection between two portals
	 */
	LOCAL("Local"),
	/**
	 * A connection based on a Path
	 */
	PATH("Path"), 
	/**
	 * A connection based on a Network
	 */
	NETWORK("Network");
	
	/**
	 * Display name, returned unchanged by getName; the enum constant name is separate.
	 */
	private String name;
	
	ConnectorType(String name) {
		this.name = name;
	}
	
	/**
	 * Get the name of this connector type
	 * @return The name of a connector
	 */
	public String getName() {
		return name;
	}
}
