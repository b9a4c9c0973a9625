/*
 * Answers the check command: finds the named player, first among online players and then by
 * offline lookup. It reads that name's count from the shared warnings store and prints it. It then
 * sends a clickable line that runs the reset command for the same name.
 */
package commands;

import me.dradetro.warn.SettingsManager;
import me.dradetro.warn.Warnings;

import mkremins.fanciful.FancyMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Check implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();
    Plugin plugin = Warnings.getInstance();

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("warns.checkwarns")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("nopermission")));
            return false;
        } else if (args.length == 0) {
            sender.sendMessage(ChatColor.DARK_RED + "Please specify a player!");
            return false;
        } else {
            OfflinePlayer target = Bukkit.getServer().getPlayer(args[0]);
            // getPlayer only matches online players, so an absent player falls back to the offline
            // lookup by name, whose name is read below.
            if (target == null)
                target = Bukkit.getServer().getOfflinePlayer(args[0]);
            // getInt gives 0 when the name has no entry, so a player never warned, or one cleared
            // by the reset command, shows 0.
            sender.sendMessage("§8§l§m------§4§l Viewing §c§l" + target.getName() + "'s §4§lWarnings §8§l§m------§4§l\n"
                    + "     " + args[0] + " currently has §c§l" + settings.getWarns().getInt(target.getName()) + " §4§lwarnings!");
            // The click runs /resetwarns as the viewer, so that command's own permission check
            // still applies.
            new FancyMessage("§4§lClear §c§l" + target.getName() + "'s §4§lWarnings by clicking ").then("§c§lHere!")
                    .tooltip("§4§lClick here to clear §c§l" + target.getName() + "'s §4§lWarnings!")
                    .command("/resetwarns " + target.getName()).send(sender);
        }
        return true;
    }
}
