/*
 * Lists every command as one enum constant. CommandManager matches a constant's space-separated
 * path against the typed words, taking the longest match. It uses the argument text and minimum
 * count for usage and checks, and calls getNewExecutor on the stored Command to make a fresh
 * executor per run. The permission node is derived from the path, so adding a constant also
 * defines its permission. Declaration order is the order in which unknown-command listings show
 * matches.
 */
package me.mc3904.gateways.commands;

import me.mc3904.gateways.commands.gate.GateCreateCmd;
import me.mc3904.gateways.commands.gate.GateDeleteCmd;
import me.mc3904.gateways.commands.gate.GateFlagCmd;
import me.mc3904.gateways.commands.gate.GateGroupAddCmd;
import me.mc3904.gateways.commands.gate.GateGroupRemoveCmd;
import me.mc3904.gateways.commands.gate.GateInfoCmd;
import me.mc3904.gateways.commands.gate.GateMapCmd;
import me.mc3904.gateways.commands.gate.GateMemberAddCmd;
import me.mc3904.gateways.commands.gate.GateMemberRemoveCmd;
import me.mc3904.gateways.commands.gate.GateMoveCmd;
import me.mc3904.gateways.commands.gate.GateNetworkAddCmd;
import me.mc3904.gateways.commands.gate.GateNetworkRemoveCmd;
import me.mc3904.gateways.commands.gate.GatePathAddCmd;
import me.mc3904.gateways.commands.gate.GatePathRemoveCmd;
import me.mc3904.gateways.commands.gate.GateSearchCmd;
import me.mc3904.gateways.commands.gate.GateTeleportCmd;
import me.mc3904.gateways.commands.gateways.InfoCommandsCmd;
import me.mc3904.gateways.commands.gateways.InfoPluginCmd;
import me.mc3904.gateways.commands.gateways.ReloadConfigCmd;
import me.mc3904.gateways.commands.gateways.ReloadEconomyCmd;
import me.mc3904.gateways.commands.gateways.ReloadGatesCmd;
import me.mc3904.gateways.commands.gateways.TutorialBuildCmd;
import me.mc3904.gateways.commands.gateways.TutorialConfigCmd;
import me.mc3904.gateways.commands.gateways.TutorialTravelCmd;
import me.mc3904.gateways.commands.group.GroupCreateCmd;
import me.mc3904.gateways.commands.group.GroupDeleteCmd;
import me.mc3904.gateways.commands.group.GroupInfoCmd;
import me.mc3904.gateways.commands.group.GroupMemberAddCmd;
import me.mc3904.gateways.commands.group.GroupMemberRemoveCmd;
import me.mc3904.gateways.commands.group.GroupSearchCmd;
import me.mc3904.gateways.commands.network.NetCreateCmd;
import me.mc3904.gateways.commands.network.NetDeleteCmd;
import me.mc3904.gateways.commands.network.NetFlagCmd;
import me.mc3904.gateways.commands.network.NetGroupAddCmd;
import me.mc3904.gateways.commands.network.NetGroupRemoveCmd;
import me.mc3904.gateways.commands.network.NetInfoCmd;
import me.mc3904.gateways.commands.network.NetMemberAddCmd;
import me.mc3904.gateways.commands.network.NetMemberRemoveCmd;
import me.mc3904.gateways.commands.network.NetSearchCmd;
import me.mc3904.gateways.commands.path.PathFlagCmd;
import me.mc3904.gateways.commands.path.PathInfoCmd;
import me.mc3904.gateways.commands.schematic.SchematicCopyCmd;
import me.mc3904.gateways.commands.schematic.SchematicLoadCmd;
import me.mc3904.gateways.commands.schematic.SchematicPasteCmd;
import me.mc3904.gateways.commands.schematic.SchematicSaveCmd;
import me.mc3904.gateways.commands.travel.OpenGateCmd;
import me.mc3904.gateways.commands.travel.OpenRouteCmd;

import org.bukkit.entity.Player;

/**
 * Every command: its path of words, its arguments as shown to players, the least number of
 * arguments it needs, what it does and the template that makes its executors.
 */
