// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(double x, double y, double z)
{
	/**
	 * add returns a new Location, whereas Bukkit's add changes this one.
	 */
	public Location add(double x, double y, double z) { return new Location(this.x + x, this.y + y, this.z + z); }
	public double getX() { return x; }
	public int getBlockY() { return (int) Math.floor(y); }
	public double getZ() { return z; }
	public Vector toVector() { return new Vector(x, y, z); }
	public String toString() { return x + ", " + y + ", " + z; }
}
