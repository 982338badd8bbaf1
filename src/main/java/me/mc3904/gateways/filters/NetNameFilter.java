/*
 * Keeps networks whose name starts with the given text, ignoring case.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.objects.Network;

public class NetNameFilter extends Filter<Network> {

	private String name;

	public NetNameFilter(String name) {
		this.name = name;
	}

	@Override
	public boolean check(Network n) {
		// The text is used as regex, so characters such as "*" change what matches.
		return n.getName().matches("(?i)" + name + ".*");
	}

}
