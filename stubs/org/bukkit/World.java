// Stand-in for Bukkit's World: the one world of the stand-in server.
package org.bukkit;

public class World
{
	/**
	 * Always 0, 64, 0 here; a Bukkit world returns its own spawn.
	 */
	public Location getSpawnLocation() { return new Location(0, 64, 0); }
}
