// Stand-in for Bukkit's FileConfiguration: a config.yml in YAML, over the jar's config.yml as defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Path file;
	private final Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml")), values = new HashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(Path file)
	{
		this.file = file;
		try { if (Files.exists(file)) values.putAll(new Yaml().load(Files.readString(file))); }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public boolean isSet(String path) { return values.containsKey(path); }
	public void set(String path, Object value) { values.put(path, value); }
	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
	public boolean getBoolean(String path) { return get(path) instanceof Boolean bool && bool; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	/**
	 * Paths are flat keys here, while Bukkit splits them at dots into nested sections.
	 */
	private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }

	public void save()
	{
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		try
		{
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dumpAsMap(out));
		}
		catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
