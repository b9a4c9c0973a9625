// Stand-in for Bukkit's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Only three of Bukkit's methods.
 */
public interface Plugin {

    File getDataFolder();

    FileConfiguration getConfig();

    PluginDescriptionFile getDescription();
}
