// Stand-in for Towny (com.palmergames.bukkit.towny.object.Town): a town with its mayor and residents.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.List;

public class Town {
    private final String name;
    private final Resident mayor;
    private final List<Resident> residents = new ArrayList<Resident>();

    // The mayor is also a resident; repeated names are kept once.
    public Town(String name, String mayor, String... residents) {
        this.name = name;
        this.mayor = new Resident(mayor);
        this.residents.add(this.mayor);
        for (String r : residents) {
            if (!hasResident(r)) {
                this.residents.add(new Resident(r));
            }
        }
    }

    public String getName() {
        return name;
    }

    public Resident getMayor() {
        return mayor;
    }

    public List<Resident> getResidents() {
        return new ArrayList<Resident>(residents);
    }

    public int getNumResidents() {
        return residents.size();
    }

    // Names compare ignoring case, as player names do.
    public boolean hasResident(String name) {
        for (Resident r : residents) {
            if (r.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
