/*
 * Rebuilds gates, networks, paths and groups from YAML config sections and parses the comma-joined
 * strings that YamlWriteUtil stores. Each parser skips entries it cannot resolve or parse, such as
 * unknown groups, member types or flags. It returns null when a required part is missing or
 * unreadable: a section, a gate seed, or a group's town, faction or owner. Gates and networks look
 * groups up through the plugin's group manager, and networks and paths look gates up through
 * plugin.getGate. Groups must therefore be registered before gates and networks, and gates before
 * networks and paths, for those links to be kept.
 */
package me.mc3904.gateways.utils;

import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.palmergames.bukkit.towny.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import java.util.List;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.flags.PathFlag;
import me.mc3904.gateways.membership.FactionsGroup;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.membership.PlayerGroup;
import me.mc3904.gateways.membership.TownyGroup;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.objects.Path;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class YamlReadUtil {
	/**
	 * Reads "id" or "id,amount" as writeItemStack writes it: "4,16" gives 16 of id 4, "4" gives
	 * one, and a non-number in either place gives null. Parts after the second are ignored.
	 */
	public static ItemStack parseItemStack(String s) {
		int id = 1, amount = 1;
		String[] split = s.split(",");
		try {
		id = Integer.parseInt(split[0].trim());
		if(split.length>1) {
			amount = Integer.parseInt(split[1].trim());
		}
		} catch (Exception e) {return null;}
		return new ItemStack(id, amount);
	}
	
	public static Location parseLocation(String str) {
		// Expects comma-separated key=value items as writeLocation writes them, e.g.
		// "w=world,x=1.5,y=64.0,z=-3.0,pitch=0.0,yaw=90.0". Items without exactly one '=' and
		// unknown keys are ignored, and a repeated key keeps its last value. An unloaded world, a
		// missing key or a bad number gives null.
		List<String> list = StringUtil.decompileList(str);
		World w = null;
		Double x = null, y = null, z = null;
		Float pitch = null, yaw = null;
		try {
			for(String item : list) {
				String[] split = item.split("=");
				if(split.length==2) {
					if(split[0].equals("w")) {
						w = Bukkit.getWorld(split[1]);
					} if(split[0].equals("x")) {
						x = Double.parseDouble(split[1]);
					} if(split[0].equals("y")) {
						y = Double.parseDouble(split[1]);
					} if(split[0].equals("z")) {
						z = Double.parseDouble(split[1]);
					} if(split[0].equals("pitch")) {
						pitch = Float.parseFloat(split[1]);
					} if(split[0].equals("yaw")) {
						yaw = Float.parseFloat(split[1]);
					}
				}
			}
		} catch (Exception e) {return null;}
		if(w==null || x==null || y==null || z==null || pitch==null || yaw==null) {
			return null;
		} else {
			// Location takes yaw before pitch, the reverse of the stored order.
			return new Location(w, x, y, z, yaw, pitch);
		}
	}
	
	public static Network parseNetwork(Gateways plugin, ConfigurationSection net) {
		if(net==null) {return null;}
		String key = net.getName();
		Network n = new Network(key, plugin);
		// Each key under groups is a group name whose value lists member types in lowercase, as
		// written. They are uppercased to match MemberType, and unknown groups, missing values and
		// unknown types are skipped one by one.
		ConfigurationSection subsec = net.getConfigurationSection("groups");
		if(subsec!=null) {
			for(String grname : subsec.getKeys(false)) {
				Group gr = plugin.getGroupManager().getGroup(grname);
				if(gr==null) {continue;}
				String grtypes = subsec.getString(grname);
				if(grtypes==null) {continue;}
				for(String mtype : StringUtil.decompileList(grtypes)) {
					MemberType type;
					try {
						type = MemberType.valueOf(mtype.toUpperCase());
					} catch (Exception e) {continue;}
					n.addGroup(gr, type);
				}
			}
		}
		// Same format, keyed by player name; players need no prior registration.
		subsec = net.getConfigurationSection("members");
		if(subsec!=null) {
			for(String pname : subsec.getKeys(false)) {
				String grtypes = subsec.getString(pname);
				if(grtypes==null) {continue;}
				for(String mtype : StringUtil.decompileList(grtypes)) {
					MemberType type;
					try {
						type = MemberType.valueOf(mtype.toUpperCase());
					} catch (Exception e) {continue;}
					n.addMember(pname, type);
				}
			}
		}
		// Flags are "name=value" pairs whose name is uppercased into NetworkFlag. A pair is
		// dropped silently if it has other than one '=', an unknown name, or a value that setFlag
		// rejects by throwing.
		List<String> flags = StringUtil.decompileList(net.getString("flags", ""));
		for(String flag : flags) {
			String[] flagsplit = flag.split("=");
			if(flagsplit.length==2) {
				try {
					NetworkFlag type = NetworkFlag.valueOf(flagsplit[0].toUpperCase());
					n.setFlag(type, flagsplit[1]);
				} catch (Exception e) {}
			}
		}
		// Gates are linked from the network's side; a name with no loaded gate is logged and
		// skipped, and the network is still returned.
		List<String> gates = StringUtil.decompileList(net.getString("gates",""));
		for(String gname : gates) {
			Gate g = plugin.getGate(gname);
			if(g!=null) {
				g.linkNetwork(n);
			} else {
				Gateways.log.warning("[Gateways] Found invalid gate '" + gname + "' while trying to assemble network '" + key + "'.");
			}
		}
		return n;
	}
	
	public static void parsePaths(Gateways plugin, ConfigurationSection gate) {
		Gate g = plugin.getGate(gate.getName());
		if(g==null) {
			Bukkit.getLogger().warning("[Gateways] Unable to load paths for gate '" + gate.getName()+ "'.");
			return;
		}
		// Each key under paths names a target gate, and its value holds that path's flags. A path
		// written with no flags still links, because an empty value only yields no flags. Targets
		// that are not loaded are skipped without a warning.
		ConfigurationSection paths = gate.getConfigurationSection("paths");
		if(paths!=null) {
			for(String pstr : paths.getKeys(false)) {
				Gate target = plugin.getGate(pstr);
				if(target!=null) {
					g.linkPath(target); //Run now we have proven the target exists.
					Path p = g.getPath(target);
					List<String> flags = StringUtil.decompileList(paths.getString(pstr, ""));
					for(String flag : flags) {
						String[] flagsplit = flag.split("=");
						if(flagsplit.length==2) {
							try {
								PathFlag type = PathFlag.valueOf(flagsplit[0].toUpperCase());
								p.setFlag(type, flagsplit[1]);
							} catch (Exception e) {}
						}
					}
				}
			}
		}
	}
	
	/**
	 * A Towny or Factions group is rebuilt from its town or faction, and gives null when that
	 * plugin is absent or no longer knows it.
	 */
	public static Group parseGroup(Gateways plugin, ConfigurationSection group) {
		if(group==null) {return null;}
		String key = group.getName();
		// The towny key is checked before factions and both before owner, so a section carrying
		// more than one is read as the first.
		if(group.getString("towny")!=null) {
			if(!plugin.enabled_towny) {return null;}
			Town town;
			try {
				town = TownyUniverse.getDataSource().getTown(group.getString("towny"));
			} catch (NotRegisteredException e) {return null;}
			return town==null ? null : new TownyGroup(key, town);
		}
		if(group.getString("factions")!=null) {
			if(!plugin.enabled_factions) {return null;}
			Faction f = Factions.i.getBestTagMatch(group.getString("factions"));
			return f==null ? null : new FactionsGroup(key, f);
		}
		String owner = group.getString("owner");
		// A player group needs an owner; its players list may be empty.
		if(owner==null) {return null;}
		Group gr = new PlayerGroup(key, owner);
		for(String player : StringUtil.decompileList(group.getString("players", ""))) {
			gr.addPlayer(player);
		}
		return gr;
	}
	
	public static Gate parseGate(Gateways plugin, ConfigurationSection gate) {
		if(gate==null) {return null;}
		String key = gate.getName();
		// The seed is the gate's only required field; a missing or unparseable seed drops the
		// whole gate.
		Location seed = YamlReadUtil.parseLocation(gate.getString("seed"));
		if(seed==null) {return null;}
		Gate g = new Gate(plugin, key, seed);
		// Groups, members and flags use the same formats and skipping rules as parseNetwork.
		ConfigurationSection subsec = gate.getConfigurationSection("groups");
		if(subsec!=null) {
			for(String grname : subsec.getKeys(false)) {
				Group gr = plugin.getGroupManager().getGroup(grname);
				if(gr==null) {continue;}
				String grtypes = subsec.getString(grname);
				if(grtypes==null) {continue;}
				for(String mtype : StringUtil.decompileList(grtypes)) {
					MemberType type;
					try {
						type = MemberType.valueOf(mtype.toUpperCase());
					} catch (Exception e) {continue;}
					g.addGroup(gr, type);
				}
			}
		}
		subsec = gate.getConfigurationSection("members");
		if(subsec!=null) {
			for(String pname : subsec.getKeys(false)) {
				String grtypes = subsec.getString(pname);
				if(grtypes==null) {continue;}
				for(String mtype : StringUtil.decompileList(grtypes)) {
					MemberType type;
					try {
						type = MemberType.valueOf(mtype.toUpperCase());
					} catch (Exception e) {continue;}
					g.addMember(pname, type);
				}
			}
		}
		List<String> flags = StringUtil.decompileList(gate.getString("flags", ""));
		for(String flag : flags) {
			String[] flagsplit = flag.split("=");
			if(flagsplit.length==2) {
				try {
					GateFlag type = GateFlag.valueOf(flagsplit[0].toUpperCase());
					g.setFlag(type, flagsplit[1]);
				} catch (Exception e) {}
			}
		}
		return g;
	}
}
