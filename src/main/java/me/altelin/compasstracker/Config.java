/*
 * Wraps the plugin's config.yml in its data folder as a YAML configuration and adds message lookup
 * with plain-text placeholder replacement. The file is read once in the constructor, so it must
 * already exist by then, and any load failure becomes an IllegalStateException.
 */
package me.altelin.compasstracker;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config extends YamlConfiguration {
    public Config(Main plugin) {
        try {
            load(new File(plugin.getDataFolder(), "config.yml"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getMessage(String path) {
        return getString(path);
    }

    /**
     * Each key is replaced literally in map order, e.g. %PLAYER% to Bob turns "On %PLAYER%" into
     * "On Bob"; the path must hold a string whenever placeholders is non-empty, since replace is
     * called on the result.
     */
    public String getMessage(String path, Map<String, String> placeholders) {
        String message = getMessage(path);
        for (Map.Entry<String, String> placeholder : placeholders.entrySet()) {
            message = message.replace(placeholder.getKey(), placeholder.getValue());
        }
        return message;
    }

    public int getNumber(String path) {
        return getInt(path);
    }
}
