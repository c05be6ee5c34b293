/*
 * Bukkit plugin entry point. On enable it registers the event listener, then either writes the
 * default config when Killcams_Enabled is missing or reloads it from disk. The killcam command
 * lets holders of killcam.admin switch Killcams_Enabled on or off and saves it, and the listener
 * reads that setting on each death.
 */
package me.zaltevex.killcams;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	// Permissions
	public Permission playerPermission = new Permission("killcam.user");
	public Permission adminPermission = new Permission("killcam.admin");

	// Config taken when the plugin is created.
	FileConfiguration config = getConfig();
	
	public void onEnable()
	{

		// Call Events
		new PlayerListener(this);
		
		// Config Checker
		if(!(this.getConfig().isSet("Killcams_Enabled")))
		{
			// Defaults are copied and saved only when the flag is absent, so a config that already
			// has it keeps its edited values.
			this.getConfig().options().copyDefaults(true);
			saveConfig();
		}
		else
		{
			reloadConfig();
		}
		
		this.getLogger().info("[KillCam] Has Been Enabled");
		
	}
	
	public void onDisable()
	{
		this.getLogger().info("[KillCam] Has Been Disabled");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
		
		// Config options.
		if(cmd.getName().equalsIgnoreCase("killcam"))
		{
			// The permission is checked by name here, not through the adminPermission field.
			if(sender.hasPermission("killcam.admin"))
				
			{
				if(args.length > 0)
				{

					if(args[0].equals("disable"))
					{
						sender.sendMessage(ChatColor.RED + "Killcams: " + ChatColor.GRAY + "Killcams are now" + ChatColor.DARK_RED + " Disabled" + ChatColor.GRAY + ".");
						getConfig().set("Killcams_Enabled", false);
					}
					if(args[0].equals("enable"))
					{
						sender.sendMessage(ChatColor.RED + "Killcams: " + ChatColor.GRAY + "Killcams are now" + ChatColor.DARK_GREEN + " Enabled" + ChatColor.GRAY + ".");
						getConfig().set("Killcams_Enabled", true);
					}
					saveConfig();
				}
				else
				{
					sender.sendMessage("Incorrect");
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
			}
			// Every killcam command returns true, even a refused one, so Bukkit never prints the
			// command's usage text for it.
			return true;
		}
		return false;
		
	}
}
