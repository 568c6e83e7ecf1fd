/*
 * Checks that seelentree draws its particles, and draws its branch lines only when drawlines is
 * true.
 */
package plugins.seelentree;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class seelentreeTest {
	/**
	 * The tree is drawn over a full-screen halves.png, so only black lines can make black pixels.
	 */
	static final String TREE = "scene\ndisplaytexture fullscreen=true whichtexture=halves.png\n"
			+ "seelentree alpha=1 particlesize=1 texture=square.png drawlines=";

	@Test
	public void particlesAndBranches() throws Exception {
		load("scene\nseelentree alpha=1 particlesize=1 texture=square.png");
		BufferedImage tree = frames(2);
		assertTrue(count(tree, 0xff0000) + count(tree, 0x00ff00) > 2000);

		load(TREE + "false");
		// Without lines not one pixel is black.
		assertEquals(0, count(frames(2), 0));
		load(TREE + "true");
		// With lines over 50 black pixels appear.
		assertTrue(count(frames(2), 0) > 50);
	}
}
