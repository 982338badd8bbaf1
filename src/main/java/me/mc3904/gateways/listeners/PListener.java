/*
 * Reacts to Bukkit player events for gateways: stepping from air into a gate's active block starts
 * a delayed teleport, vanilla portal handling is cancelled inside gates, chat is routed to pending
 * prompts and active commands, and admins clicking with a particular held item set tool positions.
 * Movement passes a fixed chain of checks before `plugin.setTravelling` marks the player. The
 * scheduled task then rechecks that mark and the player's block before teleporting and calling
 * `doneTravelling`.
 */
package me.mc3904.gateways.listeners;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.misc.PlayerTool;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.route.Route;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;

public class PListener extends PlayerListener {
	/**
	 * Shared plugin that supplies gate lookup, config, command state, tools and the travelling
	 * flags.
	 */
	private Gateways plugin;

	public PListener(Gateways plugin) {
		this.plugin = plugin;
	}

	/**
	 * Runs on every move, so the cheap block-type tests come before any gate lookup.
	 */
	public void onPlayerMove(PlayerMoveEvent event) {
		if (event.getFrom().getBlock().getType() != Material.AIR) {
			// only react when the player comes from an air block
			return;
		}
		// only blocks that can fill a gate trigger travel checks
		switch (event.getTo().getBlock().getType()) {
		case WATER:
		case STATIONARY_WATER:
		case LAVA:
		case STATIONARY_LAVA:
		case WEB:
		case PORTAL:
		case ENDER_PORTAL: // travel checks
			break;
		default:
			return;
		}

		final Player p = event.getPlayer();
		// The gate is looked up from the player's current location, while the portal-block test
		// below uses the destination block.
		final Gate enter = plugin.getGate(p.getLocation());
		if (enter == null) {
			// not a gate
			return;
		}

		if (!enter.isActive()) {
			// gate is not active
			return;
		}

		if (!enter.isActiveBlock(event.getTo().getBlock())) {
			// not portal block
			return;
		}

		if (enter.getActiveDestination() == null) {
			Chat.header(p, "Gate has no target destination.");
			// no where to go
			return;
		}

		final Route route = enter.getActiveRoute();
		if (route == null) {
			// route missing
			return;
		}

		// With `travel_user_only` set, only the player that `route.getPlayer()` returns may
		// travel; anyone else gets a message.
		if (plugin.getConfigManager().travel_user_only) {
			if (p != route.getPlayer()) {
				Chat.header(p, "You have no permission to use this connection.");
				return;
			}
		}

		if (plugin.getConfigManager().travel_permission_only) {
			// A non-null string is the reason travel is refused and is shown to the player.
			String err = route.check(p, true);
			if (err != null) {
				Chat.header(p, "Teleportation cancelled.");
				Chat.error(p, err, 1);
				return;
			}
		}

		Chat.header(p, "Gating to " + enter.getActiveDestination().getName() + "...");
		plugin.setTravelling(p);
		// The delay is counted in ticks, 20 per second; for example `travel_teleport_delay` 3
		// gives 1 + 60 = 61 ticks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				// Skips the teleport when the travelling mark was cleared elsewhere before the
				// delay ran out.
				if (!plugin.isTravelling(p)) {
					return;
				}
				// did the player move out?
				if (!enter.isActiveBlock(p.getLocation().getBlock())) {
					return;
				}
				// The destination is read again because it may have changed during the delay.
				if (enter.getActiveDestination() != null) {
					p.teleport(enter.getActiveDestination().getExit());
				}
				plugin.doneTravelling(p);
			}
		} , 1 + 20 * plugin.getConfigManager().travel_teleport_delay);

	}

	public void onPlayerPortal(PlayerPortalEvent event) {
		// portals inside a gate are handled by the gate itself
		if (plugin.getGate(event.getPlayer().getLocation()) != null) {
			// Stops the server's own portal travel so that only the gate's teleport applies.
			event.setCancelled(true);
			event.useTravelAgent(false);
		}
	}

	public void onPlayerChat(PlayerChatEvent event) {
		Player p = event.getPlayer();
		String text = event.getMessage();

		// A pending prompt consumes the message, so it never reaches public chat.
		Prompt pr = plugin.getCommandManager().getPrompter(p);
		if (pr != null) {
			event.setCancelled(true);
			if (pr.matches(text)) {
				String err = pr.run(text);
				if (err != null) {
					Chat.header(p, "Command failed to execute.");
					Chat.error(p, err, 1);
				} else {
					// On success the chain moves on to the prompt that `getNext()` returns.
					plugin.getCommandManager().newPrompter(p, pr.getNext());
				}
			} else {
				// Input that does not match cancels a confirmation prompt as well as any other
				// prompt; only the error text differs.
				if (pr.isConfirmation()) {
					Chat.header(p, "Command failed to execute.");
					Chat.error(p, "Command was cancelled.", 1);
					plugin.getCommandManager().cancelPrompter(p);
				} else {
					Chat.header(p, "Command failed to execute.");
					Chat.error(p, "Invalid input '" + text + "' given.", 1);
					plugin.getCommandManager().cancelPrompter(p);
				}
			}
		}

		// This runs even when a prompt already handled the message, so both may act on the same
		// text.
		Command cmd = plugin.getCommandManager().getCommand(p);
		if (cmd != null) {
			if (text.equalsIgnoreCase("cancel")) {
				plugin.getCommandManager().cancelCommand(p);
				plugin.getCommandManager().cancelPrompter(p);
				Chat.header(p, "Current command was cancelled.");
				event.setCancelled(true);
			}
			if (cmd.hasBuffer()) {
				ChatBuffer b = cmd.getBuffer();
				if (text.equalsIgnoreCase("next")) {
					b.next();
					b.display();
					event.setCancelled(true);
				} else if (text.equalsIgnoreCase("prev")) {
					b.prev();
					b.display();
					event.setCancelled(true);
				} else if (text.matches("page \\d{1,9}")) {
					String[] split = text.split(" ");
					if (b.to(Integer.parseInt(split[1]))) {
						b.display();
					} else {
						Chat.header(p, "Command failed to execute.");
						Chat.error(p, "Page does not exist.", 1);
					}
					event.setCancelled(true);
				}
			}
			// Every message, including `next`, `prev`, `page` and `cancel`, is still passed to the
			// command's own chat handler.
			String err = cmd.onChat(event);
			if (err != null) {
				Chat.header(p, "Command failed to execute.");
				Chat.error(p, err, 1);
			}
		}
	}

	public void onPlayerInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (p.hasPermission("gateways.admin")) {
			// The left click sets the first corner and the right click sets the second; a player
			// with no tool is ignored.
			if (p.getItemInHand().getTypeId() == 368) {
				PlayerTool tool = plugin.getPlayerTool(p);
				if (tool == null) {
					return;
				}
				Block b = event.getClickedBlock();
				if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
					tool.setA(b);
					Chat.header(p, "Position 1 set to " + Chat.brck(b.getX() + ", " + b.getY() + ", " + b.getZ()));
				}
				if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					tool.setB(b);
					Chat.header(p, "Position 2 set to " + Chat.brck(b.getX() + ", " + b.getY() + ", " + b.getZ()));
				}
			}
		}
	}
}
