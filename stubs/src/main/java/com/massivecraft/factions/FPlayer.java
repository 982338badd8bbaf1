// Stand-in for Factions (com.massivecraft.factions.FPlayer): a player as Factions knows it.
package com.massivecraft.factions;

public class FPlayer {
    private final String name;

    public FPlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
