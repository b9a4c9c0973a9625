/*
 * Keeps one shared handle on warns.yml. setup creates the data folder and the file if they are
 * absent, then loads the file. getWarns hands out that configuration, and saveWarns writes it back
 * to the same file, so setup must run before either of them.
 */
package me.dradetro.warn;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {

    private static SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    FileConfiguration warns;
    File wfile;

    public void setup(Plugin p) {
        p.getDataFolder().mkdirs();
        wfile = new File(p.getDataFolder(), "warns.yml");
        try {
            // createNewFile leaves an existing file untouched, so stored counts survive a restart;
            // if it fails, only a console error is sent.
            wfile.createNewFile();
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create warns.yml!");
        }
        warns = YamlConfiguration.loadConfiguration(wfile);
    }

    public FileConfiguration getWarns() {
        return warns;
    }

    public void saveWarns() {
        try {
            warns.save(wfile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save warns.yml!");
        }
    }
}
