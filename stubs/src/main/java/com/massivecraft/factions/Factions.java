// Stand-in for Factions (com.massivecraft.factions.Factions): the factions, kept in memory for the life of the JVM.
package com.massivecraft.factions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Factions {
    public static Factions i = new Factions();

    private final List<Faction> factions = new ArrayList<Faction>();

    // The faction with that tag ignoring case, else the first whose tag starts with it, else null.
    public Faction getBestTagMatch(String tag) {
        for (Faction f : factions) {
            if (f.getTag().equalsIgnoreCase(tag)) {
                return f;
            }
        }
        for (Faction f : factions) {
            if (f.getTag().toLowerCase(Locale.ROOT).startsWith(tag.toLowerCase(Locale.ROOT))) {
                return f;
            }
        }
        return null;
    }

    // Stand-in only: adds a faction, replacing one with the same tag.
    public Faction add(String tag, String admin, String... members) {
        Faction f = new Faction(tag, admin, members);
        for (int n = 0; n < factions.size(); n++) {
            if (factions.get(n).getTag().equalsIgnoreCase(tag)) {
                factions.set(n, f);
                return f;
            }
        }
        factions.add(f);
        return f;
    }
}
