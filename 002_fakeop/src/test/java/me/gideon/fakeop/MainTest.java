/*
 * Checks the smaller command set end to end through Host, with Bob online as an operator and Ann
 * online without permissions. It covers the four jokes, tlreload, the config keys written on
 * enable, and the replies to a missing player, an offline player and a refused sender.
 */
package me.gideon.fakeop;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
	 * config.yml is written under this fresh folder each time the plug-in is enabled.
	 */
	@TempDir
	File dir;

	Host server;

	@BeforeEach
	void start() throws Exception {
		server = new Host(dir);
		server.load(new File("target/classes"));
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
		"as Bob fakeop Ann = [Ann] §7§o[Bob: Opped Ann]|[Bob] §eHaha, Ann just got fooled!",
		"fakeban Ann = [CONSOLE] §eHaha, Ann just got fooled!|[Ann kicked] §cYou are banned from this server!",
		"fakestop Ann = [CONSOLE] §eHaha, Ann just got fooled!|[Ann kicked] Server closed",
		"fakemute Ann = [CONSOLE] §eHaha, Ann just got fooled!|[Ann] §cYou have been muted!",
	})
	void commandPlaysItsJoke(String line, String expected) {
		// The pipe separates the expected lines, so both their content and their order are
		// checked.
		assertEquals(List.of(expected.split("\\|")), run(line));
	}

	@Test
	void tlreloadRereadsTheEditedFile() throws Exception {
		Files.writeString(config(), "pluginReload: '&bReloaded'\nkickMessage: Gone\n");
		assertEquals(List.of("[CONSOLE] §bReloaded"), run("tlreload"));
		// Index 1 skips the console's reply and reads Ann's kick reason.
		assertEquals("[Ann kicked] Gone", run("fakeban Ann").get(1));
	}

	@Test
	void enablingWritesTheDefaults() throws Exception {
		Map<String, Object> saved = new Yaml().load(Files.readString(config()));
		// SnakeYAML keeps the file's order, so copying the key set also checks that the seven
		// defaults are written in this order.
		assertEquals(List.of("noPlayerSpecified", "notOnline", "noPermission", "kickMessage", "kickShutdown", "fakeMuted", "pluginReload"),
				List.copyOf(saved.keySet()));
	}

	@Test
	void mistakesAreAnswered() {
		assertEquals(List.of("[CONSOLE] §cPlease specify a player!"), run("fakestop"));
		assertEquals(List.of("[CONSOLE] §cThat player is not online!"), run("fakemute Zed"));
		// Ann lacks the permission, so Host's hasPermission check is what refuses her.
		assertEquals(List.of("[Ann] §cYou do not have permission to do that!"), run("as Ann fakeop Bob"));
	}
}
