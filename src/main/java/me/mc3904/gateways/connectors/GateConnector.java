package me.mc3904.gateways.connectors;

import me.mc3904.gateways.misc.Priced;
import me.mc3904.gateways.objects.Gate;

/**
 * Represents the connection between two gates
 *
 */
public abstract class GateConnector implements Priced {
	/**
	 * Set once by the constructor; subclasses read these directly when charging and paying out.
	 */
	protected Gate from;
	protected Gate to;
	protected ConnectorType type;
	
	/**
	 * Stores whatever it is given; the caller decides which gate is the source and which the
	 * target.
	 */
	public GateConnector(Gate from, Gate to, ConnectorType type) {
		this.type = type;
		this.from = from;
		this.to = to;
	}
	
	/**
	 * Get the type of this connection
	 * @return The ConnectorType of this connector
	 */
	public ConnectorType getType() {
		return type;
	}
	
	/**
	 * The target end of this connection
	 * @return The target gate in this connection
	 */
	public Gate getTarget() {
		return to;
	}
	
	/**
	 * The source end of this connection
	 * @return The source for this connection
	 */
	public Gate getSource() {
		return from;
	}
}
