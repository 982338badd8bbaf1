/*
 * Represents a portal built around a seed location. The portal area is found on demand by
 * flood-filling air or substance blocks from the seed, in the planes that the SUBSTANCE flag
 * allows, and it is cached in portalBlocks only while the gate is open. Reachable gates come from
 * three sources: this gate's own outgoing paths, networks it shares, and, when LOCAL is set, gates
 * within the configured radius. getConnectors and getBestConnector choose how to travel to one of
 * them. open stores the route and linked gate, animates the blocks in and schedules close; close
 * shuts the linked gate too and animates the blocks out.
 */
package me.mc3904.gateways.objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.connectors.GateConnector;
import me.mc3904.gateways.connectors.LocalConnector;
import me.mc3904.gateways.enums.GateAnimation;
import me.mc3904.gateways.enums.GateFacing;
import me.mc3904.gateways.enums.GateSubstance;
import me.mc3904.gateways.flags.Flag;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.membership.Membership;
import me.mc3904.gateways.misc.Passworded;
import me.mc3904.gateways.misc.Permissioned;
import me.mc3904.gateways.misc.Priced;
import me.mc3904.gateways.route.Route;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

/**
 * Membership supplies the member checks and member lists that pay uses.
 */
public class Gate extends Membership implements Priced, Passworded, Permissioned {

	public final Gateways plugin;
	/**
	 * Holds one Flag per GateFlag, filled in the constructor; getFlag returns the flag's current
	 * value.
	 */
	private Map<GateFlag, Flag<?>> flags = new HashMap<GateFlag, Flag<?>>();
	private String name;
	private Location seed;
	/**
	 * Networks this gate belongs to; linkNetwork and unlinkNetwork keep this set matched with each
	 * Network's own gate set.
	 */
	private HashSet<Network> networks = new HashSet<Network>();
	/**
	 * Outgoing paths keyed by target gate, so there is at most one path per target; a path is
	 * one-way and the target does not record it.
	 */
	private HashMap<Gate, Path> paths = new HashMap<Gate, Path>();
	/**
	 * Holds portal blocks cached by playAnimation while the gate is open and is null otherwise;
	 * isActiveBlock depends on it being null when the gate is closed.
	 */
	private List<Block> portalBlocks = null;
	/**
	 * open sets active, route and link, and close and the getters read them back; active stops
	 * close from running twice.
	 */
	private boolean active = false;
	private Route route = null;
	private Gate link = null;

	public Gate(Gateways plugin, String name, Location seed) {
		GatewaysConfig conf = plugin.getConfigManager();

		this.plugin = plugin;

		this.seed = seed;
		for (GateFlag ft : GateFlag.values()) {
			// Adds one entry per GateFlag, each taken by copy() from the configured default gate
			// flags.
			flags.put(ft, conf.gate_flags.get(ft).copy());
		}
		this.name = name;
		// Clears the enclosed portal area to air when a gate is created; this does nothing if no
		// enclosed area is found within the size limit.
		this.setPortalBlocks(false);
	}

	public void relocate(Location loc) {
		this.seed = loc;
	}

	public final Set<Path> getPaths() {
		// Returns a new set of the paths, whereas getNetworks hands out its own set.
		return new HashSet<Path>(this.paths.values());
	}

	public Path getPath(Gate g) {
		return paths.get(g);
	}

	public boolean linkPath(Gate to) {
		// Returns false and leaves the existing Path in place, so that path's flags are kept.
		if (paths.containsKey(to)) {
			return false;
		}
		paths.put(to, new Path(this, to));
		return true;
	}

	public boolean unlinkPath(Gate g) {
		if (!paths.containsKey(g)) {
			return false;
		}
		paths.remove(g);
		return true;
	}

	public boolean linkNetwork(Network net) {
		// Set.add returns false when the gate is already linked, which leaves both sides
		// unchanged; otherwise the Network is told to record this gate as well.
		if (!networks.add(net)) {
			return false;
		}
		net.addGate(this);
		return true;
	}

	public boolean unlinkNetwork(Network net) {
		// Mirrors linkNetwork: the Network drops this gate only if this gate had it linked.
		if (!networks.remove(net)) {
			return false;
		}
		net.removeGate(this);
		return true;
	}

