// Stand-in for the Bukkit API.
package org.bukkit;

public class World {
    private volatile long time;

    public String getName() { return "world"; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
