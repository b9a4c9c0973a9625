/*
 * Answers the reset command: it removes a player's warning count from the shared store, saves it,
 * and tells the sender, and also the target when that player is online. Message templates come
 * from the plugin config, with %prefix%, %sender% and %target% filled in before '&' colour codes
 * are translated.
 */
package commands;

import me.dradetro.warn.SettingsManager;
import me.dradetro.warn.Warnings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Delete implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();
    Plugin plugin = Warnings.getInstance();
    /**
     * These templates are read once, when this executor is built during plugin enable, so later
     * config edits are not seen here.
     */
    String prefix = plugin.getConfig().getString("prefix");
    String noperm = plugin.getConfig().getString("nopermission");
    String broadcast = plugin.getConfig().getString("broadcast");
    String senderresetsuccess = plugin.getConfig().getString("senderresetsuccess");
    String resetsuccess = plugin.getConfig().getString("resetsuccess");
    String cantfindplayer = plugin.getConfig().getString("cantfindplayer");

    @SuppressWarnings({"deprecation"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("warns.reset")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    noperm.replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
            // Returning true even on refusal keeps Bukkit from adding its usage text to the
            // configured message.
            return true;
        } else if (args.length == 0) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("specifyaplayer")
                    .replaceAll("%prefix%", prefix)
                    .replaceAll("%sender%", sender.getName())));
            return true;
        } else {
            Player target = Bukkit.getServer().getPlayer(args[0]);
            // Both lookups run up front; the offline one is used only when no online player
            // matches the name.
            OfflinePlayer offlinetarget = Bukkit.getServer().getOfflinePlayer(args[0]);
            if (target == null) {
                // Setting the key to null removes the entry, which is why the check command
                // reports 0 afterwards.
                settings.getWarns().set(offlinetarget.getName(), null);
                settings.saveWarns();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', senderresetsuccess.replaceAll("%target%", offlinetarget.getName()).replaceAll("%prefix%", prefix)));
                return true;
            }

            settings.getWarns().set(target.getName(), null);
            settings.saveWarns();
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', senderresetsuccess.replaceAll("%target%", target.getName()).replaceAll("%prefix%", prefix)));
            // Only an online target can be messaged; the offline branch above has already
            // returned.
            target.sendMessage(ChatColor.translateAlternateColorCodes('&', resetsuccess.replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
            return true;
        }
    }
}