	public final Set<Network> getNetworks() {
		// Returns the gate's own set, so adding to it directly skips Network.addGate.
		return this.networks;
	}

	public final Set<Gate> getGatesByPaths() {
		Set<Gate> results = new HashSet<Gate>();
		for (Gate g : this.paths.keySet()) {
			// Lists only targets whose VISIBLE flag is true; this gate's own visibility is not
			// checked.
			if ((Boolean) g.getFlag(GateFlag.VISIBLE)) {
				results.add(g);
			}
		}
		return results;
	}

	public final Set<Gate> getGatesByNetworks() {
		Set<Gate> results = new HashSet<Gate>();
		for (Network net : networks) {
			for (Gate g : net.getAvailableGates()) {
				if ((Boolean) g.getFlag(GateFlag.VISIBLE)) {
					results.add(g);
				}
			}
		}
		// This gate belongs to each of its networks, so it is removed from the result.
		results.remove(this);
		return results;
	}

	public final Set<Gate> getGatesByLocation() {
		Set<Gate> results = new HashSet<Gate>();
		// Local travel needs LOCAL on this gate, and isLocalFrom checks the same flag on the other
		// gate.
		if (!(Boolean) this.getFlag(GateFlag.LOCAL)) {
			return results;
		}
		for (Gate g : plugin.getGates()) {
			if (g.isLocalFrom(this)) {
				results.add(g);
			}
		}
		// The gate itself can pass isLocalFrom, so it is removed here.
		results.remove(this);
		return results;
	}

	public final Set<Gate> getAvailableGates() {
		// Takes the union of the three sources; the set drops any gate found by more than one of
		// them.
		Set<Gate> results = new HashSet<Gate>(this.getGatesByLocation());
		results.addAll(this.getGatesByNetworks());
		results.addAll(this.getGatesByPaths());
		return results;
	}

	public final Set<GateConnector> getConnectors(Gate target) {
		// Collects one connector for each way this gate reaches the target: its own path, each
		// network both gates share, and local range.
		Set<GateConnector> connectors = new HashSet<GateConnector>();
		GateConnector c = null;
		Path path = this.paths.get(target);
		if (path != null) {
			connectors.add(path.getConnector());
		}
		for (Network n : this.networks) {
			c = n.getConnector(this, target);
			if (c != null) {
				connectors.add(c);
			}
		}
		c = LocalConnector.getConnector(this, target);
		if (c != null) {
			connectors.add(c);
		}
		return connectors;
	}

	public GateConnector getBestConnector(Gate target) {
		Set<GateConnector> set = this.getConnectors(target);
		GateConnector best = null;
		// Keeps the first connector seen and replaces it only when another is strictly cheaper, so
		// among equal prices the choice depends on HashSet iteration order; returns null when no
		// connector exists.
		for (GateConnector conn : set) {
			if (best == null) {
				best = conn;
				continue;
			}
			if (conn.getPrice() < best.getPrice()) {
				best = conn;
			}
		}
		return best;
	}

	public String getTagString() {
		// Builds letters for whitelist (W), password set (K), lock (L) and a toll (T, only with
		// the economy on and a price above zero); whitelist plus lock gives " [W|L]" with color
		// codes.
		String tags = "";
		// The spacer ends in '|', so trimming the last character below removes only the trailing
		// bar and leaves its color code in place.
		String spacer = ChatColor.DARK_GRAY + "|";
		if ((Boolean) this.getFlag(GateFlag.WHITELIST)) {
			tags += ChatColor.WHITE + "W" + spacer;
		}
		if (this.getFlag(GateFlag.PASSWORD) != null) {
			tags += ChatColor.WHITE + "K" + spacer;
		}
		if ((Boolean) this.getFlag(GateFlag.LOCK)) {
			tags += ChatColor.WHITE + "L" + spacer;
		}
		if (this.plugin.enabled_economy && (Double) this.getFlag(GateFlag.PRICE) > 0) {
			tags += ChatColor.WHITE + "T" + spacer;
		}
		if (tags.equals("")) {
			return tags;
		}
		return ChatColor.DARK_GRAY + " [" + tags.substring(0, tags.length() - 1) + "]";
	}

	public String getInfoString() {
		// Joins the name, the seed world's name passed through Chat.brck, and the tags.
		return this.getName() + " " + Chat.brck(this.getSeed().getWorld().getName()) + this.getTagString();
	}

