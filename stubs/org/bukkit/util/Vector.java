// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public record Vector(double x, double y, double z)
{
	/**
	 * These return new vectors, while Bukkit's versions change this one.
	 */
	public Vector subtract(Vector other) { return new Vector(x - other.x, y - other.y, z - other.z); }
	public Vector multiply(double factor) { return new Vector(x * factor, y * factor, z * factor); }
}
