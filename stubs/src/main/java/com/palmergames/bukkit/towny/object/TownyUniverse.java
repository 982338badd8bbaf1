// Stand-in for Towny (com.palmergames.bukkit.towny.object.TownyUniverse): static access to Towny's data, kept for the life of the JVM.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.db.TownyDataSource;

public class TownyUniverse {
    private static final TownyDataSource DATA_SOURCE = new TownyDataSource();

    public static TownyDataSource getDataSource() {
        return DATA_SOURCE;
    }
}
