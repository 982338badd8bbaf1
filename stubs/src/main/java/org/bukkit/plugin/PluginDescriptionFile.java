// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile) of the 1.0 era: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class PluginDescriptionFile {
    private final String name, version, main;
    // command -> its settings; "aliases" is always a List<String> here
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
    }

    // Reads plugin.yml: name and main are required; commands may give aliases as a list or a single string.
    public PluginDescriptionFile(InputStream in) {
        Object data = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
        if (!(data instanceof Map)) {
            // Bukkit rejects a bad plugin.yml with InvalidDescriptionException; this stub throws
            // IllegalArgumentException instead.
            throw new IllegalArgumentException("plugin.yml is not a map");
        }
        Map<?, ?> map = (Map<?, ?>) data;
        if (map.get("name") == null || map.get("main") == null) {
            throw new IllegalArgumentException("plugin.yml lacks name or main");
        }
        name = map.get("name").toString();
        main = map.get("main").toString();
        // A missing version gives an empty string in this stub, whereas Bukkit rejects a
        // plugin.yml without a version.
        version = map.get("version") == null ? "" : map.get("version").toString();
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> cmd = new LinkedHashMap<String, Object>();
                if (e.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> c : ((Map<?, ?>) e.getValue()).entrySet()) {
                        cmd.put(String.valueOf(c.getKey()), c.getValue());
                    }
                }
                List<String> aliases = new ArrayList<String>();
                Object a = cmd.get("aliases");
                if (a instanceof List) {
                    for (Object o : (List<?>) a) {
                        aliases.add(String.valueOf(o));
                    }
                } else if (a != null) {
                    aliases.add(a.toString());
                }
                cmd.put("aliases", aliases);
                commands.put(String.valueOf(e.getKey()), cmd);
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }

    // Stand-in only: the command declared under that name or alias (ignoring case), or null.
    public String findCommand(String label) {
        for (Map.Entry<String, Map<String, Object>> e : commands.entrySet()) {
            if (e.getKey().equalsIgnoreCase(label)) {
                return e.getKey();
            }
            for (Object alias : (List<?>) e.getValue().get("aliases")) {
                if (alias.toString().equalsIgnoreCase(label)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }
}
