// Stand-in for Towny (com.palmergames.bukkit.towny.object.Resident): a player living in a town.
package com.palmergames.bukkit.towny.object;

public class Resident {
    private final String name;

    public Resident(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
