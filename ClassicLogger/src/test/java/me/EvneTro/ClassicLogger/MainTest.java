/*
 * Runs the ClassicLogger plugin through Host in a fresh temporary folder and checks the log files
 * and config.yml it leaves under plugins/ClassicLogger. Each test gives run script lines such as
 * "join Steve", then reads the files back and matches them with regular expressions, because every
 * log line holds a Date that differs per run. All runs in one test share that folder, so a later
 * run sees the files and config of an earlier one, which is how restarts and appended lines are
 * checked.
 */
package me.EvneTro.ClassicLogger;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Host;

public class MainTest {
	/**
	 * Each entry plus "log.yml" gives one of the seven file names Main creates.
	 */
	private static final String[] LOGS = {"chat", "cmd", "break", "place", "item", "join", "leave"};

	/**
	 * A new folder for each test, so every test starts with no logs and no config.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * System.out is swapped for a buffer so that the plugin's console notices, such as bypass
	 * messages, come back as the result.
	 */
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		Host host = new Host(folder.getRoot());
		host.load(new File("target/classes"));
		host.run(new StringReader(String.join("\n", lines)));
		System.setOut(out);
		return printed.toString();
	}

	private File file(String name) {
		return new File(folder.getRoot(), "plugins/ClassicLogger/" + name);
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()));
	}

	/** Steve joins and types the line; then the log holds one line, in the form written. */
	private void assertLogged(String line, String log, String written) throws Exception {
		run("join Steve", line);
		// matches must cover the whole file, so a second line in the log fails the test.
		assertTrue(read(log).matches(written + "\n"));
	}

	@Test
	public void enableMakesTheLogsAndConfigAndAnotherStartKeepsThem() throws Exception {
		run("join Steve");
		for (String log : LOGS) {
			assertTrue(file(log + "log.yml").exists());
		}
		String config = read("config.yml");
		// Each of the eight default lines (seven "Enabled: true" and one "Set_Interval: 60")
		// splits the text once more, so the piece count minus one counts them.
		assertEquals(8, config.split("Enabled: true|Set_Interval: 60\n").length - 1);

		// The first "true" is Messages, since the defaults are written in the order they were
		// added; the next run must keep this edit and write no chat.
		Files.write(file("config.yml").toPath(), config.replaceFirst("true", "false").getBytes());
		run("join Steve", "chat Steve off");
		assertEquals("", read("chatlog.yml"));
		// Two lines, because the second start appends to the existing joinlog instead of
		// recreating it.
		assertTrue(read("joinlog.yml").matches("(Steve joined at: .+\n){2}"));
		assertTrue(read("config.yml").contains("Messages:\n    Enabled: false"));
	}

	@Test
	public void chatIsLogged() throws Exception {
		assertLogged("chat Steve hello there", "chatlog.yml", "Steve - .+ - hello there");
	}

	@Test
	public void commandIsLogged() throws Exception {
		assertLogged("cmd Steve /spawn home", "cmdlog.yml", "Steve - .+ - /spawn home");
	}

	@Test
	public void blockBreakIsLogged() throws Exception {
		assertLogged("break Steve DIRT 10 64 -5", "breaklog.yml", "Steve - .+ - Block\\{type=DIRT, x=10, y=64, z=-5} - X:10 Y:64 Z:-5");
	}

	@Test
	public void blockPlaceIsLogged() throws Exception {
		assertLogged("place Steve TNT 1 2 -3", "placelog.yml", "Steve - .+ - Block\\{type=TNT, x=1, y=2, z=-3} - X:1 Y:2 Z:-3");
	}

	@Test
	public void itemDropIsLogged() throws Exception {
		assertLogged("drop Steve DIRT 3", "itemlog.yml", "Steve - .+ - ItemStack\\{DIRT x 3}");
	}

	@Test
	public void leaveIsLogged() throws Exception {
		assertLogged("quit Steve", "leavelog.yml", "Steve left at: .+");
	}

	@Test
	public void onlyBypassAllStopsTheWrite() throws Exception {
		// Alex has bypass.all and Steve only bypass.chat: Steve's chat is still written with a
		// console notice, while Alex's join, chat and quit write nothing.
		String printed = run("perm Alex classiclogger.bypass.all", "perm Steve classiclogger.bypass.chat",
				"join Alex", "join Steve", "chat Alex a", "chat Steve b", "quit Alex");
		assertTrue(printed.contains("Steve bypassed a message."));
		assertTrue(read("chatlog.yml").matches("Steve - .+ - b\n"));
		assertTrue(read("joinlog.yml").matches("Steve joined at: .+\n"));
		assertEquals("", read("leavelog.yml"));
	}

	@Test
	public void theLogsAreEmptiedOnceTheIntervalHasPassed() throws Exception {
		// 72000 ticks is the default 60 minutes times 1200 ticks per minute, so at tick 71999 the
		// join line is still there.
		assertLogged("tick 71999", "joinlog.yml", "Steve joined at: .+");
		// A new run schedules its own reset, so Steve joins again and every log, including this
		// join, is empty after tick 72000.
		run("join Steve", "tick 72000");
		for (String log : LOGS) {
			assertEquals("", read(log + "log.yml"));
		}
	}
}
