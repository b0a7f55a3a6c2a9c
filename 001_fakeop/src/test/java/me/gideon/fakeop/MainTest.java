/*
 * Runs the built plug-in end to end through Host. Host loads target/classes the way it loads a jar
 * and returns the lines printed for each console line. Every test starts in a fresh folder with
 * Bob and Ann online and only Bob an operator. The tests then check the jokes, the set commands
 * that rewrite a message in config.yml, reloading, missing arguments, offline targets and
 * refusals.
 */
package me.gideon.fakeop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

import standin.Host;

/** Drives the built plug-in through the stand-in server: Bob is an operator, Ann is not. */
class MainTest {

	/**
	 * Host keeps plug-in data under this folder, so config.yml starts absent in each test.
	 */
	@TempDir
	File dir;

	Host server;

	@BeforeEach
	void start() throws Exception {
		server = new Host(dir);
		server.load(new File("target/classes"));
		// Join order is broadcast order, which is why fakejoin and fakeleave expect Bob's line
		// before Ann's.
		run("join Bob");
		run("join Ann");
		run("op Bob");
	}

	List<String> run(String line) {
		return server.console(line);
	}

	Path config() {
		return dir.toPath().resolve("plugins/FakeOp/config.yml");
	}

	@ParameterizedTest
	@CsvSource(delimiter = '=', value = {
		"as Bob fakepay Ann $500 = [Bob] §eHaha, Ann just got fooled!|[Ann] §aBob has paid you $500.",
		"as Bob fakeop Ann = [Ann] §7§o[Bob: Opped Ann]|[Bob] §eHaha, Ann just got fooled!",
		"fakeban Ann = [CONSOLE] §eHaha, Ann just got fooled!|[Ann kicked] §cYou are banned from this server!",
		"fakemute Ann = [CONSOLE] §eHaha, Ann just got fooled!|[Ann] §cYou have been muted!",
		"fakestop Ann = [CONSOLE] §eHaha, Ann just got fooled!|[Ann kicked] Server closed",
		"fakejoin Notch = [Bob] §eNotch joined the game|[Ann] §eNotch joined the game",
		"fakeleave Notch = [Bob] §eNotch left the game|[Ann] §eNotch left the game",
		"fakepromote Ann Admin = [CONSOLE] §eHaha, Ann just got fooled!|[Ann] §aYou have been promoted to Admin!",
	})
	void commandPlaysItsJoke(String line, String expected) {
		// Splitting on the pipe checks both the content and the order of every printed line.
		assertEquals(List.of(expected.split("\\|")), run(line));
	}

	/**
	 * The quotes keep a trailing space that JUnit would otherwise trim, since the set message
	 * comes back with a space after each word and its & codes turned into §.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '=', value = {
		"setfakemute &cShh now = fakemute Ann = '[Ann] §cShh now '",
		"setfakepromote Now %rank% = fakepromote Ann Mod = '[Ann] Now Mod '",
		"setfakestop Restarting = fakestop Ann = '[Ann kicked] Restarting '",
		"setfakeban Banned = fakeban Ann = '[Ann kicked] Banned '",
		"setnoperms Nope = as Ann fakeop Bob = '[Ann] Nope '",
		"setoffline Gone = fakeop Zed = '[CONSOLE] Gone '",
		"setfakepay %sender% gave %money% = fakepay Ann 5 = '[Ann] CONSOLE gave 5 '",
	})
	void setCommandChangesWhatItsCommandSendsAndSurvivesReload(String set, String command, String expected) {
		assertTrue(run(set).get(0).startsWith("[CONSOLE] §a"));
		assertTrue(run(command).contains(expected));
		// The second check passes only if the set command saved its message to config.yml, which
		// tlreload rereads.
		run("tlreload");
		// fakeban and fakestop kick Ann, which removes her from the online list, so she joins
		// again.
		run("join Ann");
		assertTrue(run(command).contains(expected));
	}

	@Test
	void tlreloadRereadsTheEditedFile() throws Exception {
		Files.writeString(config(), "pluginReload: '&bReloaded'\nfakeMuted: Hush\n");
		assertEquals(List.of("[CONSOLE] §bReloaded"), run("tlreload"));
		// Index 1 skips the console's reply and reads Ann's message.
		assertEquals("[Ann] Hush", run("fakemute Ann").get(1));
	}

	@Test
	void enablingWritesTheDefaultsAndKeepsEditedValues() throws Exception {
		Files.writeString(config(), "fakeMuted: Hush\n");
		// A second Host enables the plug-in over the edited file, and it also becomes the server
		// that Bukkit returns.
		new Host(dir).load(new File("target/classes"));
		Map<String, Object> saved = new Yaml().load(Files.readString(config()));
		assertEquals("Hush", saved.get("fakeMuted"));
		assertEquals("&7&o[%sender%: Opped %target%]", saved.get("fakeOP"));
		// The save merges the defaults with the kept edit into fifteen keys.
		assertEquals(15, saved.size());
	}

	@Test
	void missingArgumentsAreAskedFor() {
		for (String command : List.of("fakepay", "fakeop", "fakeban", "fakemute", "fakestop", "fakejoin", "fakeleave", "fakepromote")) {
			assertEquals(List.of("[CONSOLE] §cPlease specify a player!"), run(command), command);
		}
		assertEquals(List.of("[CONSOLE] §cPlease specify an amount of money!"), run("fakepay Ann"));
		assertEquals(List.of("[CONSOLE] §cPlease specify a rank!"), run("fakepromote Ann"));
		for (String command : List.of("setfakemute", "setfakepromote", "setfakestop", "setfakeban", "setnoperms", "setoffline", "setfakepay")) {
			assertEquals(List.of("[CONSOLE] §cPlease specify a message!"), run(command), command);
		}
	}

	@Test
	void targetsThatAreNotOnlineAreNamed() {
		// Zed never joined, so getPlayer finds neither an exact nor a prefix match. fakejoin and
		// fakeleave are left out because they accept offline names.
		for (String line : List.of("fakepay Zed 5", "fakeop Zed", "fakeban Zed", "fakemute Zed", "fakestop Zed", "fakepromote Zed Mod")) {
			assertEquals(List.of("[CONSOLE] §cThat player is not online!"), run(line), line);
		}
	}

	@Test
	void playersWithoutPermissionAreRefused() {
		for (String command : List.of("fakepay", "fakeop", "fakeban", "fakemute", "fakestop", "tlreload", "fakejoin", "fakeleave", "fakepromote",
				"setfakemute", "setfakepromote", "setfakestop", "setfakeban", "setnoperms", "setoffline", "setfakepay")) {
			// Ann is not an operator, so every command, tlreload included, must refuse her.
			assertEquals(List.of("[Ann] §cYou do not have permission to do that!"), run("as Ann " + command + " Bob x"), command);
		}
	}
}
