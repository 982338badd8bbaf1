// Stand-in for the Bukkit API (org.bukkit.configuration.InvalidConfigurationException) of the 1.0 era: a file that is no valid configuration.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
