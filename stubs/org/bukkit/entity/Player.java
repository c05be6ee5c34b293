// Stand-in for Bukkit's Player: a player who prints what he is shown.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.potion.*;

public class Player implements org.bukkit.command.CommandSender
{
	public final List<PotionEffect> effects = new ArrayList<>();
	public final String name;
	public Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int food = 20;
	public boolean op, online;
	public Player killer;

	public Player(String name) { this.name = name; location = getWorld().getSpawnLocation(); }

	public void sendMessage(String message) { System.out.println(name + ": " + message); }
	public void sendTitle(String title, String subtitle) { System.out.println(name + " title: " + title); }
	/**
	 * Any permission name gives the op flag here, whereas Bukkit checks the named permission,
	 * whose default need not be op.
	 */
	public boolean hasPermission(String permission) { return op; }
	public Player getKiller() { return killer; }
	public boolean isOnline() { return online; }
	public void setHealth(double health) { this.health = health; }
	public void setFoodLevel(int food) { this.food = food; }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects); }
	public void removePotionEffect(PotionEffectType type) { effects.removeIf(effect -> effect.getType().equals(type)); }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public void teleport(Location to) { location = to; }
	public Location getLocation() { return location; }
	/**
	 * A new World is made on every call, while Bukkit returns the player's own world.
	 */
	public World getWorld() { return new World(); }
	public void setVelocity(org.bukkit.util.Vector velocity) {} // the stand-in has no physics
	public String toString() { return name + " " + gameMode + " at " + location + ", health " + health + ", food " + food + ", effects " + effects.size(); }
}
