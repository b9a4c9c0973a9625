// Stand-in for Bukkit's org.bukkit.command.CommandSender.
package org.bukkit.command;

/**
 * Declares only these three of Bukkit's methods.
 */
public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String name);
}
