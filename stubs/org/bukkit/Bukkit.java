// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
    public static Server server;

    public static World getWorld(String name) { return server.getWorld(name); }
    public static void broadcastMessage(String message) { getConsoleSender().sendMessage(message); }
    public static Player getConsoleSender() { return server.console; }
}
