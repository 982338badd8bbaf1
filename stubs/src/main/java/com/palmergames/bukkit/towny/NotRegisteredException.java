// Stand-in for Towny (com.palmergames.bukkit.towny.NotRegisteredException): thrown for a town Towny does not know.
package com.palmergames.bukkit.towny;

public class NotRegisteredException extends Exception {
    private static final long serialVersionUID = 1L;

    public NotRegisteredException(String message) {
        super(message);
    }
}
