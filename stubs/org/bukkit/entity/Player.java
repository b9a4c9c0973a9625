// Stand-in for Bukkit's org.bukkit.entity.Player: prints what it is sent as "[NAME] message"; only an op has permissions.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements OfflinePlayer, CommandSender {

    private final String name;
    private final PrintStream out;
    private boolean op;
    private Inventory openInventory;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * Bukkit returns a view and draws the screen; this prints the title and each filled slot's
     * number, type and name.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage(inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                sendMessage(slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
    }
}
