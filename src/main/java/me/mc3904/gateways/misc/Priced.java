/*
 * Marks objects that have a price and can charge a player.
 */
package me.mc3904.gateways.misc;

import org.bukkit.entity.Player;

public interface Priced {
	double getPrice();

	void pay(Player player);
}
