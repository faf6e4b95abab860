/*
 * Tests the SJoin plugin end to end against the stub Bukkit. Each test enables a new SJoin, fires
 * join and quit events through Bukkit.callEvent and checks the message set on the returned event.
 * It also sends /sjoin through onCommand using a fake sender. The config file is deleted before
 * and after every test, so each test starts without one.
 */
package belvavex.sJoin;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.event.player.*;
import org.junit.*;

public class SJoinTest {

    private final File config = new File("plugins/sJoin/config.yml");
    /**
     * Collects every message the fake senders receive, in order. JUnit builds a new instance per
     * test, so the list starts empty each time.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    @After
    public void emptyDataFolder() {
        config.delete();
    }

    private String join() throws Exception {
        return Bukkit.callEvent(new PlayerJoinEvent(() -> "Steve")).getJoinMessage();
    }

    private String quit() throws Exception {
        return Bukkit.callEvent(new PlayerQuitEvent(() -> "Alex")).getQuitMessage();
    }

    private boolean command(SJoin plugin, boolean permitted, String... args) {
        CommandSender sender = new CommandSender() {
            public boolean hasPermission(String name) {
                return permitted && name.equals("sjoin.reload");
            }

            public void sendMessage(String message) {
                sent.add(message);
            }
        };
        return plugin.onCommand(sender, new Command("sjoin"), "sjoin", args);
    }

    @Test
    public void enableKeepsAnExistingConfigAndSetsMessages() throws Exception {
        new SJoin().onEnable();
        assertEquals("§eWelcome Steve to the server!", join());
        assertEquals("§cGoodbye Alex, see you soon!", quit());

        // The &L code checks that translation ignores case and gives §l; the join message must
        // stay at the default even though this file has no join key.
        Files.writeString(config.toPath(), "messages:\n  left: '&aBye &L{player}'\n");
        new SJoin().onEnable();
        assertEquals("§eWelcome Steve to the server!", join());
        assertEquals("§aBye §lAlex", quit());
    }

    @Test
    public void reloadRereadsConfigOnlyWithPermission() throws Exception {
        SJoin plugin = new SJoin();
        plugin.onEnable();
        join();
        Files.writeString(config.toPath(), "messages:\n  join: '&bHi {player}'\n");

        // Without permission the command still returns true and sends the denial, and the old join
        // message stays in force.
        assertTrue(command(plugin, false, "reload"));
        assertEquals("§eWelcome Steve to the server!", join());
        assertTrue(command(plugin, true, "reload"));
        assertEquals("§bHi Steve", join());
        assertEquals(List.of("§cYou do not have permission to reload the config.",
                "§aThe sJoin configuration has been reloaded!"), sent);

        // No argument, or an unknown one, returns false, which the stub server answers by printing
        // the usage line.
        assertFalse(command(plugin, true));
        assertFalse(command(plugin, true, "list"));
    }
}
