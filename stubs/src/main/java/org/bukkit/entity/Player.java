// Stand-in for the Bukkit API (org.bukkit.entity.Player) of the 1.0 era: an online player; messages sent to it are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender, OfflinePlayer {
    private final String name;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> permissions = new HashSet<String>();
    private final List<String> messages = new ArrayList<String>();
    private boolean op;

    public Player(String name, Location location, boolean op, PrintStream out) {
        super(location);
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    // Stand-in only: grants a permission node.
    public void grant(String node) {
        permissions.add(node);
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    // Printed as "[name] text", colour codes removed; kept as sent.
    public void sendMessage(String message) {
        messages.add(message);
        out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
    }

    // Stand-in only: every message sent to this player, colour codes kept.
    public List<String> getMessages() {
        return messages;
    }
}
