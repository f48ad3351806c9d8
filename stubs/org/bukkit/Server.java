// Stand-in for a Bukkit server; main is its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    World world = new World();
    Player console = new Player("CONSOLE");
    Map<String, Player> players = new HashMap<>();
    List<Listener> listeners = new ArrayList<>();
    public Map<String, Command> commands = new HashMap<>();

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public World getWorld(String name) { return world; }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.name = description.get("name");
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            String[] words = line.split("\\s+");
            Player player = server.players.get(words[words.length - 1]);
            switch (words[0]) {
                case "join" -> server.players.put(words[1], new Player(words[1]));
                case "time" -> server.world.setTime(Long.parseLong(words[1]));
                case "wake" -> player.sleeping = false;
                case "bed" -> {
                    player.sleeping = true;
                    for (Listener listener : server.listeners)
                        for (Method method : listener.getClass().getMethods())
                            if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerBedEnterEvent(player));
                }
                default -> {
                    Player sender = server.players.getOrDefault(words[0], server.console);
                    if (sender != server.console) words = Arrays.copyOfRange(words, 1, words.length);
                    Command command = server.commands.get(words[0]);
                    if (command != null) command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            }
        }
    }
}
