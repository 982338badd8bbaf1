/*
 * Deletes a network after its owner confirms through a chat prompt. onEnable resolves the name,
 * checks owner permission and registers a Prompt whose run callback removes the network later.
 */
package me.mc3904.gateways.commands.network;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;

public class NetDeleteCmd extends Command {

	/**
	 * Held in a field so the anonymous Prompt can still reach the matched network when it runs
	 * after onEnable has returned.
	 */
	public Network target = null;
	@Override
	public String onEnable() {
		target = plugin.matchNetwork(args[0]);
		if (target == null) return "Could not find network.";
		if (!target.hasPermission(p, MemberType.OWNER)) return "You have no permission to edit this gate.";
		prompt(new Prompt(p, "Are you sure you want to delete the network '"+ target.getName() +"'?", Prompt.regex_yes) {
			@Override
			public String run(String input) {
				// removeNetwork's boolean result decides between the success header and the
				// failure message.
				if (NetDeleteCmd.this.plugin.removeNetwork(NetDeleteCmd.this.target)) {
					Chat.header(NetDeleteCmd.this.p, "Network "+ NetDeleteCmd.this.target.getName() +" deleted successfully.");
					return null; }
				return "Network failed to delete."; } });
		return null; }
	
	@Override
	protected Command getNewExecutor() {
		return new NetDeleteCmd(); } }
