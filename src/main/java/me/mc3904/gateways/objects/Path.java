/*
 * Represents a one-way link from one gate to another, with its own flags taken from the configured
 * path defaults; Gate.linkPath creates it and Gate.getConnectors turns it into a PathConnector.
 */
package me.mc3904.gateways.objects;

import java.util.HashMap;
import java.util.Map;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.connectors.GateConnector;
import me.mc3904.gateways.connectors.PathConnector;
import me.mc3904.gateways.flags.Flag;
import me.mc3904.gateways.flags.PathFlag;

public class Path {

	public final Gateways plugin;
	private Gate from;
	private Gate to;
	private Map<PathFlag, Flag<?>> flags = new HashMap<PathFlag, Flag<?>>();

	public Path(Gate source, Gate target) {
		// Takes the plugin from the target gate.
		this.plugin = target.plugin;
		this.from = source;
		this.to = target;
		for (PathFlag ft : PathFlag.values()) {
			flags.put(ft, plugin.getConfigManager().path_flags.get(ft).copy());
		}
	}

	public Gate getTo() {
		return this.to;
	}

	public Gate getFrom() {
		return this.from;
	}

	public GateConnector getConnector() {
		// Builds a new PathConnector on each call.
		return new PathConnector(this);
	}

	public Object getFlag(PathFlag f) {
		Flag<?> flag = this.flags.get(f);
		if (flag == null) {
			return null;
		}
		return flag.getValue();
	}

	public boolean setFlag(PathFlag f, String s) {
		Flag<?> flag = this.flags.get(f);
		return flag.setValue(s);
	}
}
