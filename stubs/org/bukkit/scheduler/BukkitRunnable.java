// Stand-in for Bukkit's BukkitRunnable: runs on the server's ticks until it is cancelled.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable
{
	private long wait, period;
	private boolean cancelled;

	public void runTaskTimer(org.bukkit.plugin.java.JavaPlugin plugin, long delay, long period) { wait = delay; this.period = period; org.bukkit.Bukkit.getServer().tasks.add(this); }
	/**
	 * Only sets a flag; Bukkit's cancel throws if the task was never scheduled.
	 */
	public void cancel() { cancelled = true; }

	public boolean tick()
	{
		if (!cancelled && wait-- <= 0) { run(); wait = period - 1; }
		return !cancelled;
	}
}
