// Stand-in for Bukkit's ChatColor: each colour prints as a section sign and its code.
package org.bukkit;

public enum ChatColor
{
	RED('c'), GRAY('7'), DARK_RED('4'), DARK_GREEN('2');
	private final char code;
	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}
