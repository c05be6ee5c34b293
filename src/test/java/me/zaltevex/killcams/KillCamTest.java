package me.zaltevex.killcams;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class KillCamTest
{
	private static final Path CONFIG = Path.of("plugins", "KillCam", "config.yml");

	/**
	 * This runs both before and after each test, so a config.yml left by another test or run never
	 * sets this test's values.
	 */
	@Before @After
	public void removeConfig() throws IOException { Files.deleteIfExists(CONFIG); }

	/** Runs the stand-in server; checks and returns what it printed, colours left out. */
	private static String run(String lines, String... expected) throws Exception
	{
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// main returns only after the plug-in has been enabled, every line has been handled, and
		// the plug-in has been disabled.
		try { Bukkit.main(new String[0]); }
		finally { System.setIn(in); System.setOut(out); }
		// This removes each section sign along with the code character after it, so coloured text
		// compares as plain text.
		String output = printed.toString("UTF-8").replaceAll("\u00a7.", "");
		for (String text : expected) assertTrue(output, output.contains(text));
		return output;
	}

	@Test
	public void firstStartWritesDefaultsAndLaterStartsReadTheFile() throws Exception
	{
		run("");
		// run("") only enables and disables the plug-in, so this file exists only because the
		// plug-in saved its defaults.
		String defaults = Files.readString(CONFIG);
		assertTrue(defaults, defaults.contains("Time_For_Spec: 10"));
		Files.writeString(CONFIG, defaults.replace("Killcams_Enabled: true", "Killcams_Enabled: false"));
		// With killcams off, the kill changes nothing else: a stays in SURVIVAL at spawn with
		// health 0.
		run("join a\njoin b\nkill a b\nlook a", "a SURVIVAL at 0.0, 64.0, 0.0, health 0.0");
	}

	@Test
	public void onlyOperatorsTurnKillcamsOffAndOn() throws Exception
	{
		run("join a\ncmd console killcam disable\ncmd a killcam enable\ncmd console killcam", "now Disabled.", "a: Insufficient Permissions", "Incorrect");
		run("join a\njoin b\nkill a b\nlook a\nop b\ncmd b killcam enable\nkill a b\nlook a", "a SURVIVAL", "now Enabled.", "a SPECTATOR");
	}

	@Test
	public void victimWatchesHisKillerFromAboveThenGoesBackToSpawn() throws Exception
	{
		// a is first placed at 67.6, which is 3.6 above the spawn height of 64. After b moves to y
		// 70, a follows to y 75, 5 above him. Health, food and effects are reset, and a's own move
		// to 50, 50, 50 must never show.
		String output = run("join a\njoin b\neffect a SPEED\nkill a b\nlook a\nmove b 10 70 10\nlook a\nmove a 50 50 50\nlook a\ntick 200\nlook a",
			"a title: WASTED", "a: [KillCam] Watch your killer.", "a SPECTATOR at 0.0, 67.6, 0.0, health 20.0, food 20, effects 0",
			"a SPECTATOR at 10.0, 75.0, 10.0", "a: [KillCam] You are back.", "a SURVIVAL at 0.0, 64.0, 0.0");
		assertFalse(output, output.contains("at 50.0"));
	}

	@Test
	public void firstPersonVictimFollowsHisKiller() throws Exception
	{
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "First_Person: true");
		// In first person, a starts at y 64 and is at y 70.7 once b stands at y 70.
		run("join a\njoin b\nkill a b\nlook a\nmove b 10 70 10\nlook a\ntick 200\nlook a", "a: [KillCam] Watch through your killer's eyes.",
			"a SPECTATOR at 0.0, 64.0, 0.0", "a SPECTATOR at 10.0, 70.7, 10.0", "a: [KillCam] You are back.", "a SURVIVAL at 0.0, 64.0, 0.0");
	}

	@Test
	public void deathWithoutKillerIsNoKillcam() throws Exception
	{
		run("join a\nkill a\nlook a", "a title: WASTED", "a: [KillCam] You died.", "a SURVIVAL");
	}

	@Test
	public void leavingStopsTheKillcamAndRejoiningRestoresSurvival() throws Exception
	{
		// No back message is sent after quitting. On rejoin, a is in SURVIVAL at the spectator
		// spot (y 67.6), not at spawn.
		String output = run("join a\njoin b\nkill a b\nquit a\ntick 200\nlook a\njoin a\nlook a", "a SPECTATOR at 0.0, 67.6, 0.0", "a SURVIVAL at 0.0, 67.6, 0.0");
		assertFalse(output, output.contains("You are back"));
	}
}
