/*
 * Drives the portal command as op Steve and non-op Bob, checking the chat lines printed and the
 * saved portal.yml. All tests share one server and one file, in no set order, so each test uses
 * its own portal names and coordinates.
 */
package com.gmail.MinecraftDorado.Portals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
	static final String STEVE = "[Steve] " + PREFIX;

	@BeforeAll
	static void setUp() throws Exception {
		// portal.yml as an earlier run left it
		File file = new File(folder, "plugins/Portals/portal.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "Old:\n  portal: {world: world, x: 1, y: 2, z: 3}\n".getBytes());
		// The file must exist before start(), because portalsOnDiskAreReadAtStartAndKept expects
		// Old to be listed.
		start();
		run("join Steve", "op Steve", "join Bob");
	}

	private static String place(FileConfiguration yml, String path) {
		return yml.getString(path + ".world") + " " + yml.getInt(path + ".x") + " " + yml.getInt(path + ".y") + " " + yml.getInt(path + ".z");
	}

	@Test
	void help() {
		String help = run("cmd Steve portal help");
		assertTrue(help.startsWith(STEVE + "§2Plugin Help:"), help);
		// Running portal with no arguments must print exactly the help text.
		assertEquals(help, run("cmd Steve portal"));
	}

	@Test
	void create() {
		assertEquals(STEVE + "§2Portal created: My Gate\n", run("cmd Steve portal create My Gate"));
		// Reusing a name moves that portal to where Steve now stands.
		assertEquals(STEVE + "§6* Portal relocated: * §2My Gate\n", run("tp Steve world 4.5 64 -2.5", "cmd Steve portal create My Gate"));
		// Steve stood at 4.5 64 -2.5. The expected -3 is the block he was in, whereas truncating
		// -2.5 would give -2.
		assertEquals("world 4 64 -3", place(saved(), "My Gate.portal"));
		assertEquals("", run("cmd Steve portal create"));
	}

	@Test
	void remove() {
		run("sign world 8 64 8 <R>|||", "tp Steve world 8 64 8", "cmd Steve portal create R", "cmd Steve portal sign R");
		assertTrue(saved().contains("R.sign"));
		assertEquals(STEVE + "§cPortal removed: R!\n", run("cmd Steve portal remove R"));
		// contains("R") checks that the whole R section is gone, the sign included.
		assertFalse(saved().contains("R"));
	}

	@Test
	void list() {
		run("cmd Steve portal create Listed");
		assertTrue(run("cmd Steve portal list").contains("[Steve] Listed\n"));
	}

	@Test
	void sign() {
		run("tp Steve world 30 64 30", "cmd Steve portal create Gate");
		assertEquals(STEVE + "§cName incorrect!\n", run("cmd Steve portal sign Gate"));
		run("sign world 31 64 31 <Gate>|||", "tp Steve world 31 64 31");
		// A name that does not match the sign's <Gate> fails the same way.
		assertEquals(STEVE + "§cName incorrect!\n", run("cmd Steve portal sign Nowhere"));
		assertEquals(STEVE + "§2Sign vinculated with portal\n", run("cmd Steve portal sign Gate"));
		assertEquals("world 31 64 31", place(saved(), "Gate.sign"));
		// relocating keeps the link
		run("cmd Steve portal create Gate");
		assertEquals("world 31 64 31", place(saved(), "Gate.sign"));
	}

	@Test
	void onlyAdminsUsePortal() {
		// Bob lacks op, so hasPermission is false. The console's hasPermission is always true, yet
		// list from the console still prints nothing.
		assertEquals("[Bob] " + PREFIX + "§cYou don't have a permission\n", run("cmd Bob portal list"));
		assertEquals("", run("console portal list"));
	}

	@Test
	void tabComplete() {
		// split keeps the empty word after the trailing space, so each completion sees one empty
		// argument.
		assertEquals("[create, remove, sign, help]\n[]\nnull\n", run("tab Steve portal ", "tab Bob portal ", "tab Steve portal create "));
	}

	@Test
	void selection() {
		run("tp Steve world 40 64 40", "cmd Steve portal create Sel", "sign world 41 64 41 <Nope>|SEL|other|last");
		String sign = "sign world 41 64 41: ";
		// Each click moves the mark one line on, wrapping from the fourth line to the first. SEL
		// shows green, matching portal Sel despite the case, and the other lines show red.
		assertEquals(sign + "Nope|<§aSEL§r>|other|last\n" + sign + "Nope|SEL|<§cother§r>|last\n" + sign + "Nope|SEL|other|<§clast§r>\n"
				+ sign + "<§cNope§r>|SEL|other|last\n", run("click Steve 41 64 41", "click Steve 41 64 41", "click Steve 41 64 41", "click Steve 41 64 41"));
		// neither air nor a sign without a marked line changes
		assertEquals("", run("sign world 42 64 42 a|b|c|d", "click Steve 42 64 42", "click Steve 43 64 43"));
	}

	@Test
	void portalsOnDiskAreReadAtStartAndKept() {
		assertTrue(run("cmd Steve portal list").contains("[Steve] Old\n"));
		run("cmd Steve portal create Kept");
		assertEquals("world 1 2 3", place(saved(), "Old.portal"));
	}
}
