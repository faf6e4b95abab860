/*
 * A Bukkit plugin that replaces join and quit broadcasts with templates from its config, putting
 * the player's name in place of {player} and turning & codes into colors. The plugin object also
 * handles a reload command, so later joins and quits use the edited templates.
 */
package belvavex.sJoin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SJoin extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {

        // Writes the bundled config.yml only when none exists, so admin edits are kept.
        saveDefaultConfig();

        Bukkit.getPluginManager().registerEvents(this, this);

        getLogger().info("sJoin has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("sJoin has been disabled.");
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {

        FileConfiguration config = getConfig();
        // Without messages.join the default applies, so player Alex sees "&eWelcome Alex to the
        // server!" before color translation.
        String message = config.getString("messages.join", "&eWelcome {player} to the server!");

        message = message.replace("{player}", event.getPlayer().getName());

        event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {

        FileConfiguration config = getConfig();
        String message = config.getString("messages.left", "&cGoodbye {player}, see you soon!");

        message = message.replace("{player}", event.getPlayer().getName());

        event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any other arguments return false, which makes Bukkit show the command's usage.
        if (cmd.getName().equalsIgnoreCase("sjoin") && args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (sender.hasPermission("sjoin.reload")) {
                reloadConfig();
                sender.sendMessage("§aThe sJoin configuration has been reloaded!");
            } else {
                sender.sendMessage("§cYou do not have permission to reload the config.");
            }
            // True even when permission is denied, so usage text is not shown.
            return true;
        }
        return false;
    }
}
