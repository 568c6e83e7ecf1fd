package plugins.g3d_overlays;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class g3d_overlaysTest {
	static final String OVER = "scene\nresource overlogoanim.DAE\nresource overtext2.DAE\n"
			+ "displaytexture fullscreen=true whichtexture=halves.png\ng3d_overlays which=";

	@Test
	public void whichPicksAnOverlayDrawnOverTheFrame() throws Exception {
		load(OVER + "0");
		BufferedImage img = frames(2);
		assertEquals(0x0000ff, img.getRGB(320, 240) & 0xffffff);
		assertEquals(0xff0000, img.getRGB(20, 20) & 0xffffff);
		load(OVER + "1");
		assertEquals(0xffff00, frames(2).getRGB(320, 240) & 0xffffff);
		// Out of range, or a name of the list that is not loaded: nothing drawn over the picture.
		for (String which : new String[] { "-1", "17", "2" }) {
			load(OVER + which);
			img = frames(2);
			assertTrue(count(img, 0xff0000) + count(img, 0x00ff00) > 640 * 470);
		}
	}
}
