/*
 * Main plugin class. onEnable reads config.yml, hooks the Vault economy, notes whether Towny and
 * Factions are installed, builds the group and command managers, loads gates.yml and registers the
 * player, block and entity listeners. Gates and networks sit in maps keyed by name. Each add,
 * remove or single save edits one section of the in-memory YAML and rewrites the whole file;
 * saveAll rebuilds that YAML from the maps. Per-player selection tools, schematics and the
 * travelling mark live in maps and a set keyed by the Player object. The order in onEnable
 * matters: the config comes first, and the group manager must exist before loadGateways clears its
 * groups.
 */
package me.mc3904.gateways;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import me.mc3904.gateways.commands.CommandManager;
import me.mc3904.gateways.listeners.BListener;
import me.mc3904.gateways.listeners.EListener;
import me.mc3904.gateways.listeners.PListener;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;
import me.mc3904.gateways.misc.PlayerTool;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.route.RouteTravelAgent;
import me.mc3904.gateways.schematics.GateSchematic;
import me.mc3904.gateways.utils.StringUtil;
import me.mc3904.gateways.utils.YamlReadUtil;
import me.mc3904.gateways.utils.YamlWriteUtil;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: holds the configuration, every gate and network, and each player's tools, and keeps
 * them in gates.yml in the data folder.
 */
public class Gateways extends JavaPlugin {
	/**
	 * Static; onEnable sets it to the data folder's path, and it stays null before that.
	 */
	public static String directory;
	public static final Logger log = Logger.getLogger("Minecraft");

	/**
	 * These three flags are set once in onEnable. The Towny and Factions flags only record whether
	 * those plugins were present at that moment.
	 */
	public boolean enabled_economy = false;
	public boolean enabled_towny = false;
	public boolean enabled_factions = false;
	public Economy economy = null;

	private GatewaysConfig config;
	private GroupManager groupManager;
	private CommandManager commandManager;
	/**
	 * Stays null until loadGateways runs, and onDisable relies on that null. If loadConfig fails,
	 * onEnable returns before this is ever set, so nothing is written on shutdown.
	 */
	private YamlConfiguration save = null;
	private Map<String, Gate> gates = new HashMap<String, Gate>();
	private Map<String, Network> networks = new HashMap<String, Network>();
	/**
	 * Keyed by the Player instance, not the name, so a player who rejoins as a new Player object
	 * gets a fresh entry.
	 */
	private Map<Player, PlayerTool> tools = new HashMap<Player, PlayerTool>();
	private Map<Player, GateSchematic> schematics = new HashMap<Player, GateSchematic>();
	/**
	 * Players are added by setTravelling and taken out by doneTravelling; isTravelling only tests
	 * membership.
	 */
	private Set<Player> travelling = new HashSet<Player>();

