/*
 * Checks the countdown that sends a player standing on portal A to portal B. setUp puts B at 20 64
 * 20 and A at 5 64 5 on a sign linked to A, and one click marks the line B. Judging by the
 * expected text, the detector prints one message every 20 ticks.
 */
package com.gmail.MinecraftDorado.Portals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Portal A stands on a sign where a click marked B. Each test steps its player off the portals when done.
 */
class TravelTest extends ServerTest {
	@BeforeAll
	static void setUp() throws Exception {
		// Alex joins before the plugin is enabled, so he covers a player who is already online at
		// start.
		start("join Alex");
		run("op Alex", "tp Alex world 20 64 20", "cmd Alex portal create B", "sign world 5 64 5 <A>|B||", "tp Alex world 5 64 5",
				"cmd Alex portal create A", "cmd Alex portal sign A", "click Alex 5 64 5", "tp Alex world 0 64 0");
	}

	// one detector run on A counts down instead of teleporting at once
	private static void assertCountsDown(String player) {
		// Twenty ticks on A print Destiny and the first count, and stepping off then ends the
		// countdown.
		String out = run("tp " + player + " world 5 64 5", "tick 20", "tp " + player + " world 0 64 0", "tick 20");
		assertEquals("[" + player + "] " + PREFIX + "§aDestiny: B\n[" + player + "] " + PREFIX + "§bTime remaining: 5\n["
				+ player + "] " + PREFIX + "§cYou left the portal!\n", out);
	}

	@Test
	void playersOnlineAtStartCountDown() {
		assertCountsDown("Alex");
	}

	@Test
	void playersWhoJoinCountDown() {
		run("join Steve");
		assertCountsDown("Steve");
	}

	@Test
	void travel() {
		run("join Tom");
		String expected = "[Tom] " + PREFIX + "§aDestiny: B\n";
		for (int t = 5; t > 0; t--) {
			expected += "[Tom] " + PREFIX + "§bTime remaining: " + t + "\n";
		}
		// B was created at 20 64 20, and the player arrives at the centre of its block.
		expected += "[Tom] " + PREFIX + "§aTeleporting\nTom teleported to world 20.5 64.0 20.5\n";
		assertEquals(expected, run("tp Tom world 5 64 5", "tick 140"));
		// Stepping off after arriving still prints the leave message.
		assertEquals("[Tom] " + PREFIX + "§cYou left the portal!\n", run("tp Tom world 0 64 0", "tick 20"));
		// leaving in the middle of a countdown starts it again at 5
		run("tp Tom world 5 64 5", "tick 40", "tp Tom world 0 64 0", "tick 20");
		assertTrue(run("tp Tom world 5 64 5", "tick 20").endsWith("Time remaining: 5\n"));
		run("tp Tom world 0 64 0", "tick 20");
		// Alex, listed first, holds neither back: on A beside Tom, then on B, which has no sign
		String first = "[Alex] " + PREFIX + "§aDestiny: B\n[Alex] " + PREFIX + "§bTime remaining: 5\n";
		String next = "[Tom] " + PREFIX + "§aDestiny: B\n[Tom] " + PREFIX + "§bTime remaining: 5\n";
		// The messages come in the order the players joined.
		assertEquals(first + next, run("tp Alex world 5 64 5", "tp Tom world 5 64 5", "tick 20"));
		// Alex leaving A for B does not reset Tom, whose count goes on to 4.
		assertEquals("[Tom] " + PREFIX + "§bTime remaining: 4\n", run("tp Alex world 20 64 20", "tick 20"));
		run("tp Alex world 0 64 0", "tp Tom world 0 64 0", "tick 20");
	}

	@Test
	void portalsWithoutDestinationSendNothing() {
		run("sign world 7 64 7 <Nowhere>|||", "tp Alex world 7 64 7", "cmd Alex portal create C", "cmd Alex portal sign C");
		// C's sign names no portal, and B has no sign
		assertEquals("", run("tick 40", "tp Alex world 20 64 20", "tick 40"));
		run("tp Alex world 0 64 0", "tick 20");
	}
}
