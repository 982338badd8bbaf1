/*
 * Reads the plugin's YAML configuration into public fields, all in the constructor; other code
 * reads them afterwards. Each flag enum value gets a copy of its default flag, overridden by any
 * string found under the matching flags section. Item lists are parsed one string at a time, and
 * entries that don't parse are skipped. The gate schematic is loaded before the gate build items
 * are read, so a "schematic" entry can expand to the schematic's materials.
 */
package me.mc3904.gateways;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.mc3904.gateways.flags.Flag;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.flags.PathFlag;
import me.mc3904.gateways.schematics.GateSchematic;
import me.mc3904.gateways.utils.YamlReadUtil;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class GatewaysConfig {
		public final int network_max_size;
		public final int network_max_owned;
		public final int gate_max_size;
		public final int gate_max_networks;
		public final int gate_connection_time;
		public final int gate_max_owned;
	
		public final int travel_max_links;
		
		public final double gate_build_price;
		/**
		 * Held in a HashSet, so ItemStacks that compare equal are stored only once.
		 */
		public Set<ItemStack> gate_build_items = new HashSet<ItemStack>();
		
		public final double network_build_price;
		public Set<ItemStack> network_build_items = new HashSet<ItemStack>();
		
		public final double gate_link_price;
		public Set<ItemStack> gate_link_items = new HashSet<ItemStack>();
		
		public final double path_link_price;
		public Set<ItemStack> path_link_items = new HashSet<ItemStack>();

		public final int local_radius;
		/**
		 * Derived from local_radius at the end of the constructor: the default 500 gives 250000. A
		 * radius above 46340 overflows int here.
		 */
		public final int local_radius_squared;
		public final double local_price_per_meter;
		
		public final boolean gate_copy_schematic;
		public final boolean gate_force_schematic;
		public final int travel_teleport_delay;
		public final int gate_animation_speed;
		/**
		 * Stays null unless force_schematic or copy_schematic is true and GateSchematic.load
		 * returns without throwing.
		 */
		public GateSchematic gate_schematic = null;
		
		public final boolean travel_user_only;
		public final boolean travel_permission_only;
		
		public final boolean travel_lava_protection;

		/**
		 * After construction, these maps hold one entry for every constant of their flag enum,
		 * even when the config sets nothing.
		 */
		public final Map<GateFlag, Flag<?>> gate_flags = new HashMap<GateFlag, Flag<?>>();
		public final Map<NetworkFlag, Flag<?>> network_flags = new HashMap<NetworkFlag, Flag<?>>();
		public final Map<PathFlag, Flag<?>> path_flags = new HashMap<PathFlag, Flag<?>>();
		
		@SuppressWarnings("unused")
		public GatewaysConfig(Gateways plugin, YamlConfiguration conf) {
			//Flags
			for (GateFlag gateFlag : GateFlag.values()) {
				// Each entry starts from copy() of the enum's default flag. The key is the section
				// plus the lowercased constant name, and if that key is absent the default value
				// is kept.
				Flag<?> flag = gateFlag.getFlag().copy();
				String value = conf.getString("gates.flags." + gateFlag.name().toLowerCase());
				if (value != null) {
					flag.setValue(value);
				}
				gate_flags.put(gateFlag, flag);
			}
			for (NetworkFlag networkFlag : NetworkFlag.values()) {
				Flag<?> flag = networkFlag.getFlag().copy();
				String value = conf.getString("networks.flags." + networkFlag.name().toLowerCase());
				if (value != null) {
					flag.setValue(value);
				}
				network_flags.put(networkFlag, flag);
			}
			for (PathFlag pathFlag : PathFlag.values()) {
				Flag<?> flag = pathFlag.getFlag().copy();
				String value = conf.getString("paths.flags." + pathFlag.name().toLowerCase());
				if (value != null) {
					flag.setValue(value);
				}
				path_flags.put(pathFlag, flag);
			}
			ItemStack item;
			List<String> list;
			
			//Network Build
			
			list = conf.getList("networks.build_items");
			// A missing list leaves the set empty, and any entry for which parseItemStack returns
			// null is dropped.
			if (list != null) {
				for (String s : list) {
					item = YamlReadUtil.parseItemStack(s);
					if (item != null)
						network_build_items.add(item);
				}
			}
			
			//Network travel
			travel_max_links = conf.getInt("travel.max_links", 5);
			travel_user_only = conf.getBoolean("travel.user_only", false);
			travel_permission_only = conf.getBoolean("travel.permission_only", false);
			
			travel_lava_protection = conf.getBoolean("travel.lava_protection", true);

			//Path Link
			list = conf.getList("paths.build_items");
			if (list != null) {
				for (String s : list) {
					item = YamlReadUtil.parseItemStack(s);
					if (item != null)
						path_link_items.add(item);
				}
			}
			//Gates
			list = conf.getList("gates.link_items");
			if (list != null) {
				for (String s : list) {
					item = YamlReadUtil.parseItemStack(s);
					if (item != null)
						gate_link_items.add(item);
				}
			}

			//Gate Schematic
			
			gate_force_schematic = conf.getBoolean("gates.force_schematic",false);
			gate_copy_schematic = conf.getBoolean("gates.copy_schematic", false);
			// The schematic loads only when one of the two options is on. Any exception from load
			// is caught and leaves gate_schematic null, so the rest of the config still loads.
			if (gate_force_schematic || gate_copy_schematic) {
				String gatefile = conf.getString("gates.schematic_file", "");
				try {
					gate_schematic = GateSchematic.load(gatefile);
				}
				catch (Exception e) {
					gate_schematic = null;
				}
			}

			//gate build
			list = conf.getList("gates.build_items");
			if (list != null) {
				for (String s : list) {
					if (s.equalsIgnoreCase("schematic")) 
					{
						if (gate_schematic != null)
						{
							for (ItemStack stack : gate_schematic.getMaterials())
							{
								gate_build_items.add(stack);
							}
							continue;
						}
					}
					item = YamlReadUtil.parseItemStack(s);
					if (item != null)
						gate_build_items.add(item);
				}
			}
			// Prices default to 0.0. Several limits, such as max_networks, max_gates and both
			// max_owned values, default to -1.
			path_link_price = conf.getDouble("paths.build_price", 0.0);
			gate_build_price = conf.getDouble("gates.build_price", 0.0);
			network_build_price = conf.getDouble("networks.build_price", 0.0);
			gate_link_price = conf.getDouble("gates.link_price", 0.0);
			gate_animation_speed = conf.getInt("gates.animation_speed", 10);
			gate_max_networks = conf.getInt("gates.max_networks", -1);
			gate_max_size = conf.getInt("gates.max_size", 50);
			network_max_size = conf.getInt("networks.max_gates", -1);
			gate_connection_time = conf.getInt("gates.connection_time", 10);
			gate_max_owned = conf.getInt("gates.max_owned", -1);
			network_max_owned = conf.getInt("networks.max_owned", -1);
			travel_teleport_delay = conf.getInt("travel.teleport_delay", 4);
			local_radius = conf.getInt("local.radius", 500);
			local_radius_squared = local_radius * local_radius;
			local_price_per_meter = conf.getDouble("local.price_per_meter", 0.0);
		}
	}
