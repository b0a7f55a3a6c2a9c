// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Flat keys read from a YAML file, each falling back to its default when the file lacks it. */
public class FileConfiguration {

	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private final File file;
	private boolean copyDefaults;

	/** Reads the defaults (null for none) and then the file, if it exists. */
	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = read(defaults);
		this.values = read(file.exists() ? new FileInputStream(file) : null);
		this.file = file;
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		if (in == null) {
			return new LinkedHashMap<>();
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Map<String, Object> map = new Yaml().load(reader);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	/** In this stand-in the options are set on the configuration itself. */
	public FileConfiguration options() {
		return this;
	}

	/** Whether save also writes the defaults of the keys that the file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() throws IOException {
		Map<String, Object> merged = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		merged.putAll(values);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(merged, writer);
		}
	}
}
