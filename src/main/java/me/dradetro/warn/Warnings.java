/*
 * Plugin entry point: on enable it registers the menu listener and the executors for the check,
 * reset, help and menu commands, sets up the warnings store, and prints a console banner. It also
 * handles the warn command itself. That command moves an online player up through three configured
 * console commands based on the stored count, messages the sender and target, broadcasts, and
 * saves the new count. The static instance lets the other classes reach this plugin and its config
 * from their field initializers.
 */
package me.dradetro.warn;

import commands.Check;
import commands.Delete;
import commands.GUI;
import commands.Help;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Warnings extends JavaPlugin {

    /**
     * Set in the constructor; the listener and executors read it in their field initializers and
     * are only built in onEnable, after construction.
     */
    private static Warnings instance;

    public Warnings() {
        instance = this;
    }

    public static Warnings getInstance() {
        return instance;
    }

    SettingsManager settings = SettingsManager.getInstance();
    Server server = this.getServer();
    ConsoleCommandSender console = server.getConsoleSender();
    /**
     * Read once when the plugin object is built; the warn command below uses prefix, nopermission
     * and cantfindplayer from these.
     */
    String prefix = this.getConfig().getString("prefix");
    String noperm = this.getConfig().getString("nopermission");
    String broadcast = this.getConfig().getString("broadcast");
    String senderresetsuccess = this.getConfig().getString("senderresetsuccess");
    String resetsuccess = this.getConfig().getString("resetsuccess");
    String cantfindplayer = this.getConfig().getString("cantfindplayer");

    @Override
    public void onEnable() {

        // Starts the update check against this plugin's own jar file.
        new Updater(this, 96634, getFile(), Updater.UpdateType.DEFAULT, true);

        getServer().getPluginManager().registerEvents(new WarnGUI(), this);

        getCommand("warngui").setExecutor(new GUI());
        getCommand("checkwarns").setExecutor(new Check());
        getCommand("resetwarns").setExecutor(new Delete());
        getCommand("warnshelp").setExecutor(new Help());

        settings.setup(this);
        // Writes the bundled config to the data folder only when no config file exists there yet.
        this.saveDefaultConfig();

        PluginDescriptionFile pdfFile = this.getDescription();

        console.sendMessage("");
        console.sendMessage(ChatColor.DARK_GRAY + "-=+=--=+=--=+=--=+=--=+=--=+=--=+=--=+=-");
        console.sendMessage("");
        console.sendMessage(ChatColor.AQUA + "[Warnings] Has been enabled!");
        console.sendMessage("");
        console.sendMessage(ChatColor.AQUA + "You are running v" + pdfFile.getVersion());
        console.sendMessage("");
        console.sendMessage(ChatColor.AQUA + "Report all bugs here: " + ChatColor.DARK_GREEN + "http://www.plugin-author.example");
        console.sendMessage(ChatColor.DARK_GRAY + "-=+=--=+=--=+=--=+=--=+=--=+=--=+=--=+=-");
    }

    @Override
    public void onDisable() {
        console.sendMessage("");
        console.sendMessage(ChatColor.DARK_GRAY + "-=+=--=+=--=+=--=+=--=+=--=+=--=+=--=+=-");
        console.sendMessage("");
        console.sendMessage(ChatColor.AQUA + "[Warnings] Has been disabled!");
        console.sendMessage("");
        console.sendMessage(ChatColor.DARK_GRAY + "-=+=--=+=--=+=--=+=--=+=--=+=--=+=--=+=-");
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The other four commands are routed to their own executors, so this branch handles warn;
        // one argument alone gets only the usage line, because a reason is required.
        if (cmd.getName().equalsIgnoreCase("warn")) {
            if (!sender.hasPermission("warns.warn")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperm.replaceAll("%prefix%", prefix).replaceAll("%sender%", sender.getName())));
                return true;
            } else if (args.length < 2) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.DARK_RED + "/warn <player> <reason>");
                return true;
            } else {
                Player target = Bukkit.getServer().getPlayer(args[0]);
                // Unlike check and reset, warning needs the player online, since the target is
                // messaged directly.
                if (target == null) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cantfindplayer.replaceAll("%prefix%", prefix).replaceAll("%sender%", sender.getName()).replaceAll("%target%", args[0])));
                    return true;
                } else {
                    String msg = "";
                    // Joins the reason words with a trailing space: /warn Steve spam chat gives
                    // "spam chat ".
                    for (int x = 1; x < args.length; x++) {
                        msg = msg + args[x] + " ";
                    }
                    // A missing entry means no warnings yet. Otherwise the stored value is parsed
                    // from its toString, and a value that is not a whole number makes parseInt
                    // throw.
                    Object level = settings.getWarns().get(target.getName());

                    if (level == null) {
                        // Each level runs its own configured command as the console; %reason% is
                        // filled with replace, not replaceAll, so a $ or backslash in the reason
                        // is inserted literally.
                        Bukkit.getServer().dispatchCommand(console, ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("warning1").replaceAll("%target%", target.getName()).replace("%reason%", msg)));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("successful").replace("%reason%", msg).replaceAll("%target%", target.getName()).replaceAll("%prefix%", prefix)));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("warned").replace("%reason%", msg).replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
                        Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("broadcast").replace("%reason%", msg).replaceAll("%target%", target.getName()).replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
                        settings.getWarns().set(target.getName(), 1);
                        settings.saveWarns();
                        return true;
                    }
                    int warnCount = Integer.parseInt(level.toString());
                    // Level 1 runs warning2 and stores 2; there is no return, but the check below
                    // reads the unchanged local warnCount, so the level-2 branch does not also
                    // fire.
                    if (warnCount == 1) {
                        Bukkit.getServer().dispatchCommand(console, ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("warning2").replaceAll("%target%", target.getName()).replace("%reason%", msg)));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("successful").replace("%reason%", msg).replaceAll("%target%", target.getName()).replaceAll("%prefix%", prefix)));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("warned").replace("%reason%", msg).replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
                        Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("broadcast").replace("%reason%", msg).replaceAll("%target%", target.getName()).replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
                        settings.getWarns().set(target.getName(), 2);
                        settings.saveWarns();
                    }
                    // Level 2 runs warning3 without storing a new count, so each later warn of
                    // this player repeats warning3. A stored value of 3 or more matches no branch,
                    // and the command ends without output.
                    if (warnCount == 2) {
                        Bukkit.getServer().dispatchCommand(console, ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("warning3").replaceAll("%target%", target.getName()).replace("%reason%", msg)));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("successful").replace("%reason%", msg).replaceAll("%target%", target.getName()).replaceAll("%prefix%", prefix)));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("warned").replace("%reason%", msg).replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
                        Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("broadcast").replace("%reason%", msg).replaceAll("%target%", target.getName()).replaceAll("%sender%", sender.getName()).replaceAll("%prefix%", prefix)));
                    }
                    return true;
                }
            }
        }
        return true;
    }
}
