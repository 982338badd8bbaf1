// Stand-in for the Bukkit API (org.bukkit.plugin.ServicesManager): providers of services, looked up by their interface.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Bukkit's, offers no way to unregister providers, so those of a disabled plug-in stay.
 */
public class ServicesManager {
    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> services =
            new HashMap<Class<?>, List<RegisteredServiceProvider<?>>>();

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        List<RegisteredServiceProvider<?>> list = services.get(service);
        if (list == null) {
            list = new ArrayList<RegisteredServiceProvider<?>>();
            services.put(service, list);
        }
        list.add(new RegisteredServiceProvider<T>(provider, plugin, priority));
    }

    // The provider of highest priority (the first registered among equals), or null.
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        RegisteredServiceProvider<?> best = null;
        List<RegisteredServiceProvider<?>> list = services.get(service);
        if (list != null) {
            for (RegisteredServiceProvider<?> r : list) {
                if (best == null || r.getPriority().compareTo(best.getPriority()) > 0) {
                    best = r;
                }
            }
        }
        return (RegisteredServiceProvider<T>) best;
    }
}
