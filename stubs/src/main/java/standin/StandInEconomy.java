// Stand-in for an economy plug-in served through Vault: a balance per player name, in memory.
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

public class StandInEconomy implements Economy {
    /**
     * Keyed by exact name and kept only in memory, so every balance starts at zero each run.
     */
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public String getName() {
        return "StandInEconomy";
    }

    // e.g. "5.00 coins"
    public String format(double amount) {
        return String.format(Locale.ROOT, "%.2f coins", amount);
    }

    public double getBalance(String player) {
        Double b = balances.get(player);
        return b == null ? 0.0 : b;
    }

    public void setBalance(String player, double amount) {
        balances.put(player, amount);
    }

    public boolean has(String player, double amount) {
        return getBalance(player) >= amount;
    }

    // Refuses, changing nothing, a negative amount or one above the balance.
    public boolean withdrawPlayer(String player, double amount) {
        if (amount < 0 || getBalance(player) < amount) {
            return false;
        }
        setBalance(player, getBalance(player) - amount);
        return true;
    }

    public boolean depositPlayer(String player, double amount) {
        if (amount < 0) {
            return false;
        }
        setBalance(player, getBalance(player) + amount);
        return true;
    }
}
