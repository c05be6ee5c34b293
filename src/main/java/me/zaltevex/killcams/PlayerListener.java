/*
 * Turns a player's death at another player's hands into a timed spectator view of the killer. On
 * death the victim is reset, made a spectator and entered in playerskiller and killcamtimer. A
 * repeating task counts the timer down once a second, and at zero it sends the victim to world
 * spawn in survival and clears both maps. While entries exist, move events keep the spectator at
 * the killer, 0.7 blocks up in first person or 5 above otherwise, and quitting mid-killcam defers
 * the survival reset to the next join.
 */
package me.zaltevex.killcams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerListener implements Listener
{
	public final Main plugin;
	public PlayerListener (Main plugin)
	{
		this.plugin = plugin;
		// Registering in the constructor means Main only has to create the object.
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
		
	}
	
	// Killcam Timer
	public Map<Player, Integer> killcamtimer = new HashMap<Player, Integer>();
	// Get Player Killer
    public Map<Player, Player> playerskiller = new HashMap<Player, Player>();
    // Player Gamemode Reset
    public List<Player> killcamsleft = new ArrayList<Player>();
	@EventHandler public void onPlayerDeath(PlayerDeathEvent e)
	{
		Player p = e.getEntity();
		int tfs = plugin.getConfig().getInt("Time_For_Spec");
		
		if (plugin.getConfig().getBoolean("WastedMessage")) {
            // The title goes to every dying player while WastedMessage is on, whether or not there
            // was a killer.
            p.sendTitle(ChatColor.translateAlternateColorCodes('&', "&4&lWASTED"), null);
        }
		
		// Check Killer.
		if(p.getKiller() instanceof Player)
		{
			// Defined Killer
			Player k = p.getKiller();
			// Check if killcams enabled.
			if(plugin.getConfig().getBoolean("Killcams_Enabled"))
			{
				// Remember who the killer is.
				playerskiller.put(p, k);

				// Both branches fill the same two maps and start the same countdown; they differ
				// only in the message and the third-person teleport 3.6 blocks above the killer.
				if(plugin.getConfig().getBoolean("First_Person"))
				{
					// Send Message
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix") + plugin.getConfig().getString("Killed_FP_Message")));
					// Reset player state
					p.setHealth(20.0); // Refill their health
					p.setFoodLevel(20); // Refill their food
					
					for(final PotionEffect eff : p.getActivePotionEffects()) {
						p.removePotionEffect(eff.getType()); // Remove their Potion Effects
					}
					// Set their gamemode to spectator
					p.setGameMode(GameMode.SPECTATOR);
					
					
					
					killcamtimer.put(p, tfs);
						// The task runs every 20 ticks starting at once, so the first decrement is
						// immediate: with Time_For_Spec 5 the count goes 4, 3, 2, 1, 0 and ends
						// about 80 ticks (4 seconds) later.
						new BukkitRunnable() {
							
								public void run()
										
								{
								// Player left during the killcam.
								if(!killcamtimer.containsKey(p)) {
									// onQuit removes the entry, so a departed player's task stops
									// here on its next run.
									cancel();
									return;
								}
								killcamtimer.put(p, killcamtimer.get(p) - 1);
								if(killcamtimer.get(p) == 0) {
									if (p.isOnline()) {
										p.teleport(p.getWorld().getSpawnLocation());
										p.setGameMode(GameMode.SURVIVAL);
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix") + plugin.getConfig().getString("Not_Spectating")));
										
										
									}
									playerskiller.remove(p);
									killcamtimer.remove(p);
									cancel();
								}
										
								}
							
					}.runTaskTimer(this.plugin, 0, 20L);
				}

				else
				{

				
					// Send Message to player
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix") + plugin.getConfig().getString("Killed_Message")));
					// Reset player state
					p.setHealth(20.0); // Refill their health
					p.setFoodLevel(20); // Refill their food
					
					for(final PotionEffect eff : p.getActivePotionEffects()) {
						p.removePotionEffect(eff.getType()); // Remove their Potion Effects
					}
					// Set their gamemode to spectator
					p.setGameMode(GameMode.SPECTATOR);
					// Teleport them above the killer.
					p.teleport(k.getLocation().add(0, 3.6, 0));
					
					killcamtimer.put(p, tfs);
					new BukkitRunnable() {
						
							public void run()
									
							{
							// Player left during the killcam.
							if(!killcamtimer.containsKey(p)) {
								cancel();
								return;
							}
								killcamtimer.put(p, killcamtimer.get(p) - 1);
							if(killcamtimer.get(p) == 0) {
								if (p.isOnline()) {
									p.teleport(p.getWorld().getSpawnLocation());
									p.setGameMode(GameMode.SURVIVAL);
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix") + plugin.getConfig().getString("Not_Spectating")));
									
									
								}
								playerskiller.remove(p);
								killcamtimer.remove(p);
								cancel();
								}
									
							}
						
				}.runTaskTimer(this.plugin, 0, 20L);
				
				

				}
			}
		}
		else
		{
			// Send Message to player if no killer.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix") + plugin.getConfig().getString("Died")));
		}
	}
	// Player starts to disconnect
	
@EventHandler
public void onQuit(PlayerQuitEvent event)
{
	Player player = event.getPlayer();
	
	if(killcamtimer.containsKey(player))
	{
		killcamtimer.remove(player);
		playerskiller.remove(player);
		// The gamemode reset is left to onJoin, which checks this list.
		killcamsleft.add(player);
	}
	
}
// On Player Join
@EventHandler
public void onJoin(PlayerJoinEvent event)
	{
		// Only players who quit during a killcam are in this list, and each is removed once reset.
		if(killcamsleft.contains(event.getPlayer()))
		{
			event.getPlayer().setGameMode(GameMode.SURVIVAL);
			killcamsleft.remove(event.getPlayer());
		}
	}
// Teleport player if their killer moves.
@EventHandler
	public void onMove(PlayerMoveEvent event) {
	Player player = event.getPlayer();
	
	// Move spectators along with their killer
	if(playerskiller.keySet().size() > 0) {
		
		
	// Each spectator whose recorded killer is the moving player follows them, 5 blocks above in
	// third person or 0.7 above in first person.
	for(Player p : playerskiller.keySet()) {
		if(playerskiller.get(p).equals(player)) {
			if(!plugin.getConfig().getBoolean("First_Person")) {
			p.teleport(player.getLocation().add(0, 5, 0));
			}
			// First Person
			if(plugin.getConfig().getBoolean("First_Person")) {
			// The velocity is half the gap to the point 0.7 above the killer, so a 2-block gap
			// gives a velocity of length 1, before the teleport snaps the spectator there.
			p.setVelocity(player.getLocation().add(0, 0.7, 0).toVector().subtract(p.getLocation().toVector()).multiply(0.5));
			p.teleport(player.getLocation().add(0, 0.7, 0));
			}
			}
		}
	}
	// killcamtimer and playerskiller gain and lose keys together, so the get calls below find a
	// killer for any player still counting down.
	if(killcamtimer.containsKey(player)) {
		// A spectator whose move would leave the killer's exact X, Z or block Y is pulled back to
		// the viewing point, so they cannot wander away from the killer.
		if(!(event.getTo().getX() == playerskiller.get(player).getLocation().getX() && event.getTo().getBlockY() == playerskiller.get(player).getLocation().getBlockY() && event.getTo().getZ() == playerskiller.get(player).getLocation().getZ()))
		{
			if (plugin.getConfig().getBoolean("First_Person")) {
			player.teleport(playerskiller.get(player).getLocation().add(0, 0.7, 0));
		}
			else {
				player.teleport(playerskiller.get(player).getLocation().add(0, 5, 0));
			}
		}	
}
	
	}
	
}