public enum CommandDescriptor {
	/**
	 * Path "gateways" with no arguments: getFullPath gives "gateways" and getPermission gives
	 * "gateways.info".
	 */
	INFO_PLUGIN("gateways", "", 0, "Shows the plugin's version and credits.", new InfoPluginCmd()),
	INFO_COMMANDS("gateways commands", "", 0, "Lists every command and whether you may use it.", new InfoCommandsCmd()),
	TUTORIAL_BUILD("gateways tutorial build", "", 0, "Explains the command system and how gates are built.", new TutorialBuildCmd()),
	TUTORIAL_CONFIG("gateways tutorial config", "", 0, "Explains the settings of the configuration file.", new TutorialConfigCmd()),
	TUTORIAL_TRAVEL("gateways tutorial travel", "", 0, "Explains how to open gates and travel.", new TutorialTravelCmd()),
	/**
	 * The leading "gateways" is dropped from the node, so this needs gateways.reload.config.
	 */
	RELOAD_CONFIG("gateways reload config", "", 0, "Reloads the configuration file.", new ReloadConfigCmd()),
	RELOAD_ECONOMY("gateways reload economy", "", 0, "Hooks into the economy again.", new ReloadEconomyCmd()),
	RELOAD_GATES("gateways reload gates", "", 0, "Reloads every gate, network and group from the save file.", new ReloadGatesCmd()),
	/**
	 * Permission gateways.schem.copy. With no argument text, any extra typed word other than a
	 * lone "?" lists commands instead of running this.
	 */
	SCHEMATIC_COPY("gateways schem copy", "", 0, "Copies the area selected with the ender pearl, anchored where you stand.", new SchematicCopyCmd()),
	SCHEMATIC_SAVE("gateways schem save", "<name>", 1, "Saves your copied schematic to a file.", new SchematicSaveCmd()),
	SCHEMATIC_LOAD("gateways schem load", "[name]", 0, "Loads a schematic file, or the configured one.", new SchematicLoadCmd()),
	SCHEMATIC_PASTE("gateways schem paste", "", 0, "Pastes your schematic where you stand.", new SchematicPasteCmd()),
	/**
	 * minArgs 1 requires the name: "/gate create" alone fails with the usage "/gate create
	 * <name>".
	 */
	GATE_CREATE("gate create", "<name>", 1, "Creates a gate in the frame you stand in.", new GateCreateCmd()),
	GATE_DELETE("gate delete", "[gate]", 0, "Deletes a gate.", new GateDeleteCmd()),
	GATE_INFO("gate info", "[gate]", 0, "Shows a gate's state, members, links and flags.", new GateInfoCmd()),
	GATE_FLAG("gate flag", "[gate] [flag] [value]", 0, "Lists a gate's flags or sets one.", new GateFlagCmd()),
	/**
	 * Only two words are required because the gate is optional; with two arguments the executor
	 * itself must decide that no gate was given.
	 */
	GATE_MEMBER_ADD("gate member add", "[gate] <player> <type>", 2, "Gives a player a membership of a gate.", new GateMemberAddCmd()),
	GATE_MEMBER_REMOVE("gate member remove", "[gate] <player>", 1, "Takes a player's memberships of a gate away.", new GateMemberRemoveCmd()),
	GATE_GROUP_ADD("gate group add", "[gate] <group> <type>", 2, "Gives a group a membership of a gate.", new GateGroupAddCmd()),
	GATE_GROUP_REMOVE("gate group remove", "[gate] <group>", 1, "Takes a group's memberships of a gate away.", new GateGroupRemoveCmd()),
	GATE_NETWORK_ADD("gate network add", "[gate] <network>", 1, "Links a gate to a network.", new GateNetworkAddCmd()),
	GATE_NETWORK_REMOVE("gate network remove", "[gate] <network>", 1, "Unlinks a gate from a network.", new GateNetworkRemoveCmd()),
	GATE_PATH_ADD("gate path add", "[gate] <target>", 1, "Creates a one-way path from a gate to another.", new GatePathAddCmd()),
	GATE_PATH_REMOVE("gate path remove", "[gate] <target>", 1, "Removes the path from a gate to another.", new GatePathRemoveCmd()),
	GATE_MOVE("gate move", "<gate>", 1, "Moves a gate to where you stand.", new GateMoveCmd()),
	GATE_TELEPORT("gate teleport", "<gate>", 1, "Teleports you to a gate.", new GateTeleportCmd()),
	/**
	 * Search takes no arguments here; its filters are typed later in chat.
	 */
	GATE_SEARCH("gate search", "", 0, "Lists gates, narrowed by filters typed in chat.", new GateSearchCmd()),
	GATE_MAP("gate map", "[gate] <range>", 1, "Lists the gates a given number of links away.", new GateMapCmd()),
	NETWORK_CREATE("network create", "<name>", 1, "Creates a network.", new NetCreateCmd()),
	NETWORK_DELETE("network delete", "<network>", 1, "Deletes a network.", new NetDeleteCmd()),
	NETWORK_INFO("network info", "<network>", 1, "Shows a network's gates, members and flags.", new NetInfoCmd()),
	NETWORK_FLAG("network flag", "<network> [flag] [value]", 1, "Lists a network's flags or sets one.", new NetFlagCmd()),
	/**
	 * All three arguments are required, since a network command has no optional default network.
	 */
	NETWORK_MEMBER_ADD("network member add", "<network> <player> <type>", 3, "Gives a player a membership of a network.", new NetMemberAddCmd()),
	NETWORK_MEMBER_REMOVE("network member remove", "<network> <player>", 2, "Takes a player's memberships of a network away.", new NetMemberRemoveCmd()),
	NETWORK_GROUP_ADD("network group add", "<network> <group> <type>", 3, "Gives a group a membership of a network.", new NetGroupAddCmd()),
	NETWORK_GROUP_REMOVE("network group remove", "<network> <group>", 2, "Takes a group's memberships of a network away.", new NetGroupRemoveCmd()),
	NETWORK_SEARCH("network search", "", 0, "Lists networks, narrowed by filters typed in chat.", new NetSearchCmd()),
	/**
	 * The argument text shows four optional words, but only the name is counted as required.
	 */
	GROUP_CREATE("group create", "<name> [towny or factions <name>]", 1, "Creates a group of players, or one that follows a town or faction.", new GroupCreateCmd()),
	GROUP_DELETE("group delete", "<group>", 1, "Deletes a group.", new GroupDeleteCmd()),
	GROUP_INFO("group info", "<group>", 1, "Shows a group's owner and members.", new GroupInfoCmd()),
	GROUP_MEMBER_ADD("group member add", "<group> <player>", 2, "Adds a player to a group.", new GroupMemberAddCmd()),
	GROUP_MEMBER_REMOVE("group member remove", "<group> <player>", 2, "Removes a player from a group.", new GroupMemberRemoveCmd()),
	GROUP_SEARCH("group search", "", 0, "Lists groups, narrowed by filters typed in chat.", new GroupSearchCmd()),
	PATH_INFO("path info", "[from] <to>", 1, "Shows the path from a gate to another.", new PathInfoCmd()),
	PATH_FLAG("path flag", "<to> [flag] [value]", 1, "Lists the flags of the path from this gate or sets one.", new PathFlagCmd()),
	/**
	 * The "..." marks any number of further gates; only the first is required.
	 */
	OPEN_GATE("open gate", "<gate> [gate]...", 1, "Opens this gate to the gates given, in order.", new OpenGateCmd()),
	OPEN_ROUTE("open route", "<gate>", 1, "Shows the routes to a gate and opens the one you choose.", new OpenRouteCmd());

