// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration: top-level keys and their values, saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

    /**
     * Paths are flat keys, not dot-split into sections as in Bukkit.
     */
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String path) {
        return values.get(path);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public abstract String saveToString();

    public void save(File file) throws IOException {
        // Parent folders aren't created, unlike Bukkit.
        Files.writeString(file.toPath(), saveToString());
    }
}
