// Stand-in for a Minecraft server, since none can be had here: it loads plug-in jars, then plays
// console lines from standard input and prints every message and kick that somebody receives.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server {

	private record Registered(JavaPlugin plugin, Command command, String usage) {
	}

	private final File workDir;
	private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
	private final List<String> printed = new ArrayList<>();
	private final Map<String, Registered> commands = new HashMap<>();
	// Keyed by lower-case name, in the order they joined.
	private final Map<String, Sender> online = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Sender console = new Sender("CONSOLE");

	/** A server whose plug-ins keep their data under workDir/plugins/. */
	public Host(File workDir) {
		this.workDir = workDir;
		Bukkit.setServer(this);
	}

	/** java -jar stubs.jar plugin.jar…, then console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Host host = new Host(new File("."));
		for (String jar : args) {
			host.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			host.console(line);
		}
	}

	/** Loads a plug-in jar or classes folder: its plugin.yml, main class, data folder and commands. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(workDir, "plugins/" + name));
		plugin.onEnable();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((command, properties) -> {
			Object usage = properties == null ? null : properties.get("usage");
			commands.put(command.toLowerCase(), new Registered(plugin, new Command(command), usage == null ? null : usage.toString()));
		});
		console.sendMessage("Enabled " + name + " " + description.get("version"));
	}

	/**
	 * Plays one console line: "join NAME", "op NAME", "as NAME COMMAND ARGS…" or "COMMAND ARGS…"
	 * typed by the console. Returns the lines printed meanwhile.
	 */
	public List<String> console(String line) {
		printed.clear();
		String[] words = line.trim().split("\\s+");
		String[] rest = Arrays.copyOfRange(words, 1, words.length);
		if (words[0].isEmpty()) {
			return List.of();
		} else if (words[0].equals("join") && rest.length == 1) {
			online.put(rest[0].toLowerCase(), new Sender(rest[0]));
			console.sendMessage(rest[0] + " joined the game");
		} else if (words[0].equals("op") && rest.length == 1) {
			ops.add(rest[0].toLowerCase());
			console.sendMessage("Made " + rest[0] + " a server operator");
		} else if (words[0].equals("as") && rest.length >= 2) {
			Sender player = online.get(rest[0].toLowerCase());
			if (player == null) {
				console.sendMessage("No player named " + rest[0] + " is online");
			} else {
				dispatch(player, rest[1], Arrays.copyOfRange(rest, 2, rest.length));
			}
		} else {
			dispatch(console, words[0], rest);
		}
		return List.copyOf(printed);
	}

	private void dispatch(Sender sender, String label, String[] args) {
		Registered registered = commands.get(label.toLowerCase());
		if (registered == null) {
			sender.sendMessage("Unknown command: " + label);
		} else if (!registered.plugin.onCommand(sender, registered.command, label, args)) {
			sender.sendMessage(registered.usage == null ? "/" + label : registered.usage.replace("<command>", label));
		}
	}

	@Override
	public Player getPlayer(String name) {
		Sender exact = online.get(name.toLowerCase());
		if (exact != null) {
			return exact;
		}
		for (Sender player : online.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	@Override
	public void broadcastMessage(String message) {
		for (Sender player : new ArrayList<>(online.values())) {
			player.sendMessage(message);
		}
	}

	private void print(String line) {
		printed.add(line);
		out.println(line);
	}

	/** An online player, or the console, which holds every permission as operators do. */
	private class Sender implements Player {

		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(String permission) {
			return this == console || ops.contains(name.toLowerCase());
		}

		@Override
		public void sendMessage(String message) {
			print("[" + name + "] " + message);
		}

		@Override
		public void kickPlayer(String reason) {
			online.remove(name.toLowerCase());
			print("[" + name + " kicked] " + reason);
		}
	}
}
