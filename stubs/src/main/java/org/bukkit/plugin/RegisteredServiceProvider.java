// Stand-in for the Bukkit API (org.bukkit.plugin.RegisteredServiceProvider): one provider of a service, such as an economy.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;
    private final Plugin plugin;
    private final ServicePriority priority;

    public RegisteredServiceProvider(T provider, Plugin plugin, ServicePriority priority) {
        this.provider = provider;
        this.plugin = plugin;
        this.priority = priority;
    }

    public T getProvider() {
        return provider;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public ServicePriority getPriority() {
        return priority;
    }
}
