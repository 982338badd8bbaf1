/*
 * Base class for player commands, used as a prototype. getNewExecutor(plugin, player, args) asks
 * the subclass for a fresh instance and fills in its per-call fields, which stay null on the
 * prototype itself.
 */
package me.mc3904.gateways.commands;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.chat.ChatBuffer;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;

public abstract class Command {
	/**
	 * Optional output buffer, left null unless a subclass sets it, which is what hasBuffer checks.
	 */
	protected ChatBuffer b = null;
	protected Gateways plugin = null;
	protected CommandManager manager = null;
	protected Player p = null;
	protected String[] args = null;
 	public abstract String onEnable(); //called on start
	public String onChat(PlayerChatEvent event) { return null; } //called when player talks
	public boolean hasBuffer() {
		if(b != null) return true;
		return false;
	}
	
	public ChatBuffer getBuffer() {
		return b;
	}
	
	protected void prompt(Prompt pr) {
		// Uses manager and p, which are set only on instances returned by getNewExecutor(Gateways,
		// Player, String[]).
		manager.newPrompter(p, pr);
	}
	
	public Command getNewExecutor(Gateways plug, Player player, String[] arguments) {
		Command ex = getNewExecutor();
		ex.p = player;
		ex.plugin = plug;
		ex.manager = plug.getCommandManager();
		ex.args = arguments;
		return ex;
	}
	
	protected abstract Command getNewExecutor();
}
