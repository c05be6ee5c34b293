// Stand-in for Bukkit's JavaPlugin: its config is plugins/<name in plugin.yml>/config.yml.
package org.bukkit.plugin.java;

import java.nio.file.Path;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
	private final String name = new Yaml().<Map<String, String>>load(getClass().getResourceAsStream("/plugin.yml")).get("name");
	private FileConfiguration config;

	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	public void saveConfig() { getConfig().save(); }
	public void reloadConfig() { config = new FileConfiguration(Path.of("plugins", name, "config.yml")); }
	/**
	 * This is a plain java.util.logging logger found by name, while Bukkit gives a PluginLogger
	 * that prefixes the plug-in's name.
	 */
	public Logger getLogger() { return Logger.getLogger(name); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
