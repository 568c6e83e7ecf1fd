/*
 * Checks that shadertest draws square.png on a window-sized quad through test.fs, and that the
 * scene still loads and draws when the shader directory holds no test.fs.
 */
package plugins.shadertest;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class shadertestTest {
	@Test
	public void quadDrawsThroughTestFs() throws Exception {
		// A 640x480 quad centred on the window; multi reaches test.fs as multi + 10, here 1 repeat.
		load("scene\nshadertest x=256 y=-192 multi=-9 whichtexture=square.png");
		BufferedImage img = frames(2);
		assertEquals(0xff0000, img.getRGB(320, 100) & 0xffffff);
		assertEquals(0x00ff00, img.getRGB(320, 380) & 0xffffff);
	}

	@Test
	public void missingTestFsStillLoads() throws Exception {
		// The shaderdir property sends the shader lookup to a folder without test.fs.
		System.setProperty("shaderdir", "missing/");
		try {
			load("scene\nshadertest x=256 y=-192 whichtexture=square.png");
		} finally {
			// It is cleared in finally, so later tests read the usual folder even if loading
			// throws.
			System.clearProperty("shaderdir");
		}
		// Red still shows in the upper half.
		assertEquals(0xff0000, frames(2).getRGB(320, 100) & 0xffffff);
	}
}
