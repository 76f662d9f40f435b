/*
 * Drives the ClearRealms plugin through Host with script lines and checks the console text it
 * prints: the enable and disable lines, the giveegg replies, the reward menu opened by the egg,
 * and the dirt trade. Expected chat text starts with the section sign and a colour letter, as
 * ChatColor renders it.
 */
package me.EvneTro.ClearRealms;

import static org.junit.Assert.*;

import java.io.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Host;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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

	@Test
	public void enableAndDisableAreLogged() throws Exception {
		// An empty script still enables and disables the plugin, so exactly these two lines are
		// printed.
		assertEquals("[ClearRealms] ClearRealms Enabled\n[ClearRealms] ClearRealms Disabled\n", run());
	}

	@Test
	public void giveEggGivesAPlayerAnEggAndTheConsoleAnError() throws Exception {
		String printed = run("join Steve", "cmd Steve /giveegg", "inv Steve", "giveegg");
		assertTrue(printed.contains("[Steve] \u00a7eYou have received a claim egg, right click to use it.\nInventory:\n0: ItemStack{MONSTER_EGG x 1}\n\u00a7cAn"));
	}

	@Test
	public void onlyTheEggOpensTheRewardMenu() throws Exception {
		// Without the egg in hand onPlayerUse returns early, so no menu opens.
		assertFalse(run("join Steve", "use Steve").contains("opens"));
		String printed = run("join Steve", "cmd Steve /giveegg", "use Steve", "inv Steve");
		assertTrue(printed.contains("Steve opens \"Choose a reward!\"\nChoose a reward!:\n0: ItemStack{GOLDEN_APPLE x 1, data=1}\n"
				+ "1: ItemStack{DIAMOND_SWORD x 1, enchants={DAMAGE_ALL=5}}\n"));
		assertTrue(printed.contains("6: ItemStack{ENCHANTED_BOOK x 1, stored={PROTECTION_ENVIRONMENTAL=4}}\n7: ItemStack{SKULL x 3, data=1}\n"
				+ "8: ItemStack{NETHER_STAR x 1}\nInventory:\n"));
	}

	@Test
	public void aDirtClickInTheMenuClosesItAndGivesOneDirt() throws Exception {
		// The five given dirt plus the one granted by the click make the DIRT x 6 stack; the menu
		// closes before that dirt is added.
		String printed = run("join Steve", "cmd Steve /giveegg", "use Steve", "give Steve DIRT 5", "click Steve 0", "inv Steve", "click Steve 10", "inv Steve");
		assertTrue(printed.contains("opens \"Choose a reward!\"\nChoose a reward!:\n"));
		assertTrue(printed.contains("\nSteve closes \"Choose a reward!\"\nSteve's click is cancelled\nInventory:\n0: ItemStack{MONSTER_EGG x 1}\n1: ItemStack{DIRT x 6}\n"));
	}
}
