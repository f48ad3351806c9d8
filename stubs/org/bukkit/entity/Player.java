// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    public volatile boolean sleeping;

    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    public World getWorld() { return Bukkit.getWorld("world"); }
    public boolean isSleeping() { return sleeping; }
    public boolean hasPermission(String permission) { return this == Bukkit.getConsoleSender(); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public void sendRawMessage(String message) { sendMessage(message); }
}
