// Stand-in for the Updater library (net.gravitydevelopment.updater), which isn't served here and whose
// update server can't be reached from here: it only says so on the console.
package net.gravitydevelopment.updater;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Updater {

    public enum UpdateType {
        DEFAULT
    }

    public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
        Bukkit.getServer().getConsoleSender().sendMessage("[Updater] No update server is reachable here: project "
                + id + ", running v" + plugin.getDescription().getVersion());
    }
}
