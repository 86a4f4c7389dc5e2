/*
 * Round-trips save data: each test writes a Player, desktop settings or Android settings through
 * its writer, then reads a new object through its reader and compares the values. Headless.start
 * runs before each test so file access works.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import testsupport.Headless;

public class SaveFilesTest {
	@Before
	public void setUp() {
		Headless.start();
	}

	@Test
	public void playerSurvivesWriteAndFreshRead() {
		Player saved = new Player();
		saved.addMoney(1234);
		saved.addHealthUpgrade();
		saved.addAttackUpgrade();
		saved.addAttackUpgrade();
		saved.unlock(0, 3);
		saved.unlock(2, 0);
		saved.writer.write();

		Player read = new Player();
		read.reader.read();
		assertEquals(1234, read.getMoney());
		assertEquals(1, read.getPermanentHealthUpgrade());
		assertEquals(2, read.getPermanentWeaponUpgrade());
		assertEquals(0, read.getPermanentSpeedUpgrade());
		assertTrue(read.isUnlocked(0, 3));
		assertTrue(read.isUnlocked(2, 0));
		// Unlocking area 3 of stage 0 does not unlock the areas before it.
		assertFalse(read.isUnlocked(0, 2));
	}

	@Test
	public void settingsSurviveWriteAndFreshRead() {
		new DesktopSettings(false, true).writer.write();
		Settings read = new DesktopSettings();
		read.reader.read();
		assertFalse(read.getPlayMusic());
		assertTrue(read.getPlaySounds());
	}

	@Test
	public void androidButtonSizeIsClampedAndSavedWithTheSoundSettings() {
		AndroidSettings settings = new AndroidSettings(200, false, true);
		// 200 is clamped down to 160 and, below, 40 is raised to 80, so the button size stays
		// within 80 to 160.
		assertEquals(160, settings.getButtonSize(), 0f);
		settings.setButtonSize(40);
		assertEquals(80, settings.getButtonSize(), 0f);
		settings.writer.write();
		AndroidSettings read = new AndroidSettings();
		read.reader.read();
		assertEquals(80, read.getButtonSize(), 0f);
		// The sound flags come from the constructor arguments false and true and are read back
		// with the button size.
		assertFalse(read.getPlayMusic());
		assertTrue(read.getPlaySounds());
	}
}
