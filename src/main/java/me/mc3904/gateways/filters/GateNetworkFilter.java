/*
 * Keeps gates whose set of networks contains the given network.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

public class GateNetworkFilter extends Filter<Gate> {

	private Network n;

	public GateNetworkFilter(Network n) {
		this.n = n;
	}

	@Override
	public boolean check(Gate g) {
		return g.getNetworks().contains(n);
	}

}
