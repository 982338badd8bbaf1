/*
 * Captures a box of world blocks with a seed point and facing, stores it as a binary .gate file in
 * the plugin's schematics folder, and rebuilds or checks it elsewhere. copy and load fill the same
 * state: the block grid, the seed's offset inside it and a quarter-turn facing. paste and verify
 * treat the target block as the seed. Before writing or comparing each cell, they turn the grid by
 * the difference between the target's facing and the stored one.
 */
package me.mc3904.gateways.schematics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.objects.Gate;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class GateSchematic {
	/**
	 * Indexed [x][y][z] from the box's low corner; the y and z sizes are read from blocks[0] and
	 * blocks[0][0].
	 */
	protected GateSchematicBlock[][][] blocks;
	/**
	 * dir is 0 to 3 from getDir of the seed's yaw at capture; the seed fields are the seed block's
	 * offsets from the low corner.
	 */
	protected int dir, seed_x, seed_y, seed_z;
	
	public boolean verify(Gate g) {
		Block b = g.getExit().getBlock();
		// Quarter turns from the stored facing to the exit's, wrapped into 0 to 3: stored dir 3
		// and exit yaw 90 (dir 0) give -3, then 1.
		int pastedir = getDir(g.getExit().getYaw()) - dir;
		if(pastedir<0) {pastedir+=4;}
		for(int i=0; i<blocks.length; i++) {
			for(int j=0; j<blocks[0].length; j++) {
				for(int k=0; k<blocks[0][0].length; k++) {					
					// Take d as the cell's offset from the seed. Turn 0 keeps (dx, dy, dz), 1
					// gives (-dz, dy, dx), 2 gives (-dx, dy, -dz) and 3 gives (dz, dy, -dx);
					// height never turns. A cell 2 along x from the seed lands 2 along z at turn
					// 1.
					switch (pastedir) {
						case 1:
							if (!blocks[i][j][k].equals(b.getRelative(-k+seed_z,j-seed_y,i-seed_x))) {return false;} break;
						case 2:
							if (!blocks[i][j][k].equals(b.getRelative(-i+seed_x,j-seed_y,-k+seed_z))) {return false;} break;
						case 3:
							if (!blocks[i][j][k].equals(b.getRelative(k-seed_z,j-seed_y,-i+seed_x))) {return false;} break;
						default:
							if (!blocks[i][j][k].equals(b.getRelative(i-seed_x,j-seed_y,k-seed_z))) {return false;} break;
					}
				}
			}
		}
		return true;
	}
	public boolean paste(Location l) {
		Block b = l.getBlock();
		int pastedir = getDir(l.getYaw()) - dir;
		if(pastedir<0) {pastedir+=4;}
		for(int i=0; i<blocks.length; i++) {
			for(int j=0; j<blocks[0].length; j++) {
				for(int k=0; k<blocks[0][0].length; k++) {					
					// Same turn count and offsets as verify, so both visit the same world blocks
					// for a given location and yaw; copyTo also receives the turn.
					switch (pastedir) {
						case 1:
							blocks[i][j][k].copyTo(b.getRelative(-k+seed_z,j-seed_y,i-seed_x), pastedir); break;
						case 2:
							blocks[i][j][k].copyTo(b.getRelative(-i+seed_x,j-seed_y,-k+seed_z), pastedir); break;
						case 3:
							blocks[i][j][k].copyTo(b.getRelative(k-seed_z,j-seed_y,-i+seed_x), pastedir); break;
						default:
							blocks[i][j][k].copyTo(b.getRelative(i-seed_x,j-seed_y,k-seed_z), pastedir); break;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Builds one stack per non-air material, with its amount set to that material's total cell
	 * count, so 12 obsidian cells give one stack of 12; list order follows the HashMap.
	 */
	public List<ItemStack> getMaterials() {
		HashMap<Material, ItemStack> materials = new HashMap<Material, ItemStack>();
		for(int i=0; i<blocks.length; i++) {
			for(int j=0; j<blocks[0].length; j++) {
				for(int k=0; k<blocks[0][0].length; k++) {
					Material type = Material.getMaterial(blocks[i][j][k].getTypeId());
					if(type!=Material.AIR) {
						if(materials.get(type)==null) {
							materials.put(type, new ItemStack(type, 1));
						} else {
							materials.get(type).setAmount(materials.get(type).getAmount()+1);
						}
					}
				}
			}
		}
		return new ArrayList<ItemStack>(materials.values());
	}
	
	public static GateSchematic copy(Location one, Location two, Location seed) {
		// Corners in different World objects, or corners whose squared distance exceeds 300, give
		// null; corners 10 apart on every axis give exactly 300 and pass, making an 11 by 11 by 11
		// box.
		if(one.getWorld()!=two.getWorld()) {return null;}
		if(one.distanceSquared(two)>300) {return null;}
		int x_min = Math.min(one.getBlockX(), two.getBlockX());
		int y_min = Math.min(one.getBlockY(), two.getBlockY());
		int z_min = Math.min(one.getBlockZ(), two.getBlockZ());
		int x_max = Math.max(one.getBlockX(), two.getBlockX());
		int y_max = Math.max(one.getBlockY(), two.getBlockY());
		int z_max = Math.max(one.getBlockZ(), two.getBlockZ());
		GateSchematic sch = new GateSchematic();
		World w = one.getWorld();
		// The seed may lie outside the box; offsets from -128 to 127 fit the byte format.
		sch.dir = getDir(seed.getYaw());
		sch.seed_x = seed.getBlockX()-x_min;
		sch.seed_y = seed.getBlockY()-y_min;
		sch.seed_z = seed.getBlockZ()-z_min;
		// Both corners are inclusive, so corners at x 5 and x 8 give 4 columns.
		sch.blocks = new GateSchematicBlock[x_max-x_min+1][y_max-y_min+1][z_max-z_min+1];
		for(int i=0; i<(x_max-x_min+1); i++) {
			for(int j=0; j<(y_max-y_min+1); j++) {
				for(int k=0; k<(z_max-z_min+1); k++) {
					sch.blocks[i][j][k] = new GateSchematicBlock(w.getBlockAt(x_min+i,y_min+j,z_min+k));
				}
			}
		}
		return sch;
	}
	
	public boolean save(String name) throws IOException {
		File folder = new File(Gateways.directory+File.separator+"schematics");
		if(!folder.exists()) {folder.mkdir();}
		File file = new File(folder, name+".gate");
		// A name that canonicalizes outside the folder, such as one containing '..', returns false
		// before any file is made.
		if(!isWithin(folder, file)) {return false;}
		if(!file.exists()) {file.createNewFile();}
		// Seven header bytes (seed x, y, z, dir, then the three sizes) come before two bytes per
		// cell, type id then data, in i, j, k order: a 3 by 4 by 1 grid makes 7 + 24 = 31 bytes.
		// Each value keeps only its low eight bits, so sizes and type ids load back unchanged only
		// within 0 to 255.
		DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
		try {
			dos.writeByte(seed_x);
			dos.writeByte(seed_y);
			dos.writeByte(seed_z);
			dos.writeByte(dir);
			dos.writeByte(blocks.length);
			dos.writeByte(blocks[0].length);
			dos.writeByte(blocks[0][0].length);
			for(int i=0; i<blocks.length; i++) {
				for(int j=0; j<blocks[0].length; j++) {
					for(int k=0; k<blocks[0][0].length; k++) {
						dos.write(blocks[i][j][k].getTypeId());
						dos.writeByte(blocks[i][j][k].getData());
					}
				}
			}
		} finally {
			dos.close();
		}
		return true;
	}
	public static GateSchematic load(String name) throws IOException, NegativeArraySizeException, IndexOutOfBoundsException {
		File folder = new File(Gateways.directory+File.separator+"schematics");
		if(!folder.exists()) {return null;}
		File file = new File(folder, name+".gate");
		if(!isWithin(folder, file)) {return null;}
		if(!file.exists()) {return null;}
		GateSchematic sch = new GateSchematic();
		DataInputStream dis = new DataInputStream(new FileInputStream(file));
		try {
			// read returns 0..255 unsigned, or -1 at end of file; a short file can give a negative
			// size and a NegativeArraySizeException. The seed offsets are signed.
			sch.seed_x = (byte) dis.read();
			sch.seed_y = (byte) dis.read();
			sch.seed_z = (byte) dis.read();
			sch.dir = dis.read();
			int xsize = dis.read();
			int ysize = dis.read();
			int zsize = dis.read();
			sch.blocks = new GateSchematicBlock[xsize][ysize][zsize];
			for(int i=0; i<sch.blocks.length; i++) {
				for(int j=0; j<sch.blocks[0].length; j++) {
					for(int k=0; k<sch.blocks[0][0].length; k++) {
						int id = dis.read();
						// Unlike read, readByte throws EOFException when the file ends inside the
						// grid.
						byte data = dis.readByte(); 
						sch.blocks[i][j][k] = new GateSchematicBlock(id, data);
					}
				}
			}
		} finally {
			dis.close();
		}
		return sch;
	}
	
	/**
	 * A separator is appended to the base so that a sibling folder such as schematics2 fails the
	 * prefix test.
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if(!basePath.endsWith(File.separator)) {basePath += File.separator;}
		return file.getCanonicalPath().startsWith(basePath);
	}
	
	/**
	 * The yaw keeps its sign while it is brought into 0-360, so -90 maps like 270.
	 */
	public static int getDir(float yaw) {
		//Normalize to 0-360
		yaw = (float) (yaw - (360*Math.floor(yaw/360)));
		// Each quarter is 90 degrees wide around 90, 180 and 270. Angles below 45 or from 315 up
		// give 3.
		if(yaw>=45 && yaw<135) {
			// Example: yaw 450 normalizes to 90 and gives 0; yaw 180 gives 1.
			return 0;
		} else if (yaw>=135 && yaw<225) {
			return 1;
		} else if (yaw>=225 && yaw<315) {
			return 2;
		} else {
			return 3;
		}
	}
}
