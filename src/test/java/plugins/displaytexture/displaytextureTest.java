/*
 * Checks how displaytexture places halves.png. It covers full-screen drawing and flipping, a quad
 * at a given position whose area depends on size, and a fully blended alpha pass that draws
 * nothing but still leaves GL in its drawn-frame state.
 */
package plugins.displaytexture;

import static org.junit.Assert.*;
import static org.lwjgl.opengl.ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB;
import static org.lwjgl.opengl.GL11.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class displaytextureTest {
	static final int RED = 0xff0000, GREEN = 0x00ff00;

	@Test
	public void fullscreenFillsTheWindowAndFlipMirrorsIt() throws Exception {
		load("scene\ndisplaytexture fullscreen=true whichtexture=halves.png");
		BufferedImage img = frames(2);
		assertEquals(RED, img.getRGB(320, 100) & 0xffffff);
		assertEquals(GREEN, img.getRGB(320, 380) & 0xffffff);
		// Red plus green must cover more than 640 * 470 pixels, so at most 3200 window pixels stay
		// uncovered.
		assertTrue(count(img, RED) + count(img, GREEN) > 640 * 470);

		load("scene\ndisplaytexture fullscreen=true flip=true whichtexture=halves.png");
		img = frames(2);
		assertEquals(GREEN, img.getRGB(320, 100) & 0xffffff);
		assertEquals(RED, img.getRGB(320, 380) & 0xffffff);
	}

	@Test
	public void quadAtMyposShrinksWithSize() throws Exception {
		load("scene\ndisplaytexture size=0.5 whichtexture=halves.png");
		BufferedImage centred = frames(2);
		int drawn = count(centred, RED) + count(centred, GREEN);
		// A centred quad at size 0.5 must cover over 1000 pixels but less than half the window.
		assertTrue(drawn > 1000 && drawn < 640 * 480 / 2);
		assertEquals(RED, centred.getRGB(320, 235) & 0xffffff);

		load("scene\ndisplaytexture size=0.5 x=20 y=10 whichtexture=halves.png");
		BufferedImage moved = frames(2);
		// The centred image is red at 150, 140; after the move that pixel is black and 560, 180
		// turns red instead.
		assertEquals(RED, centred.getRGB(150, 140) & 0xffffff);
		assertEquals(0, moved.getRGB(150, 140) & 0xffffff);
		assertEquals(RED, moved.getRGB(560, 180) & 0xffffff);
		// Moving the quad keeps its covered area within 5 percent (drawn / 20) of the centred one.
		assertEquals(drawn, count(moved, RED) + count(moved, GREEN), drawn / 20);

		// mypos=20,10 must place the quad where the separate x=20 and y=10 keys put it.
		load("scene\ndisplaytexture size=0.5 mypos=20,10 whichtexture=halves.png");
		BufferedImage point = frames(2);
		assertEquals(0, point.getRGB(150, 140) & 0xffffff);
		assertEquals(RED, point.getRGB(560, 180) & 0xffffff);

		load("scene\ndisplaytexture size=0.8 whichtexture=halves.png");
		BufferedImage small = frames(2);
		// A larger size value gives a smaller quad: size 0.8 covers less than half the area drawn
		// at 0.5.
		assertTrue(count(small, RED) + count(small, GREEN) < drawn / 2);
	}

	@Test
	public void alphaWithBlendOneDrawsNothing() throws Exception {
		load("scene\ndisplaytexture fullscreen=true alpha=true blend=1 whichtexture=halves.png");
		BufferedImage img = frames(2);
		// With blend=1 every pixel stays black.
		assertEquals(640 * 480, count(img, 0));
		// The state left behind is that of a drawn frame.
		assertTrue(glIsEnabled(GL_DEPTH_TEST));
		assertFalse(glIsEnabled(GL_TEXTURE_RECTANGLE_ARB));
	}
}
