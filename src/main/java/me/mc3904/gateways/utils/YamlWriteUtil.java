/*
 * Turns gates, networks and groups into YAML sections and strings in the formats YamlReadUtil
 * parses. Lists are comma-joined with StringUtil.compileList, member types and flag names are
 * lowercased, and locations and items become key=value and id,amount strings. Each write method
 * builds the object's section with createSection under the given parent and does nothing when that
 * parent is null.
 */
package me.mc3904.gateways.utils;

import java.util.ArrayList;
import java.util.List;

import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.flags.PathFlag;
import me.mc3904.gateways.membership.FactionsGroup;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.membership.TownyGroup;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.objects.Path;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class YamlWriteUtil {
	/**
	 * Writes all six keys that parseLocation requires; the location must have a world.
	 */
	public static String writeLocation(Location loc) {
		List<String> list = new ArrayList<String>();
		list.add("w=" + loc.getWorld().getName());
		list.add("x=" + Double.toString(loc.getX()));
		list.add("y=" + Double.toString(loc.getY()));
		list.add("z=" + Double.toString(loc.getZ()));
		list.add("pitch=" + Float.toString(loc.getPitch()));
		list.add("yaw=" + Float.toString(loc.getYaw()));
		return StringUtil.compileList(list);
	}
	public static String writeItemStack(ItemStack item) {
		return item.getTypeId()+","+item.getAmount();
	}
	
	public static void writeGate(Gate g, ConfigurationSection gates) {
		if (gates==null) {return;}
		// Written anew, so members, groups and paths removed since the last save leave the file.
		ConfigurationSection sec = gates.createSection(g.getName());
		// The exit location is stored as the seed that parseGate passes to the Gate constructor.
		sec.set("seed", writeLocation(g.getExit()));
		for(Group gr : g.getGroups()) {
			List<String> types = new ArrayList<String>();
			for(MemberType type : g.getMemberships(gr)) {
				types.add(type.name().toLowerCase());
			}
			sec.set("groups." + gr.getName(), StringUtil.compileList(types));
		}
		for(String player : g.getUniqueMembers()) {
			List<String> types = new ArrayList<String>();
			for(MemberType type : g.getUniqueMemberships(player)) {
				types.add(type.name().toLowerCase());
			}
			sec.set("members." + player, StringUtil.compileList(types));
		}
		List<String> flags = new ArrayList<String>();
		for(GateFlag f : GateFlag.values()) {
			Object o = g.getFlag(f);
			// Flags whose value is null are left out, so a gate with no flags set stores an empty
			// flags string.
			if(o!=null) {flags.add(f.getFlag().getLabel().toLowerCase()+"="+o.toString());}
		}
		sec.set("flags", StringUtil.compileList(flags));
		for(Path p : g.getPaths()) {
			List<String> pflags = new ArrayList<String>();
			for(PathFlag pf : PathFlag.values()) {
				Object o = p.getFlag(pf);
				if(o!=null) {pflags.add(pf.getFlag().getLabel().toLowerCase()+"="+o.toString());}
			}
			// Each path is keyed by its target gate's name and is written even with no flags, as
			// an empty string, so parsePaths still relinks it.
			sec.set("paths."+p.getTo().getName(), StringUtil.compileList(pflags));
		}
	}
	
	public static void writeNetwork(Network n, ConfigurationSection networks) {
		if(networks==null) {return;}
		ConfigurationSection sec = networks.createSection(n.getName());
		List<String> flags = new ArrayList<String>();
		for(NetworkFlag f : NetworkFlag.values()) {
			Object o = n.getFlag(f);
			if(o!=null) {flags.add(f.getFlag().getLabel().toLowerCase()+"="+o.toString());}
		}
		sec.set("flags", StringUtil.compileList(flags));
		for(Group gr : n.getGroups()) {
			List<String> types = new ArrayList<String>();
			for(MemberType type : n.getMemberships(gr)) {
				types.add(type.name().toLowerCase());
			}
			sec.set("groups." + gr.getName(), StringUtil.compileList(types));
		}
		for(String player : n.getUniqueMembers()) {
			List<String> types = new ArrayList<String>();
			for(MemberType type : n.getUniqueMemberships(player)) {
				types.add(type.name().toLowerCase());
			}
			sec.set("members." + player, StringUtil.compileList(types));
		}
		List<String> gnames = new ArrayList<String>();
		for(Gate g : n.getGates()) {
			gnames.add(g.getName());
		}
		// Gates are stored by name only; parseNetwork relinks them through plugin.getGate.
		sec.set("gates", StringUtil.compileList(gnames));
	}
	
	/**
	 * A player group keeps its owner and players; a Towny or Factions group only the town or
	 * faction it follows.
	 */
	public static void writeGroup(Group gr, ConfigurationSection groups) {
		if(groups==null) {return;}
		ConfigurationSection sec = groups.createSection(gr.getName());
		if(gr instanceof TownyGroup) {
			sec.set("towny", ((TownyGroup) gr).getTown().getName());
		} else if(gr instanceof FactionsGroup) {
			sec.set("factions", ((FactionsGroup) gr).getFaction().getTag());
		} else {
			sec.set("owner", gr.getOwner());
			sec.set("players", StringUtil.compileList(new ArrayList<String>(gr.getPlayers())));
		}
	}
}