	@Override
	public void onEnable() {
		directory = getDataFolder().getPath();
		getDataFolder().mkdirs();
		// A config.yml that cannot be read disables the plugin before any manager, listener or
		// save data exists.
		if (!loadConfig()) {
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		enabled_economy = loadEconomy();
		PluginManager pm = getServer().getPluginManager();
		enabled_towny = pm.getPlugin("Towny") != null;
		enabled_factions = pm.getPlugin("Factions") != null;
		// Both managers must be built before loadGateways, which clears groupManager.groups and
		// would throw on a null manager.
		groupManager = new GroupManager(this);
		commandManager = new CommandManager(this);
		// A false result still keeps every entry that did parse, so the plugin carries on with a
		// partial load.
		if (!loadGateways()) {
			log.severe("[Gateways] One or more errors occurred while loading gates.yml. A backup file was created.");
		}
		PListener pl = new PListener(this);
		BListener bl = new BListener(this);
		EListener el = new EListener(this);
		// One listener instance per kind serves several event types, all at Normal priority.
		pm.registerEvent(Event.Type.PLAYER_MOVE, pl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_CHAT, pl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, pl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_PORTAL, pl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_FROMTO, bl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PHYSICS, bl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_BREAK, bl, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_EXPLODE, el, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, el, Event.Priority.Normal, this);
		log.info("[Gateways] Version " + getDescription().getVersion() + " enabled.");
	}

	@Override
	public void onDisable() {
		// Nothing is written when the save file was never read.
		if (save != null) {
			saveAll();
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true in both branches stops Bukkit from printing the plugin.yml usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Gateways commands are for players only.");
			return true;
		}
		// The command's registered name is passed instead of the typed label, so an alias resolves
		// the same way as the main name.
		commandManager.execute((Player) sender, cmd.getName(), args);
		return true;
	}

	public GatewaysConfig getConfigManager() {
		return config;
	}

	public GroupManager getGroupManager() {
		return groupManager;
	}

	public CommandManager getCommandManager() {
		return commandManager;
	}

	/**
	 * Reads config.yml from the data folder; an absent file gives the defaults.
	 */
	public boolean loadConfig() {
		YamlConfiguration conf = new YamlConfiguration();
		File file = new File(getDataFolder(), "config.yml");
		try {
			if (file.exists()) {
				conf.load(file);
			}
		} catch (Exception e) {
			log.severe("[Gateways] Could not read config.yml: " + e.getMessage());
			return false;
		}
		config = new GatewaysConfig(this, conf);
		return true;
	}

	public boolean loadEconomy() {
		// Without Vault the services lookup is skipped and the economy stays off.
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		// Null when no economy plugin has registered through Vault.
		RegisteredServiceProvider<Economy> provider = getServer().getServicesManager().getRegistration(Economy.class);
		if (provider == null) {
			return false;
		}
		economy = provider.getProvider();
		return economy != null;
	}

	/**
	 * Drops what is loaded and reads gates.yml: groups, gates, their paths, then networks. When an
	 * entry fails to load, the file is copied to gates.yml.bak and false is returned.
	 */
	public boolean loadGateways() {
		// Each loaded gate is closed before its reference is dropped by the clear below.
		for (Gate g : gates.values()) {
			g.close();
		}
		gates.clear();
		networks.clear();
		groupManager.groups.clear();
		// The YAML is replaced before the existence check, so with no gates.yml the load still
		// succeeds and a later save creates the file.
		save = new YamlConfiguration();
		File file = new File(getDataFolder(), "gates.yml");
		if (!file.exists()) {
			return true;
		}
		boolean loaded = true;
		// On a read failure the YAML stays empty, so every section below is null and nothing
		// loads. The flag still triggers the backup copy at the end.
		try {
			save.load(file);
		} catch (Exception e) {
			log.severe("[Gateways] Could not read gates.yml: " + e.getMessage());
			loaded = false;
		}
		ConfigurationSection sec = save.getConfigurationSection("groups");
		if (sec != null) {
			for (String key : sec.getKeys(false)) {
				Group gr = YamlReadUtil.parseGroup(this, sec.getConfigurationSection(key));
				if (gr == null) {
					// failed always returns false, so one bad entry marks the whole load as failed
					// while the remaining entries keep loading.
					loaded = failed("group", key);
				} else {
					groupManager.groups.put(key, gr);
				}
			}
		}
		sec = save.getConfigurationSection("gates");
		if (sec != null) {
			for (String key : sec.getKeys(false)) {
				Gate g = YamlReadUtil.parseGate(this, sec.getConfigurationSection(key));
				if (g == null) {
					loaded = failed("gate", key);
				} else {
					gates.put(key, g);
				}
			}
			// Paths are read in a second pass, once every gate that parsed is in the map. Gates
			// that failed to parse get no paths read.
			for (String key : gates.keySet()) {
				YamlReadUtil.parsePaths(this, sec.getConfigurationSection(key));
			}
		}
		sec = save.getConfigurationSection("networks");
		if (sec != null) {
			for (String key : sec.getKeys(false)) {
				Network n = YamlReadUtil.parseNetwork(this, sec.getConfigurationSection(key));
				if (n == null) {
					loaded = failed("network", key);
				} else {
					networks.put(key, n);
				}
			}
		}
		if (!loaded) {
			try {
				// The backup copies the file exactly as it is on disk, before any save can
				// overwrite it, and it replaces any earlier backup.
				Files.copy(file.toPath(), new File(getDataFolder(), "gates.yml.bak").toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				log.severe("[Gateways] Could not back up gates.yml: " + e.getMessage());
			}
		}
		return loaded;
	}

	private boolean failed(String type, String key) {
		log.warning("[Gateways] Could not load " + type + " '" + key + "' from gates.yml.");
		return false;
	}

	/**
	 * Each single-object save writes that object into its section and then rewrites the entire
	 * file. The other entries come from the YAML as it was last loaded or built.
	 */
	public void save(Gate g) {
		YamlWriteUtil.writeGate(g, section("gates"));
		write();
	}

	public void save(Network n) {
		YamlWriteUtil.writeNetwork(n, section("networks"));
		write();
	}

	public void save(Group gr) {
		YamlWriteUtil.writeGroup(gr, section("groups"));
		write();
	}

	/**
	 * Writes the save file anew from what is loaded, so deleted objects leave it.
	 */
	public void saveAll() {
		// Starting from an empty YAML drops the entries of deleted objects instead of merging with
		// the old ones.
		save = new YamlConfiguration();
		for (Group gr : groupManager.getGroups()) {
			YamlWriteUtil.writeGroup(gr, section("groups"));
		}
		for (Gate g : gates.values()) {
			YamlWriteUtil.writeGate(g, section("gates"));
		}
		for (Network n : networks.values()) {
			YamlWriteUtil.writeNetwork(n, section("networks"));
		}
		write();
	}

	/**
	 * Creates the section on first use, for example when the first network is saved into a file
	 * that has none.
	 */
	private ConfigurationSection section(String name) {
		ConfigurationSection sec = save.getConfigurationSection(name);
		return sec != null ? sec : save.createSection(name);
	}

	/**
	 * A write error is only logged; the in-memory maps and YAML stay as they are.
	 */
	private void write() {
		try {
			save.save(new File(getDataFolder(), "gates.yml"));
		} catch (IOException e) {
			log.severe("[Gateways] Could not write gates.yml: " + e.getMessage());
		}
	}

	/**
	 * Returns a copy, so callers can iterate while gates are added or removed.
	 */
	public Set<Gate> getGates() {
		return new HashSet<Gate>(gates.values());
	}

	public Gate getGate(String name) {
		return gates.get(name);
	}

	/**
	 * The gate in the location's world whose exit is nearest to it, within 10 blocks, else null.
	 */
	public Gate getGate(Location loc) {
		Gate nearest = null;
		// Compared as squared distances: 100 is 10 blocks squared. An exit 6 blocks away gives 36
		// and can win; one 11 blocks away gives 121 and is skipped.
		double best = 100;
		for (Gate g : gates.values()) {
			// A gate in another world gets the current best, which is never less than best, so it
			// cannot be chosen. On equal distances the gate met first in map order is kept.
			double distance = g.getWorld() == loc.getWorld() ? g.getExit().distanceSquared(loc) : best;
			if (distance < best) {
				best = distance;
				nearest = g;
			}
		}
		return nearest;
	}

	public Gate matchGate(String name) {
		String match = StringUtil.match(gates.keySet(), name);
		return match == null ? null : gates.get(match);
	}

	public void addGate(Gate g) {
		gates.put(g.getName(), g);
		save(g);
	}

	/**
	 * Closes the gate, unlinks it from its networks and every other gate's path, and takes it out
	 * of the save file.
	 */
	public void removeGate(Gate g) {
		g.close();
		// The loop walks a copy of the gate's network set because unlinkNetwork may change that
		// set mid-loop. Each network touched is rewritten into the YAML.
		for (Network n : new HashSet<Network>(g.getNetworks())) {
			g.unlinkNetwork(n);
			YamlWriteUtil.writeNetwork(n, section("networks"));
		}
		// The gate leaves the map first, so the scan below never visits it. Only gates whose
		// unlinkPath reports a change are rewritten.
		gates.remove(g.getName());
		for (Gate other : gates.values()) {
			if (other.unlinkPath(g)) {
				YamlWriteUtil.writeGate(other, section("gates"));
			}
		}
		// Setting the key to null removes the gate's entry, and the single write below saves every
		// edit made in this method.
		section("gates").set(g.getName(), null);
		write();
	}

	public Set<Network> getNetworks() {
		return new HashSet<Network>(networks.values());
	}

	public Network getNetwork(String name) {
		return networks.get(name);
	}

	public Network matchNetwork(String name) {
		String match = StringUtil.match(networks.keySet(), name);
		return match == null ? null : networks.get(match);
	}

	public void addNetwork(Network n) {
		networks.put(n.getName(), n);
		save(n);
	}

	public boolean removeNetwork(Network n) {
		// The lookup is by name, so a network not in the map returns false with nothing changed.
		if (networks.remove(n.getName()) == null) {
			return false;
		}
		// Iterates a copy because unlinking changes the network's gate set.
		for (Gate g : new HashSet<Gate>(n.getGates())) {
			g.unlinkNetwork(n);
		}
		section("networks").set(n.getName(), null);
		write();
		return true;
	}

	/**
	 * The player's two selected corners, made on first use.
	 */
	public PlayerTool getPlayerTool(Player p) {
		// The tool is made on the first request, so this never returns null.
		if (!tools.containsKey(p)) {
			tools.put(p, new PlayerTool());
		}
		return tools.get(p);
	}

	public GateSchematic getPlayerSchematic(Player p) {
		return schematics.get(p);
	}

	public void setPlayerSchematic(Player p, GateSchematic schem) {
		// Replaces any schematic the player held before.
		schematics.put(p, schem);
	}

	public void setTravelling(Player p) {
		travelling.add(p);
	}

	public boolean isTravelling(Player p) {
		return travelling.contains(p);
	}

	public void doneTravelling(Player p) {
		travelling.remove(p);
	}

	/**
	 * Starts the agent, which asks the player for passwords and the fare, then opens the route.
	 */
	public void setTravelAgent(Player p, RouteTravelAgent agent) {
		// The agent is started at once; nothing is stored here.
		agent.start();
	}
}
