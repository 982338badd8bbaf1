/*
 * Shows or changes a network's flags. Given only a network, it lists each flag that has a value.
 * Given a flag name and a value, it checks owner membership and the permission node for that flag,
 * applies the value through Network.setFlag and saves the network.
 */
package me.mc3904.gateways.commands.network;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;

public class NetFlagCmd extends Command {

	@Override
	public String onEnable() {
		Network target = null;
		String key = null;
		String flag = null;
		target = plugin.matchNetwork(args[0]);
		if (args.length > 2) { flag = args[1]; key = args[2]; }
		else if (args.length > 1) { key = args[1]; flag = args[0]; }
		if (target == null) return "Could not find network";
		// No flag name was given, so print the flags that are set and skip the null ones.
		if (flag == null) {
			Chat.header(p, "Network Flags "+ Chat.brck(target.getName()));
			for (NetworkFlag f : NetworkFlag.values()) {
				if (target.getFlag(f) != null) Chat.list(p, f.getFlag().getLabel() + " "+ Chat.brck(target.getFlag(f).toString()), 1); }
			return null; }
		if (!target.hasPermission(p, MemberType.OWNER)) return "You have no permission to edit this network.";
		// The words none or clear, in any case, become a null value, and the success message then
		// reports the flag as cleared.
		if (key.matches("(?i)none|clear")) key = null;
		for (NetworkFlag f : NetworkFlag.values())
			if (flag.equalsIgnoreCase(f.getFlag().getLabel())) {
				// The permission node uses the lower-cased label. A flag labelled Lock would need
				// gateways.network.flag.lock.
				if (!p.hasPermission("gateways.network.flag."+ f.getFlag().getLabel().toLowerCase())) return "You do not have permission.";
				if (!target.setFlag(f, key)) return "Invalid flag setting.";
				if (key != null) Chat.header(p, "Network '"+ target.getName() +"' flag '"+ f.getFlag().getLabel() +"' set to "+ key.toString() +".");
				else Chat.header(p, "Network '"+ target.getName() +"' flag '"+ f.getFlag().getLabel() +"' cleared.");
				// Saving happens only after setFlag accepts the value, so a rejected setting
				// returns before anything is saved.
				plugin.save(target);
				return null; }
		return "Flag '"+ flag +"' is not a valid flag."; }
	
	@Override
	protected Command getNewExecutor() {
		return new NetFlagCmd(); } }
