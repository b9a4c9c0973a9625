/*
 * Prints the help menu: four clickable chat lines separated by blank lines, each tied to one of
 * the plugin's commands. Lines built with suggest put the command text into the player's chat box
 * for completing, while lines built with command run it at once when clicked.
 */
package commands;

import me.dradetro.warn.SettingsManager;
import me.dradetro.warn.Warnings;

import mkremins.fanciful.FancyMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Help implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();
    Plugin plugin = Warnings.getInstance();

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Without warns.help the sender gets the configured no-permission text, and returning
        // false also brings up Bukkit's usage text.
        if (!sender.hasPermission("warns.help")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("nopermission")));
            return false;
        } else {
            sender.sendMessage("");
            sender.sendMessage("§c§l§m------------§4§lWarnings help menu§c§l§m------------");
            sender.sendMessage("");
            // then starts a new message part, so only "Here!" carries the tooltip and click
            // action; warning needs a name and a reason, so its template is suggested for editing
            // rather than run.
            new FancyMessage("§a§l● §2§lWarn a player by clicking ").then("§a§lHere!")
                    .tooltip("§2§lClick here to warn a player!")
                    .suggest("/warn <player>").send(sender);
            sender.sendMessage("");
            new FancyMessage("§a§l● §2§lReset a players warnings by clicking ").then("§a§lHere!")
                    .tooltip("§2§lClick here to reset a players warnings!")
                    .suggest("/resetwarns <player>").send(sender);
            sender.sendMessage("");
            new FancyMessage("§a§l● §2§lOpen up the GUI by clicking ").then("§a§lHere!")
                    .tooltip("§2§lClick here to warn a player!")
                    .command("/warngui").send(sender);
            sender.sendMessage("");
            new FancyMessage("§a§l● §2§lOpen up the help menu by clicking ").then("§a§lHere!")
                    .tooltip("§2§lClick here to open up the help menu for warnings!")
                    .command("/warnshelp").send(sender);
            sender.sendMessage("");
        }
        return true;
    }
}
