/*
 * Opens the shared warnings menu held by WarnGUI for a player with the GUI permission. The console
 * and other non-player senders are refused, because only a player has an inventory view to open.
 */
package commands;

import me.dradetro.warn.WarnGUI;
import me.dradetro.warn.Warnings;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class GUI implements CommandExecutor {

    Plugin plugin = Warnings.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.DARK_RED + "Only a player can open the GUI!");
            return true;
        }
        Player player = (Player) sender;
        if (!sender.hasPermission("warns.gui")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("nopermission")));
            return false;
        }
        // Each player opens this same Inventory object; WarnGUI's click listener recognises it by
        // its title.
        player.openInventory(WarnGUI.Warns);
        return true;
    }
}
