// Stand-in for the Bukkit API (org.bukkit.command.Command) of the 1.0 era: a command declared in plugin.yml.
package org.bukkit.command;

public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage == null ? "" : usage;
    }

    // The name declared in plugin.yml, also when typed by an alias.
    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