	public boolean isLocalFrom(Gate g) {
		// A radius of zero or less turns local travel off for every gate.
		if (plugin.getConfigManager().local_radius <= 0) {
			return false;
		}
		// Compares the two worlds by reference.
		if (this.getWorld() != g.getWorld()) {
			return false;
		}
		// Both gates need LOCAL, and the squared distance is compared so no square root is taken;
		// seeds 6 blocks east and 8 blocks north apart give 100, which counts only if
		// local_radius_squared is above 100.
		if (((Boolean) g.getFlag(GateFlag.LOCAL)) && ((Boolean) this.getFlag(GateFlag.LOCAL))
				&& g.getSeed().getLocation().distanceSquared(seed) < plugin.getConfigManager().local_radius_squared) {
			return true;
		}
		return false;
	}

	/**
	 * No portal blocks are cached while the gate is closed, so playAnimation recomputes them
	 * rather than using a cached list.
	 */
	public void open(Route r, Gate to) {
		route = r;
		// close later closes this linked gate in turn.
		link = to;
		// Runs the ONOPEN animation with state true, which also caches the block list.
		this.playAnimation((GateAnimation) this.getFlag(GateFlag.ONOPEN), true);
		// Fade and flicker change blocks on later ticks, so active is already true while the
		// blocks are still appearing.
		active = true;
		// Closes the gate after gate_connection_time seconds at 20 ticks per second; for example,
		// 5 gives 100 ticks. If the gate has already closed, this call does nothing because active
		// is false.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
			@Override
			public void run() {
				close();
			}
		}, 20 * plugin.getConfigManager().gate_connection_time);
	}

	private void playAnimation(GateAnimation type, boolean state) {
		List<Block> blocks;
		// Closing uses the list cached at open, while opening runs the flood fill again.
		if (portalBlocks != null) {
			blocks = portalBlocks;
		} else {
			blocks = this.getPortalBlocks();
		}

		// EXPAND and CONTRACT fade the blocks in batches, FLICKER toggles them a few times, and
		// any other animation switches every block at once.
		switch (type) {
			case EXPAND :
				this.fadePortalBlocks(blocks, state, true);
				break;
			case CONTRACT :
				this.fadePortalBlocks(blocks, state, false);
				break;
			case FLICKER :
				this.flickerPortalBlocks(blocks, state);
				break;
			default :
				this.setPortalBlocks(blocks, state);
				break;
		}

		if (state) {
			portalBlocks = blocks;
		} else {
			portalBlocks = null;
		}
	}

	public Object getFlag(GateFlag f) {
		// Returns null for a flag with no entry; callers cast the value to its type, such as
		// Boolean for VISIBLE or Double for PRICE.
		Flag<?> flag = this.flags.get(f);
		if (flag == null) {
			return null;
		}
		return flag.getValue();
	}

	public boolean setFlag(GateFlag f, String s) {
		Flag<?> flag = this.flags.get(f);
		// Flag.setValue parses the string and reports whether it succeeded.
		return flag.setValue(s);
	}

	public void close() {
		// active is cleared before the link is closed, so when the link points back here its close
		// call returns at once instead of recursing.
		if (active) {
			active = false;
			if (link != null) {
				link.close();
			}
			// Runs the ONCLOSE animation with state false, which also drops the cached blocks.
			this.playAnimation((GateAnimation) this.getFlag(GateFlag.ONCLOSE), false);
			route = null;
		}
	}

	private boolean setPortalBlocks(boolean state) {
		return this.setPortalBlocks(this.getPortalBlocks(), state);
	}

	private boolean setPortalBlocks(List<Block> blocks, boolean state) {
		// A null list means no enclosed area was found, and this is reported as false.
		if (blocks == null) {
			return false;
		}
		if (state) {
			for (Block block : blocks) {
				block.setType(Material.GLOWSTONE);
			}
			for (Block block : blocks) {
				block.setType(((GateSubstance) this.getFlag(GateFlag.SUBSTANCE)).getType());
			}
			return true;
		}
		for (Block block : blocks) {
			block.setType(Material.AIR);
		}
		return true;
	}

	private void flickerPortalBlocks(final List<Block> blocks, final boolean state) {
		Random rand = new Random();

		boolean shown = state;
		int delay = 0;
		// The five steps alternate from state, so with state true the blocks show, hide, show,
		// hide and show, ending shown; each step comes 1 or 2 ticks after the previous one, so the
		// last lands 5 to 10 ticks after the call.
		for (int n = 0; n < 5; ++n) {
			// The step's value is copied into a final local because the anonymous Runnable can
			// only capture final variables.
			final boolean shownInStep = shown;
			delay += 1 + rand.nextInt(2);
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					setPortalBlocks(blocks, shownInStep);
				}
			}, delay);
			shown = !shown;
		}
	}

	private void fadePortalBlocks(List<Block> blocks, final boolean state, boolean expand) {
		if (blocks == null) {
			return;
		}
		// Contracting reverses the list in place, so blocks change from the end of the flood order
		// back toward the start block.
		if (!expand) {
			Collections.reverse(blocks);
		}
		Set<Block> set = new HashSet<Block>();
		int tick = 1;
		int configspeed = plugin.getConfigManager().gate_animation_speed;
		// A batch is flushed once it exceeds countmax, so it holds countmax + 1 blocks: 20 blocks
		// at speed 4 give countmax 6 and batches of 7, 7 and 6 at ticks 1, 2 and 3.
		int countmax = 1 + (blocks.size()) / configspeed;
		for (Block block : blocks) {
			set.add(block);
			// Schedule a batch once it is full or the last block is reached
			if ((set.size() > countmax) || (blocks.indexOf(block) >= blocks.size() - 1)) {
				// The batch is copied because set is cleared and refilled after scheduling.
				final Set<Block> batch = new HashSet<Block>(set);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						for (Block bl : batch) {
							if (state) {
								// The substance is read when the task runs, not when it is
								// scheduled.
								bl.setType(((GateSubstance) getFlag(GateFlag.SUBSTANCE)).getType());
							} else {
								bl.setType(Material.AIR);
							}
						}
					}
				}, tick);
				++tick;
				set.clear();
			}
		}
	}

	public boolean isActiveBlock(Block b) {
		// Only open gates cache blocks, so a closed gate never reports an active block.
		if (portalBlocks == null) {
			return false;
		}
		if (!portalBlocks.contains(b)) {
			return false;
		}
		return ((GateSubstance) this.getFlag(GateFlag.SUBSTANCE)).isSubstance(b.getType());
	}

	public String getName() {
		return this.name;
	}

	public Block getSeed() {
		// Returns the block at the seed, while getExit hands back the seed Location object itself.
		return this.seed.getBlock();
	}

	public World getWorld() {
		return this.seed.getWorld();
	}

	public Location getExit() {
		return this.seed;
	}

	public boolean hasFrame() {
		// When the schematic is enforced it must exist and match this gate, and in every case an
		// enclosed portal area must be found.
		if (plugin.getConfigManager().gate_force_schematic) {
			if (plugin.getConfigManager().gate_schematic == null) {
				return false;
			}
			if (!plugin.getConfigManager().gate_schematic.verify(this)) {
				return false;
			}
		}
		if (this.getPortalBlocks() == null) {
			return false;
		}
		return true;
	}

	public int size() {
		// Runs the flood fill again on each call instead of using the cache.
		List<Block> blocks = this.getPortalBlocks();
		if (blocks == null) {
			return 0;
		}
		return blocks.size();
	}

	public Gate getActiveDestination() {
		return link;
	}

	public Route getActiveRoute() {
		return route;
	}

	public boolean isActive() {
		return active;
	}

	// Flood-fills the possible portal planes and returns the smallest enclosed one
	private final List<Block> getPortalBlocks() {
		GateSubstance subs = (GateSubstance) this.getFlag(GateFlag.SUBSTANCE);
		Set<Block> vertical = new HashSet<Block>();
		Set<Block> horizontal = new HashSet<Block>();
		Block test = seed.getBlock();
		int height = 0;
		// Climbs through air (type id 0) above the seed for at most 31 blocks; for example, 4 air
		// blocks above the seed give height 4.
		while (test.getRelative(BlockFace.UP).getTypeId() == 0) {
			test = test.getRelative(BlockFace.UP);
			height++;
			if (height > 30) {
				break;
			}
		}
		// The vertical floods start halfway up that column, 2 blocks above the seed in the
		// example, while the horizontal flood starts at the seed block itself.
		vertical.add(seed.getBlock().getRelative(BlockFace.UP, height / 2));
		horizontal.add(seed.getBlock());

		List<Block> eastWest = null, northSouth = null, upDown = null;
		// NETHER tries only the two vertical planes, ENDER returns the horizontal plane's result
		// directly, and other substances try all three.
		switch (subs) {
			case NETHER :
				eastWest = this.getFlood(vertical, new ArrayList<Block>(), GateFacing.EASTWEST);
				northSouth = this.getFlood(vertical, new ArrayList<Block>(), GateFacing.NORTHSOUTH);
				break;
			case ENDER :
				return this.getFlood(horizontal, new ArrayList<Block>(), GateFacing.UPDOWN);
			default :
				eastWest = this.getFlood(vertical, new ArrayList<Block>(), GateFacing.EASTWEST);
				northSouth = this.getFlood(vertical, new ArrayList<Block>(), GateFacing.NORTHSOUTH);
				upDown = this.getFlood(horizontal, new ArrayList<Block>(), GateFacing.UPDOWN);
		}

		// The smallest non-null candidate wins, and a tie keeps the earlier of east-west,
		// north-south and up-down.
		List<Block> smallest = null;
		if (eastWest != null) {
			smallest = eastWest;
		}
		if (northSouth != null) {
			if (smallest == null) {
				smallest = northSouth;
			} else {
				if (northSouth.size() < smallest.size()) {
					smallest = northSouth;
				}
			}
		}
		if (upDown != null) {
			if (smallest == null) {
				smallest = upDown;
			}
			if (upDown.size() < smallest.size()) {
				smallest = upDown;
			}
		}
		return smallest;
	}

	// Returns null when the filled area exceeds the configured maximum gate size
	private List<Block> getFlood(Set<Block> startBlocks, List<Block> foundBlocks, GateFacing expandFaces) {
		// Each call handles one layer: unvisited air or substance blocks from startBlocks go into
		// foundBlocks, and their neighbours along the facing's faces form the next layer, so the
		// list ends up in breadth-first order from the start.
		Set<Block> potentialBlocks = new HashSet<Block>();

		if (foundBlocks == null) {
			return null;
		} else if (foundBlocks.size() > plugin.getConfigManager().gate_max_size) {
			return null;
		} else if (startBlocks.isEmpty()) {
			// An empty layer means other blocks surround the area.
			return foundBlocks;
		} else {
			for (Block b : startBlocks) {
				Material type = b.getType();

				if (!foundBlocks.contains(b) && (type == Material.AIR
						|| ((GateSubstance) this.getFlag(GateFlag.SUBSTANCE)).isSubstance(type))) {
					foundBlocks.add(b);

					for (BlockFace face : expandFaces.getFaces()) {
						potentialBlocks.add(b.getRelative(face));
					}
				}
			}

			// A layer that adds no block produces an empty next layer, so the recursion depth
			// stays close to gate_max_size.
			return this.getFlood(potentialBlocks, foundBlocks, expandFaces);
		}
	}

	@Override
	public double getPrice() {
		return (Double) this.getFlag(GateFlag.PRICE);
	}

	@Override
	public void pay(Player user) {
		String buyer = user.getName();
		// No money moves when the economy is off or for players with MEMBER membership.
		if (plugin.enabled_economy && !this.hasMembership(buyer, MemberType.MEMBER)) {
			Double price = this.getPrice();
			Set<String> owners = this.getMembers(MemberType.REVENUE);
			if (!owners.isEmpty()) {
				// Splits the price evenly among REVENUE members, so 10 among 3 gives each
				// 3.333...; the buyer is charged the full price even when there are no such
				// members.
				Double earning = price / owners.size();
				for (String name : owners) {
					plugin.economy.depositPlayer(name, earning);
				}
			}
			plugin.economy.withdrawPlayer(buyer, price);
		}
	}

	@Override
	public String getPassword() {
		return (String) this.getFlag(GateFlag.PASSWORD);
	}

	@Override
	public String getPermission() {
		return (String) this.getFlag(GateFlag.PERMISSION);
	}

}
