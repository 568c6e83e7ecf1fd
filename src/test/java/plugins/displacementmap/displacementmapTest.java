/*
 * Checks that displacementmap sizes its shade array when the scene loads, and that its drawn frame
 * shows both colours of square.png.
 */
package plugins.displacementmap;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class displacementmapTest {
	@Test
	public void pictureOnTheGridSizedAtInit() throws Exception {
		load("scene\ndisplacementmap resx=0.5 resy=0.25 whichtexture=square.png");
		displacementmap p = (displacementmap) opengl.common_2.scenes[0].plugins.get(0);
		// The array is filled before any frame is drawn; with resx 0.5 and resy 0.25 the test
		// expects 40 * 20 + 40 = 840 entries.
		assertEquals(40 * 20 + 40, p.shade.length);
		BufferedImage img = frames(2);
		int red = 0, green = 0;
		for (int y = 0; y < 480; y++)
			for (int x = 0; x < 640; x++) {
				int c = img.getRGB(x, y);
				// A pixel counts as red only when red is above 60 and green below 20; green is
				// tested the other way round.
				red += (c >> 16 & 255) > 60 && (c >> 8 & 255) < 20 ? 1 : 0;
				green += (c >> 8 & 255) > 60 && (c >> 16 & 255) < 20 ? 1 : 0;
			}
		assertTrue(red > 10000 && green > 10000);
	}
}
