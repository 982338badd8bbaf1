// Stand-in for Factions (com.massivecraft.factions.Faction): a faction with its admin and members.
package com.massivecraft.factions;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Faction {
    private final String tag;
    private final FPlayer admin;
    private final Map<String, FPlayer> members = new LinkedHashMap<String, FPlayer>();

    // The admin is also a member; repeated names are kept once.
    public Faction(String tag, String admin, String... members) {
        this.tag = tag;
        this.admin = new FPlayer(admin);
        this.members.put(admin, this.admin);
        for (String m : members) {
            if (!this.members.containsKey(m)) {
                this.members.put(m, new FPlayer(m));
            }
        }
    }

    public String getTag() {
        return tag;
    }

    public FPlayer getFPlayerAdmin() {
        return admin;
    }

    public Set<FPlayer> getFPlayers() {
        return new LinkedHashSet<FPlayer>(members.values());
    }
}
