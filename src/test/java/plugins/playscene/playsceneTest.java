/*
 * Checks that playscene draws the scene chosen by whichscene, and draws nothing for -1 or for its
 * own scene.
 */
package plugins.playscene;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class playsceneTest {
	/**
	 * Scene 0 draws halves.png full screen; scene 1 holds playscene, and each test appends the
	 * index it picks.
	 */
	static final String SCENES = "scene\ndisplaytexture fullscreen=true whichtexture=halves.png\nscene\nplayscene whichscene=";

	@Test
	public void drawsTheChosenSceneButNotANegativeOrItsOwn() throws Exception {
		load(SCENES + "0");
		BufferedImage img = frames(2);
		assertTrue(count(img, 0xff0000) + count(img, 0x00ff00) > 640 * 470);
		load(SCENES + "-1");
		assertEquals(640 * 480, count(frames(2), 0));
		load(SCENES + "1");
		// Index 1 is playscene's own scene, and it still gives a black window.
		assertEquals(640 * 480, count(frames(2), 0));
	}
}
