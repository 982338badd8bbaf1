/*
 * Builds a network report in a ChatBuffer and displays it at the end. The report covers the lock
 * state, the gates with their info strings, the unique members and the groups with their
 * membership strings, and the flag values.
 */
package me.mc3904.gateways.commands.network;

import java.util.Set;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

import org.bukkit.ChatColor;

public class NetInfoCmd extends Command {

	@Override
	public String onEnable() {
		Network net = plugin.matchNetwork(args[0]);
		if (net == null) return "Network could not be found.";
		// The buffer is stored in the inherited field b and is sent to the player only when
		// display is called at the end.
		b = new ChatBuffer(p);
		b.header(ChatColor.WHITE+"Network"+ ChatColor.DARK_GRAY +" > "+ ChatColor.GRAY + net.getName() +" ");
		// The LOCK flag value is cast to Boolean, and a true value adds the locked warning at the
		// top.
		if ((Boolean)net.getFlag(NetworkFlag.LOCK)) Chat.error(b, "Network is currently locked.", 1);
		Chat.list(b, "Gates: "+ Chat.brck(Integer.toString(net.getGates().size())), 1);
		for (Gate g : net.getGates()) {
			Chat.list(b, g.getInfoString(), 2); }
		Set<String> mlist = net.getUniqueMembers();
		// The member and group sections are left out entirely when empty, while the gate count is
		// always printed, even when it is zero.
		if (!mlist.isEmpty()) {
			Chat.list(b, "Members: "+ Chat.brck(Integer.toString(net.getUniqueMembers().size())), 1);
			for (String name : net.getUniqueMembers()) {
				Chat.list(b, name +" "+ net.getMembershipString(name), 2); } }
		Set<Group> grlist = net.getGroups();
		if (!grlist.isEmpty()) {
			Chat.list(b, "Groups: "+ Chat.brck(Integer.toString(net.getGroups().size())), 1);
			for (Group gr : grlist) {
				Chat.list(b, gr.getName() +" "+ net.getMembershipString(gr), 2); } }
		Chat.list(b, "Flags: ", 1);
		for (NetworkFlag f : NetworkFlag.values()) {
			// The password flag is shown only as yes or no, so its value is not written into the
			// report. Other flags print their value and are skipped when null.
			if (f == NetworkFlag.PASSWORD) {
				if (net.getFlag(f) == null) Chat.list(b, f.getFlag().getLabel() +" "+ Chat.brck("no"), 2);
				else Chat.list(b, f.getFlag().getLabel() +" "+ Chat.brck("yes"), 2); }
			else {
			if (net.getFlag(f) != null)
				Chat.list(b, f.getFlag().getLabel() + " "+ Chat.brck(net.getFlag(f).toString()), 2); } }
		b.display();
		return null;}

	@Override
	protected Command getNewExecutor() {
		return new NetInfoCmd(); } }
