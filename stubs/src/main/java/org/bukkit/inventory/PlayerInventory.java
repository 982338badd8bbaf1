// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory) of the 1.0 era: 36 slots of stacks up to 64; slot 0 is the hand.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
    /**
     * Every type stacks to 64 here, while Bukkit's addItem uses each material's own maximum stack
     * size.
     */
    public static final int SIZE = 36, MAX_STACK = 64;
    private final ItemStack[] slots = new ItemStack[SIZE];

    // Stand-in only: a copy of the slots, null for empty ones.
    public ItemStack[] getContents() {
        return slots.clone();
    }

    public boolean contains(Material type, int amount) {
        if (type == null) {
            return false;
        }
        int total = 0;
        for (ItemStack s : slots) {
            if (s != null && s.getTypeId() == type.getId()) {
                total += s.getAmount();
            }
        }
        return total >= amount;
    }

    // Merges into stacks of the same type first, then fills empty slots; returns what did not fit by argument index.
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            int id = items[i].getTypeId(), rest = items[i].getAmount();
            for (int pass = 0; pass < 2 && rest > 0; pass++) {
                for (int s = 0; s < SIZE && rest > 0; s++) {
                    if (pass == 0 && slots[s] != null && slots[s].getTypeId() == id) {
                        int put = Math.min(rest, MAX_STACK - slots[s].getAmount());
                        if (put > 0) {
                            slots[s].setAmount(slots[s].getAmount() + put);
                            rest -= put;
                        }
                    } else if (pass == 1 && slots[s] == null) {
                        int put = Math.min(rest, MAX_STACK);
                        slots[s] = new ItemStack(id, put);
                        rest -= put;
                    }
                }
            }
            if (rest > 0) {
                left.put(i, new ItemStack(id, rest));
            }
        }
        return left;
    }

    // Takes the amounts across stacks; the stacks passed in are not changed. Returns what was missing by argument index.
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            int id = items[i].getTypeId(), rest = items[i].getAmount();
            for (int s = 0; s < SIZE && rest > 0; s++) {
                if (slots[s] != null && slots[s].getTypeId() == id) {
                    int take = Math.min(rest, slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() - take);
                    rest -= take;
                    if (slots[s].getAmount() <= 0) {
                        slots[s] = null;
                    }
                }
            }
            if (rest > 0) {
                left.put(i, new ItemStack(id, rest));
            }
        }
        return left;
    }

    // Never null: an empty hand is a stack of id 0 and amount 0.
    public ItemStack getItemInHand() {
        return slots[0] == null ? new ItemStack(0, 0) : slots[0];
    }

    // Whatever was in the hand moves to the first empty slot (lost if there is none).
    public void setItemInHand(ItemStack item) {
        // Bukkit's setItemInHand just overwrites the held slot, so the old item is not kept.
        ItemStack old = slots[0];
        slots[0] = (item == null || item.getTypeId() == 0) ? null : item;
        for (int s = 1; old != null && s < SIZE; s++) {
            if (slots[s] == null) {
                slots[s] = old;
                old = null;
            }
        }
    }
}
