/*
 * Pastes the player's current schematic at the player's location and reports the block coordinates
 * and world it used.
 */
package me.mc3904.gateways.commands.schematic;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.schematics.GateSchematic;

import org.bukkit.Location;

public class SchematicPasteCmd extends Command {

	@Override
	public String onEnable() {
		GateSchematic schem = plugin.getPlayerSchematic(p);
		
		if (schem == null)
			return "First load a schematic file or copy an area.";
		
		// The same Location is passed to paste and used in the message, so the reported block
		// coordinates match where paste was called.
		Location l = p.getLocation();
		schem.paste(l);
		
		Chat.header(p, "Schematic pasted at " + Chat.brck(l.getBlockX() + ", " + l.getBlockY() + ", " + l.getBlockZ()) + " on world " + l.getWorld().getName() + ".");
		
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new SchematicPasteCmd();
	}

}
