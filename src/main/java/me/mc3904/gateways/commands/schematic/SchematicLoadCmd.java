/*
 * Makes a schematic the player's current one. With no argument it uses the configured default gate
 * schematic; otherwise it loads the file named by the first argument, and any exception while
 * loading ends the command with an error.
 */
package me.mc3904.gateways.commands.schematic;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.schematics.GateSchematic;

public class SchematicLoadCmd extends Command {

	@Override
	public String onEnable() {
		GateSchematic schem = plugin.getConfigManager().gate_schematic;
		
		if (args.length > 0) {
			try {
				schem = GateSchematic.load(args[0]);
			} catch (Exception e) {
				return "Schematic '" + args[0] + "' failed to load.";
			}
		}
		
		// This is null when no argument is given and no default is configured, or when load itself
		// returns null.
		if (schem == null)
			return "No schematic found.";
		
		plugin.setPlayerSchematic(p, schem);
		
		Chat.header(p, "Schematic " + (args.length > 0 ? "'" + args[0] + "' " : "") + "loaded. Paste with '/gateways schem paste'.");
		
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new SchematicLoadCmd();
	}

}
