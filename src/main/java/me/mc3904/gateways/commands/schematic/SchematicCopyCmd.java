/*
 * Copies the region between the player's two tool points into a GateSchematic, using the player's
 * current location as the reference point. The result is kept as that player's in-memory schematic
 * for a later save or paste.
 */
package me.mc3904.gateways.commands.schematic;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.misc.PlayerTool;
import me.mc3904.gateways.schematics.GateSchematic;

public class SchematicCopyCmd extends Command {

	@Override
	public String onEnable() {
		PlayerTool tool = plugin.getPlayerTool(p);
		
		if (!tool.isDefined())
			return "You must select at least two points with an ender pearl first.";
		
		GateSchematic schem = GateSchematic.copy(tool.getA().getLocation(), tool.getB().getLocation(), p.getLocation());
		
		// A null result from copy is reported and leaves the player's stored schematic unchanged.
		if (schem == null)
			return "Schematic failed to copy correctly.";
		
		plugin.setPlayerSchematic(p, schem);
		
		Chat.header(p, "Schematic copied to memory. Save with '/gateways schem save <name>'.");
		
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new SchematicCopyCmd();
	}

}
