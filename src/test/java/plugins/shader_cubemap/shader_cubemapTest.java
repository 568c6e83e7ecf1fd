/*
 * Checks that shader_cubemap makes material 0 mix its texture with the square.png cubemap.
 */
package plugins.shader_cubemap;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;


import org.junit.Test;


public class shader_cubemapTest {
	@Test
	public void materialMixesTextureAndCubemap() throws Exception {
		load("scene\nresource world.dae\nshader_cubemap material=0 cubemap=square.png\ng3d_player bm=world.dae");
		BufferedImage img = frames(2);
		int c = img.getRGB(204, 200);
		// Red and green both near 128, within 2, show an even mix.
		assertEquals(128, c >> 16 & 255, 2);
		assertEquals(128, c >> 8 & 255, 2);
		// Lower on the same body the colour is plain green.
		assertEquals(0x00ff00, img.getRGB(204, 280) & 0xffffff);
	}
}
