// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration) of the 1.0 era: a configuration read from and saved to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {

    public YamlConfiguration() {
        super("");
    }

    // Replaces the contents with the file's; an empty file gives an empty configuration.
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object data;
        Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        try {
            data = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("Invalid YAML in " + file + ": " + e.getMessage(), e);
        } finally {
            in.close();
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException("Top level of " + file + " is not a map", null);
        }
        map.clear();
        if (data != null) {
            fill((Map<?, ?>) data);
        }
    }

    // Writes block-style YAML, creating the parent folders.
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
        try {
            // Dumps only the values; Bukkit's own save also writes the configuration's header
            // comment lines back to the file, and this stub neither reads nor keeps any header.
            new Yaml(options).dump(toMap(), out);
        } finally {
            out.close();
        }
    }
}
