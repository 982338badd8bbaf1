/*
 * Writes the player's current schematic under the name given in the first argument. The
 * confirmation shows that name with a .gate suffix, and an IOException from save ends the command
 * with an error instead.
 */
package me.mc3904.gateways.commands.schematic;

import java.io.IOException;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.schematics.GateSchematic;

public class SchematicSaveCmd extends Command {

	@Override
	public String onEnable() {
		GateSchematic schem = plugin.getPlayerSchematic(p);
		
		if (schem == null)
			return "You do not have a schematic loaded.";
		
		try {
			schem.save(args[0]);
		} catch (IOException e) {
			return "Could not save schematic file.";
		}
		
		Chat.header(p, "Schematic saved to '" + args[0] + ".gate'.");
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new SchematicSaveCmd();
	}

}
