/*
 * Keeps gates whose name starts with the given text, ignoring case.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.objects.Gate;

public class GateNameFilter extends Filter<Gate> {

	private String name;

	public GateNameFilter(String name) {
		this.name = name;
	}

	@Override
	public boolean check(Gate g) {
		// The text is inserted as regex syntax, so characters such as "." act as pattern symbols.
		return g.getName().matches("(?i)" + name + ".*");
	}

}
