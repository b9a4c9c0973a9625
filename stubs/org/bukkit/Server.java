/*
 * Stand-in for the Bukkit server, which can't be had here. It loads the plug-in that plugin.yml names,
 * registers its commands, enables it, then reads console lines from standard input until "stop":
 *   join NAME, op NAME, kick NAME [reason], click NAME SLOT, NAME: /command args, NAME: chat text,
 *   or any other line as a console command.
 * Chat events run on a thread of their own, and commands only on the main thread, as on a real server.
 * The console's messages are printed as they are, a player's as "[NAME] message".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final File pluginsFolder;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private Thread mainThread;

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        this.console = new ConsoleCommandSender(out);
    }

    public static void main(String[] args) throws Exception {
        new Server(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public void run(BufferedReader in) throws Exception {
        Bukkit.setServer(this);
        mainThread = Thread.currentThread();
        description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        for (String name : description.getCommands().keySet()) {
            commands.put(name, new Command(name, plugin));
        }
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                handle(line);
                scheduler.runTasks();
            } catch (Exception e) {
                out.println("Error in \"" + line + "\": " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
        }
        plugin.onDisable();
    }

    private void handle(String line) throws Exception {
        String[] words = line.split(" ");
        int colon = line.indexOf(": ");
        Player player = colon < 0 ? null : getPlayer(line.substring(0, colon));
        if (player != null) {
            String text = line.substring(colon + 2);
            if (text.startsWith("/")) {
                command(player, text);
                return;
            }
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
            Thread chatThread = new Thread(() -> {
                try {
                    pluginManager.callEvent(chat);
                } catch (ReflectiveOperationException e) {
                    out.println("Error in \"" + line + "\": " + e.getCause());
                }
            });
            chatThread.start();
            chatThread.join();
            if (!chat.isCancelled()) {
                broadcastMessage("<" + player.getName() + "> " + text);
            }
        } else if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], out));
            out.println(words[1] + " joined the game");
        } else if (words[0].equals("op")) {
            getPlayer(words[1]).setOp(true);
        } else if (words[0].equals("click")) {
            Player clicker = getPlayer(words[1]);
            Inventory inventory = clicker.getOpenInventory();
            ItemStack item = inventory.getItem(Integer.parseInt(words[2]));
            pluginManager.callEvent(new InventoryClickEvent(clicker, inventory, item == null ? new ItemStack(Material.AIR) : item));
        } else {
            command(console, line);
        }
    }

    private void command(CommandSender sender, String line) {
        if (!dispatchCommand(sender, line.startsWith("/") ? line.substring(1) : line)) {
            out.println("Unknown command: " + line);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Command dispatched off the main thread: " + commandLine);
        }
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command != null) {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (words[0].equals("kick") && sender.hasPermission("bukkit.command.kick")) {
            String[] kick = commandLine.split(" ", 3);
            if (players.remove(kick[1]) != null) {
                out.println(kick[1] + " was kicked: " + (kick.length > 2 ? kick[2] : ""));
            }
        } else {
            return false;
        }
        return true;
    }

    public void broadcastMessage(String message) {
        // Bukkit returns how many players received it; this returns nothing.
        console.sendMessage(message);
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
    }

    /**
     * Exact names only; Bukkit's getPlayer also accepts a case-insensitive start of an online
     * name.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return () -> name;
    }

    /**
     * The owner is dropped here; Bukkit keeps it as the inventory's holder.
     */
    public Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginDescriptionFile getPluginDescription() {
        return description;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }
}