	private String path;
	private String arguments;
	private int minArgs;
	private String description;
	/**
	 * One Command instance per constant is shared by all players and used only as the template
	 * that getNewExecutor copies from.
	 */
	private Command command;

	private CommandDescriptor(String path, String arguments, int minArgs, String description, Command command) {
		this.path = path;
		this.arguments = arguments;
		this.minArgs = minArgs;
		this.description = description;
		this.command = command;
	}

	/**
	 * Splits on every call and returns a new array, for example {"gate", "member", "add"}.
	 */
	public String[] getPath() {
		return path.split(" ");
	}

	public String getFullPath() {
		// "gate create" with "<name>" gives "gate create <name>". An empty argument text returns
		// the path alone, and CommandManager uses the equal word counts to treat the command as
		// taking no arguments.
		return arguments.isEmpty() ? path : path + " " + arguments;
	}

	public int getMinArgs() {
		return minArgs;
	}

	public String getDescription() {
		return description;
	}

	public Command getCommand() {
		return command;
	}

	/**
	 * The path's words joined by dots under "gateways.", a leading "gateways" word left out; the
	 * bare "gateways" command is gateways.info.
	 */
	public String getPermission() {
		// The regex strips a leading "gateways" and at most one space. "gateways reload config"
		// becomes "reload config", then "reload.config", so the node is gateways.reload.config;
		// "gate delete" gives gateways.gate.delete.
		String node = path.replaceFirst("^gateways ?", "").replace(' ', '.');
		return "gateways." + (node.isEmpty() ? "info" : node);
	}

	/**
	 * Delegates to Bukkit's permission check on the node built by getPermission.
	 */
	public boolean hasPermission(Player p) {
		return p.hasPermission(getPermission());
	}
}
