// Stand-in for Vault (net.milkbowl.vault.economy.Economy): the economy interface a plug-in reaches through Vault.
package net.milkbowl.vault.economy;

public interface Economy {
    String getName();

    String format(double amount);

    boolean has(String player, double amount);

    // Refuses, changing nothing, when the balance is short.
    boolean withdrawPlayer(String player, double amount);

    boolean depositPlayer(String player, double amount);
}
