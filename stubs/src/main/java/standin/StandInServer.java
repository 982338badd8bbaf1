// Stand-in for a Bukkit server of the 1.0 era (CraftBukkit): one in-memory world, plug-in loading from plugin.yml, players, commands, chat, events and ticks, with Vault, Towny and Factions reported as present.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {
    private final File folder;
    private final PrintStream out;
    private final World world = new World("world");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager(scheduler);
    private final ServicesManager servicesManager = new ServicesManager();
    private final StandInEconomy economy = new StandInEconomy();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();

    // A server whose current folder is folder; messages to players are printed to out.
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        // The three named plug-ins are empty JavaPlugin subclasses that only report as enabled.
        // The only one with anything behind it is Vault's economy, which is the in-memory
        // StandInEconomy registered here.
        Plugin vault = addStandInPlugin("Vault");
        addStandInPlugin("Towny");
        addStandInPlugin("Factions");
        servicesManager.register(Economy.class, economy, vault, ServicePriority.Normal);
    }

    private Plugin addStandInPlugin(String name) {
        JavaPlugin p = new JavaPlugin() {
        };
        p.initialize(new PluginDescriptionFile(name, "1.0", StandInServer.class.getName()), this, dataFolder(name));
        p.setEnabled(true);
        pluginManager.addPlugin(p);
        return p;
    }

    private File dataFolder(String plugin) {
        return new File(new File(folder, "plugins"), plugin);
    }

    public PrintStream getOut() {
        return out;
    }

    public World getWorld() {
        return world;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public StandInEconomy getEconomy() {
        return economy;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    // ---- plug-ins

    // Loads the plug-in whose plugin.yml the loader serves, and enables it.
    public Plugin loadPlugin(ClassLoader loader) {
        return load(loader, loader.getResource("plugin.yml"), String.valueOf(loader));
    }

    /**
     * Jars load one at a time in the order given. There is no depend or softdepend ordering,
     * unlike CraftBukkit when it scans its plugins folder.
     */
    public Plugin loadPlugin(File jar) {
        if (!jar.isFile()) {
            throw new IllegalArgumentException("no such plug-in jar: " + jar);
        }
        URLClassLoader loader;
        try {
            loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot open " + jar + ": " + e, e);
        }
        return load(loader, loader.findResource("plugin.yml"), jar.toString());
    }

    private Plugin load(ClassLoader loader, URL yml, String where) {
        if (yml == null) {
            throw new IllegalArgumentException("no plugin.yml in " + where);
        }
        PluginDescriptionFile desc;
        JavaPlugin plugin;
        try {
            InputStream in = yml.openStream();
            try {
                desc = new PluginDescriptionFile(in);
            } finally {
                in.close();
            }
            plugin = Class.forName(desc.getMain(), true, loader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot load plug-in from " + where + ": " + e, e);
        }
        plugin.initialize(desc, this, dataFolder(desc.getName()));
        pluginManager.addPlugin(plugin);
        plugin.setEnabled(true);
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            System.err.println("Error while enabling " + desc.getName() + " (disabled):");
            t.printStackTrace();
            plugin.setEnabled(false);
            pluginManager.disablePlugin(plugin);
        }
        return plugin;
    }

    // Disables every enabled plug-in, the last loaded first.
    public void stop() {
        List<Plugin> list = pluginManager.getPlugins();
        Collections.reverse(list);
        for (Plugin p : list) {
            if (p.isEnabled()) {
                pluginManager.disablePlugin(p);
            }
        }
    }

    // ---- players

    // The player of that name (ignoring case); joins at 0.5 64 0.5 in "world" the first time.
    public Player join(String name, boolean op) {
        // No PlayerLoginEvent or PlayerJoinEvent is called here, unlike CraftBukkit, which calls
        // them when a player connects.
        Player p = getPlayer(name);
        if (p == null) {
            p = new Player(name, new Location(world, 0.5, 64, 0.5, 0f, 0f), op, out);
            players.put(name.toLowerCase(Locale.ROOT), p);
        }
        return p;
    }

    // The online player of that name (ignoring case), or null.
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public List<Player> getOnlinePlayers() {
        return new ArrayList<Player>(players.values());
    }

    public OfflinePlayer getOfflinePlayer(final String name) {
        Player p = getPlayer(name);
        if (p != null) {
            return p;
        }
        return new OfflinePlayer() {
            public String getName() {
                return name;
            }
        };
    }

    // ---- commands and chat

    // The player types "/<line>" (the slash is optional here): handed to the plug-in declaring that label or alias.
    public void command(Player player, String line) {
        String[] split = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        String label = split[0].toLowerCase(Locale.ROOT);
        String[] args = Arrays.copyOfRange(split, 1, split.length);
        for (Plugin plugin : pluginManager.getPlugins()) {
            String name = plugin.getDescription().findCommand(label);
            if (name == null || !plugin.isEnabled() || !(plugin instanceof JavaPlugin)) {
                continue;
            }
            Object usage = plugin.getDescription().getCommands().get(name).get("usage");
            Command command = new Command(name, usage == null ? "" : usage.toString());
            try {
                if (!((JavaPlugin) plugin).onCommand(player, command, label, args)) {
                    for (String l : command.getUsage().replace("<command>", label).split("\n")) {
                        if (l.length() > 0) {
                            player.sendMessage(l);
                        }
                    }
                }
            } catch (Throwable t) {
                player.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                t.printStackTrace();
            }
            return;
        }
        player.sendMessage("Unknown command.");
    }

    // A PlayerChatEvent; unless cancelled every player receives "<name> message". True when cancelled.
    public boolean chat(Player player, String message) {
        // The broadcast uses the message passed in. So a listener that changes the event's
        // message, format or recipients has no effect, unlike in CraftBukkit.
        boolean cancelled = call(new PlayerChatEvent(player, message));
        if (!cancelled) {
            for (Player p : getOnlinePlayers()) {
                p.sendMessage("<" + player.getName() + "> " + message);
            }
        }
        return cancelled;
    }

    // ---- world and events; each event method returns true when the event was cancelled

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, int id) {
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                    world.setBlockAt(x, y, z, id, (byte) 0);
                }
            }
        }
    }

    public boolean call(Event event) {
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    // The player walks to "to"; applied unless cancelled.
    public boolean move(Player player, Location to) {
        // The event gets a copy of the destination, and the original is what gets applied. So a
        // listener that changes the event's destination changes nothing here, unlike in
        // CraftBukkit.
        boolean cancelled = call(new PlayerMoveEvent(player, player.getLocation(), to.clone()));
        if (!cancelled) {
            player.setLocation(to);
        }
        return cancelled;
    }

    public boolean click(Player player, Action action, Block block) {
        return call(new PlayerInteractEvent(player, action, block));
    }

    // The block turns to air unless cancelled.
    public boolean breakBlock(Player player, Block block) {
        boolean cancelled = call(new BlockBreakEvent(block, player));
        if (!cancelled) {
            block.setTypeId(0);
        }
        return cancelled;
    }

    // A flow from the block into the one below it.
    public boolean flow(Block block) {
        // Flow here always goes straight down, whereas a real server also reports sideways flow.
        return call(new BlockFromToEvent(block, block.getRelative(BlockFace.DOWN)));
    }

    public boolean physics(Block block) {
        return call(new BlockPhysicsEvent(block));
    }

    public boolean portal(Player player) {
        return call(new PlayerPortalEvent(player));
    }

    public boolean explode(Location at) {
        // No block is changed, whether or not the event is cancelled, unlike a real explosion.
        return call(new EntityExplodeEvent(new Entity(at)));
    }

    public boolean burn(Player player, DamageCause cause) {
        // The player takes no damage either way, unlike on a real server.
        return call(new EntityDamageEvent(player, cause));
    }

    // Runs the scheduler that many ticks.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
