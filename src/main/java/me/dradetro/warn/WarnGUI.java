/*
 * Builds one shared 27-slot menu with five buttons and listens for clicks on it and for chat
 * messages. A click on the warn, reset or check button records the player's name in the matching
 * waiting list. That player's next chat line is then cancelled and run as the matching command,
 * with the line as its arguments. The cancel button removes the name from all three lists, and the
 * info button prints the plugin version. Chat events arrive off the main thread, so the lists are
 * synchronized and the commands are scheduled back onto it.
 */
package me.dradetro.warn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class WarnGUI implements Listener {

    Plugin plugin = Warnings.getInstance();
    /**
     * Entries are player names, added by a button click and removed when a chat line is consumed
     * or by the cancel button; the next two lists do the same for reset and check.
     */
    public List<String> awaitingWarn = Collections.synchronizedList(new ArrayList<String>());
    public List<String> awaitingReset = Collections.synchronizedList(new ArrayList<String>());
    public List<String> awaitingCheck = Collections.synchronizedList(new ArrayList<String>());
    PluginDescriptionFile pdfFile = plugin.getDescription();

    /**
     * Created once when the class loads, so all viewers share these item stacks; 27 slots is three
     * rows of nine.
     */
    public static Inventory Warns = Bukkit.getServer().createInventory(null, 27, "            §4§lWarnings GUI");

    static {
        // Slots count from 0 across rows of nine: 0, 4 and 8 are the left, middle and right of the
        // top row, while 20 and 24 sit in the bottom row.
        createButton(Material.SIGN, Warns, 0, "§4[§cWarn§4] ", ChatColor.DARK_RED + "Click this to warn a player!");
        createButton(Material.BEDROCK, Warns, 4, "§4[§cReset Warns§4] ", ChatColor.DARK_RED + "Click this to reset the warnings of a player!");
        createButton(Material.ARROW, Warns, 8, "§4[§cCancel Everything§4] ", ChatColor.DARK_RED + "Click this if you clicked warn, check warns or reset warns to cancel the operation!");
        createButton(Material.BOOK, Warns, 20, "§4[§cPlugin Information§4] ", ChatColor.DARK_RED + "Click this for some plugin information!");
        createButton(Material.BONE, Warns, 24, "§4[§cCheck Warnings§4] ", ChatColor.DARK_RED + "Click this to check a players warnings!");
    }

    /**
     * The lore string is wrapped in the one-element list that ItemMeta expects, and the meta must
     * be set back on the stack because getItemMeta returns a copy.
     */
    public static void createButton(Material mat, Inventory inv, int Slot, String name, String lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        inv.setItem(Slot, item);

    }

    public void openMenu(Player p) {
        p.openInventory(Warns);
    }

    @EventHandler
    public void click(InventoryClickEvent e) {
        ItemStack clicked = e.getCurrentItem();
        // With no item there is no button to match.
        if (clicked == null)
            return;
        Inventory inv = e.getInventory();
        // The menu is recognised by its title and the button by its material; cancelling keeps the
        // button from being taken out of the shared inventory, and closing the view lets the
        // player type in chat.
        if (inv.getName().equals(Warns.getName()) && clicked.getType() == Material.SIGN) {
            e.setCancelled(true);
            e.getWhoClicked().closeInventory();
            e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix")) + ChatColor.DARK_RED
                    + " Okay, now type the players name you want to warn then put a reason!");
            // A second click adds the name again; each chat line removes only one copy, so the
            // line after that also becomes a warn command.
            awaitingWarn.add(e.getWhoClicked().getName());
            return;
        } else if (inv.getName().equals(Warns.getName()) && clicked.getType() == Material.BEDROCK) {
            e.setCancelled(true);
            e.getWhoClicked().closeInventory();
            e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix")) + ChatColor.DARK_RED
                    + " Okay, now type the players name you want to reset the warnings of!");
            awaitingReset.add(e.getWhoClicked().getName());
            return;
        } else if (inv.getName().equals(Warns.getName()) && clicked.getType() == Material.ARROW) {
            e.setCancelled(true);
            e.getWhoClicked().closeInventory();
            e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix")) + ChatColor.DARK_GREEN
                    + " Successfully cancelled ALL operations!");
            // Removing a name that is not in a list does nothing, so cancelling with nothing
            // pending still just sends the message.
            awaitingReset.remove(e.getWhoClicked().getName());
            awaitingWarn.remove(e.getWhoClicked().getName());
            awaitingCheck.remove(e.getWhoClicked().getName());
            return;
        } else if (inv.getName().equals(Warns.getName()) && clicked.getType() == Material.BOOK) {
            e.setCancelled(true);
            e.getWhoClicked().closeInventory();
            e.getWhoClicked().sendMessage(ChatColor.DARK_RED + "-=-=-=- " + ChatColor.BLACK + "["
                    + ChatColor.RED + "Warnings Info" + ChatColor.BLACK + "] " + ChatColor.DARK_RED + "-=-=-=-");
            e.getWhoClicked().sendMessage("");
            e.getWhoClicked().sendMessage(ChatColor.DARK_RED + "A plugin made by " + ChatColor.RED
                    + "PluginAuthor" + ChatColor.DARK_RED + "!");
            e.getWhoClicked().sendMessage("");
            e.getWhoClicked().sendMessage(ChatColor.DARK_RED + "Your currently running version " + ChatColor.RED
                    + pdfFile.getVersion() + ChatColor.DARK_RED + "!");
            e.getWhoClicked().sendMessage("");
            e.getWhoClicked().sendMessage(ChatColor.AQUA + "Found a bug or need help with something? Go to my website: " + ChatColor.DARK_RED
                    + "http://www.plugin-author.example");
            return;
        } else if (inv.getName().equals(Warns.getName()) && clicked.getType() == Material.BONE) {
            e.setCancelled(true);
            e.getWhoClicked().closeInventory();
            e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix")) + ChatColor.DARK_RED
                    + " Okay, now type the players name you want to check the warnings of!");
            awaitingCheck.add(e.getWhoClicked().getName());
            return;
        }
    }

    // Players picked from the GUI have their next chat line turned into the matching command
    @EventHandler
    public void onWarnChat(AsyncPlayerChatEvent event) {
        // All three chat handlers receive every message and each checks only its own list, so a
        // player waiting in more than one list has the same line run as each of those commands.
        if (!awaitingWarn.contains(event.getPlayer().getName()))
            return;
        // Chat is handled off the main thread, so the command is scheduled to run on it at the
        // next tick instead of being dispatched here.
        Bukkit.getServer().getScheduler().runTask(plugin, () -> Bukkit.getServer().dispatchCommand(event.getPlayer(), "warn " + event.getMessage()));
        // Cancelling keeps the typed name and reason out of public chat.
        event.setCancelled(true);
        awaitingWarn.remove(event.getPlayer().getName());
        return;
    }

    @EventHandler
    public void onResetChat(AsyncPlayerChatEvent event) {
        if (!awaitingReset.contains(event.getPlayer().getName()))
            return;
        Bukkit.getServer().getScheduler().runTask(plugin, () -> Bukkit.getServer().dispatchCommand(event.getPlayer(), "resetwarns " + event.getMessage()));
        event.setCancelled(true);
        awaitingReset.remove(event.getPlayer().getName());
        return;
    }

    @EventHandler
    public void onCheckChat(AsyncPlayerChatEvent event) {
        if (!awaitingCheck.contains(event.getPlayer().getName()))
            return;
        Bukkit.getServer().getScheduler().runTask(plugin, () -> Bukkit.getServer().dispatchCommand(event.getPlayer(), "checkwarns " + event.getMessage()));
        event.setCancelled(true);
        awaitingCheck.remove(event.getPlayer().getName());
        return;
    }
}
