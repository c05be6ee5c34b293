// Stand-in for Bukkit's Bukkit and a Minecraft server: loads the plug-in and turns console lines into players' actions.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.*;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit
{
	private static Bukkit server;
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	public static Bukkit getServer() { return server; }
	public Bukkit getPluginManager() { return this; }

	/**
	 * The plugin argument is ignored and handlers run in registration order. Bukkit ties each
	 * listener to its plugin and calls handlers by EventPriority.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	private void call(Object event) throws Exception
	{
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception
	{
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		server = new Bukkit();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); )
			try { server.run(in.nextLine().trim().split(" +"), plugin); }
			catch (Exception e) { e.printStackTrace(); }
		plugin.onDisable();
	}

	private void run(String[] words, JavaPlugin plugin) throws Exception
	{
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0])
		{
			case "join" -> {
				player = players.computeIfAbsent(words[1], name -> new Player(name));
				player.online = true;
				call(new PlayerJoinEvent(player));
			}
			case "quit" -> {
				player.online = false;
				call(new PlayerQuitEvent(player));
			}
			case "op" -> player.op = true;
			case "effect" -> player.effects.add(new PotionEffect(new PotionEffectType(words[2])));
			case "kill" -> {
				player.setHealth(0);
				player.killer = words.length > 2 ? players.get(words[2]) : null;
				call(new PlayerDeathEvent(player));
			}
			case "move" -> call(new PlayerMoveEvent(player, player.location = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
			// Any command name reaches onCommand here, unlike Bukkit, which dispatches only the
			// commands the plug-in declares in plugin.yml.
			case "cmd" -> plugin.onCommand(player == null ? new CommandSender() {} : player, new Command(words[2]), words[2], Arrays.copyOfRange(words, 3, words.length));
			case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) tasks.removeIf(task -> !task.tick()); }
			case "look" -> System.out.println(player);
			default -> System.out.println("Unknown line");
		}
	}
}
