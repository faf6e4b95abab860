// Bukkit API and server stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    private static final List<Listener> listeners = new ArrayList<>();

    public static PluginManager getPluginManager() {
        // The plugin argument is ignored and listeners stay in one static list for the whole JVM,
        // unlike Bukkit, which ties them to the plugin and drops them on disable.
        return (listener, plugin) -> listeners.add(listener);
    }

    public static <T> T callEvent(T event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Unlike Bukkit, there is no priority order: any @EventHandler whose first
                // parameter is exactly the event's class runs, in registration order.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    public static void main(String[] args) throws Exception {
        FileConfiguration description = new FileConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main", null)).getConstructor().newInstance();
        plugin.onEnable();
        CommandSender console = new CommandSender() {
            public boolean hasPermission(String name) {
                return true;
            }

            public void sendMessage(String message) {
                System.out.println(message);
            }
        };
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) {
            String[] words = input.nextLine().split(" ");
            if (words[0].equals("join")) {
                console.sendMessage(callEvent(new PlayerJoinEvent(() -> words[1])).getJoinMessage());
            } else if (words[0].equals("quit")) {
                console.sendMessage(callEvent(new PlayerQuitEvent(() -> words[1])).getQuitMessage());
            } else if (!plugin.onCommand(console, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                console.sendMessage(description.getString("commands." + words[0] + ".usage", "").replace("<command>", words[0]));
            }
        }
        plugin.onDisable();
    }
}
