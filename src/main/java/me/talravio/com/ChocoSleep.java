/*
 * Skips the night when a player sleeps on a server with more than one player online. Entering a
 * bed at night schedules two delayed tasks. The first broadcasts the configured "sleep" message
 * once per player. The second, after "sleeptime" seconds, sets the world time to 0 and broadcasts
 * "wakeup" if the player is still sleeping. The shared players list records who was already
 * announced. Messages get {PLAYER} substituted and & and #rrggbb colour codes translated.
 */
package me.talravio.com;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class ChocoSleep extends JavaPlugin implements Listener {

    /**
     * Players already announced this night; both scheduled tasks read and change it, and
     * runTaskLater runs them on the main server thread.
     */
    ArrayList<Player> players = new ArrayList<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        this.getCommand("chocosleep").setExecutor(this);
        saveDefaultConfig();
    }

    public boolean onCommand(CommandSender sender,
                             Command cmd,
                             String label,
                             String[] args) {

        if (sender.hasPermission("chocosleep.reload")){
            if (cmd.getName().equalsIgnoreCase("chocosleep")){
                // Matches any first argument containing "reload", so "reloadx" also reloads.
                if (args.length > 0 && args[0].contains("reload")){
                    reloadConfig();
                    sender.sendMessage("chocosleep reloaded");
                }
            }
        }

        return false;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerSleep(PlayerBedEnterEvent e) {
        // With zero or one player online nothing is scheduled.
        if (getServer().getOnlinePlayers().size() <= 1) { // check how many player on server
            return;
        }

        if (isDay(e.getPlayer().getWorld())) {
            return;
        }

        // 100 ticks is five seconds at 20 ticks per second; the isSleeping check keeps a player
        // who already left the bed from being announced.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (e.getPlayer().isSleeping()) {
                    String message = getConfig().getString("sleep");
                    String text = replace(message, e.getPlayer().getName());

                    // The list keeps each player to one sleep broadcast until the next wake-up
                    // clears it, or they are out of bed at sleeptime.
                    if (!players.contains(e.getPlayer())){
                        players.add(e.getPlayer());

                        broadcast(text);
                    }
                }
            }
        }.runTaskLater(this, 100L);

        // Converts seconds to ticks, e.g. sleeptime 10 gives 200 ticks.
        long time = getConfig().getInt("sleeptime") * 20L;

        new BukkitRunnable() {
            @Override
            public void run() {
                if (e.getPlayer().isSleeping()) {
                    e.getPlayer().getWorld().setTime(0L);



                    String message = getConfig().getString("wakeup");
                    String text = replace(message, e.getPlayer().getName());

                    broadcast(text);

                    Bukkit.getWorld(e.getPlayer().getWorld().getName()).setTime(0L);

                    // Clearing lets every player be announced again on the next night.
                    players.clear();
                } else {
                    // A player who got up is removed so a later bed entry can announce them again.
                    players.remove(e.getPlayer());
                }
            }
        }.runTaskLater(this, time);

    }

    public boolean isDay(World world) {
        long time = getServer().getWorld(world.getName()).getTime();
        // Night is 12300 to 23850 inclusive; time 13000 counts as night, while 500 or 23900 count
        // as day and cancel the sleep handling.
        if (time >= 12300 && time <= 23850) {
            return false;
        }
        return true;
    }




    public void broadcast(String message){
        // The & codes are translated here and again inside hexcolor.
        String colored = ChatColor.translateAlternateColorCodes('&', message);
        Bukkit.broadcastMessage(hexcolor(unicode(colored)));
    }

    public void send(Player player, String message){
        String colored = ChatColor.translateAlternateColorCodes('&', message);
        player.sendRawMessage(colored);
    }

    public String send(String message){
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public String replace(String message, String playerName){
        return message.replace("{PLAYER}", playerName);
    }

    public void log(String message){
        Bukkit.getConsoleSender().sendMessage(message);
    }



    public static String hexcolor(String message) {

        // Each loop replaces every copy of one found code with its hex ChatColor and then rebuilds
        // the matcher, because the string changed; "#ff0000Hi" becomes the red colour sequence
        // followed by "Hi".
        Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}"); // color code pattern
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()){ // while find all pattern in message
            String color = message.substring(matcher.start(), matcher.end());
            message = message.replace(color, ChatColor.of(color) + "");
            matcher = pattern.matcher(message);
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static String unicode(String utf8Text){
        // Encoding and decoding as UTF-8 returns equal text unless the string has unpaired
        // surrogates, which become '?'.
        byte[] bytes = utf8Text.getBytes(StandardCharsets.UTF_8);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
