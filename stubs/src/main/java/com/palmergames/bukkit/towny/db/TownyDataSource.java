// Stand-in for Towny (com.palmergames.bukkit.towny.db.TownyDataSource): where Towny keeps its towns, here in memory.
package com.palmergames.bukkit.towny.db;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.palmergames.bukkit.towny.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;

public class TownyDataSource {
    private final Map<String, Town> towns = new LinkedHashMap<String, Town>();

    // Names compare ignoring case.
    public Town getTown(String name) throws NotRegisteredException {
        Town t = name == null ? null : towns.get(name.toLowerCase(Locale.ROOT));
        if (t == null) {
            throw new NotRegisteredException(name + " is not registered.");
        }
        return t;
    }

    // Stand-in only: adds a town, replacing one of the same name.
    public Town newTown(String name, String mayor, String... residents) {
        Town t = new Town(name, mayor, residents);
        towns.put(name.toLowerCase(Locale.ROOT), t);
        return t;
    }
}
