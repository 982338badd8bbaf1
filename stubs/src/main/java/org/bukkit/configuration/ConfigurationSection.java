// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection) of the 1.0 era: a tree of values addressed by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final String name;
    protected final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public ConfigurationSection(String name) {
        this.name = name;
    }

    // The last key of this section's path; "" for the root.
    public String getName() {
        return name;
    }

    // The keys of this section in insertion order (the plug-in only asks for the top level).
    public Set<String> getKeys(boolean deep) {
        // deep is ignored, unlike Bukkit, where deep set to true also lists every nested path.
        return new LinkedHashSet<String>(map.keySet());
    }

    // The section holding the last key of path, created on the way when create is set, else null if missing.
    private ConfigurationSection parentOf(String path, boolean create) {
        ConfigurationSection sec = this;
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = sec.map.get(keys[i]);
            if (!(o instanceof ConfigurationSection)) {
                if (!create) {
                    return null;
                }
                o = new ConfigurationSection(keys[i]);
                sec.map.put(keys[i], o);
            }
            sec = (ConfigurationSection) o;
        }
        return sec;
    }

    private static String lastKey(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public Object get(String path) {
        ConfigurationSection sec = parentOf(path, false);
        return sec == null ? null : sec.map.get(lastKey(path));
    }

    // A null value removes what stood at path.
    public void set(String path, Object value) {
        if (value == null) {
            ConfigurationSection sec = parentOf(path, false);
            if (sec != null) {
                sec.map.remove(lastKey(path));
            }
        } else {
            parentOf(path, true).map.put(lastKey(path), value);
        }
    }

    // Replaces whatever stood at path with a new, empty section.
    public ConfigurationSection createSection(String path) {
        ConfigurationSection sec = new ConfigurationSection(lastKey(path));
        parentOf(path, true).map.put(lastKey(path), sec);
        return sec;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    // The text of a scalar; def for a missing value, a section or a list.
    public String getString(String path, String def) {
        Object o = get(path);
        return o == null || o instanceof ConfigurationSection || o instanceof List ? def : o.toString();
    }

    public int getInt(String path, int def) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : def;
    }

    public double getDouble(String path, double def) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).doubleValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        Object o = get(path);
        return o instanceof Boolean ? (Boolean) o : def;
    }

    // Raw, as in that era, so that List<String> l = conf.getList(..) compiles; null when absent or not a list.
    @SuppressWarnings("rawtypes")
    public List getList(String path) {
        Object o = get(path);
        return o instanceof List ? (List) o : null;
    }

    // Copies a parsed YAML map into this section, nested maps becoming sections.
    protected void fill(Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) {
                ConfigurationSection sub = new ConfigurationSection(key);
                sub.fill((Map<?, ?>) e.getValue());
                map.put(key, sub);
            } else if (e.getValue() != null) {
                map.put(key, e.getValue());
            }
        }
    }

    // This section as nested plain maps, for dumping.
    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
        }
        return out;
    }
}
