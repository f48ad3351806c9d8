// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import org.bukkit.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public String name;
    private Map<String, Object> config;

    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Server getServer() { return Bukkit.server; }
    public Command getCommand(String name) { return getServer().commands.computeIfAbsent(name, Command::new); }

    private Path file() { return Path.of("plugins", name, "config.yml"); }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(file().getParent());
            if (Files.notExists(file())) Files.copy(getClass().getResourceAsStream("/config.yml"), file());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void reloadConfig() {
        try { config = new Yaml().load(Files.readString(file())); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public JavaPlugin getConfig() {
        if (config == null) reloadConfig();
        return this;
    }
    public String getString(String path) { return (String) config.get(path); }
    public int getInt(String path) { return (Integer) config.get(path); }
}
