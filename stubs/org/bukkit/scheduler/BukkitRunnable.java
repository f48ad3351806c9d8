// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {
    private static final Timer TIMER = new Timer(true);

    public void runTaskLater(JavaPlugin plugin, long ticks) { TIMER.schedule(this, ticks * 50); }
}
