// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack) of the 1.0 era: an amount of one item type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final int typeId;
    private int amount;

    public ItemStack(int typeId, int amount) {
        this.typeId = typeId;
        this.amount = amount;
    }

    public ItemStack(Material type, int amount) {
        this(type.getId(), amount);
    }

    // Null for an id Material does not hold.
    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public int getTypeId() {
        return typeId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
