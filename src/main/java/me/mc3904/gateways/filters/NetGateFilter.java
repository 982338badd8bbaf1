/*
 * Keeps networks whose gate collection contains the given gate.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

public class NetGateFilter extends Filter<Network> {

	private Gate gate;

	public NetGateFilter(Gate g) {
		this.gate = g;
	}

	@Override
	public boolean check(Network n) {
		return n.getGates().contains(gate);
	}

}
