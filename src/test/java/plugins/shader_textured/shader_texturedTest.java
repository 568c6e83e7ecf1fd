/*
 * Checks that shader_textured draws square.png on material 1, seen at the right body.
 */
package plugins.shader_textured;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;


import org.junit.Test;


public class shader_texturedTest {
	@Test
	public void materialDrawsTheTexture() throws Exception {
		load("scene\nresource world.dae\nshader_textured material=1 texture=square.png\ng3d_player bm=world.dae");
		BufferedImage img = frames(2);
		// Red shows above, at 436, 200, and green below, at 436, 280.
		assertEquals(0xff0000, img.getRGB(436, 200) & 0xffffff);
		assertEquals(0x00ff00, img.getRGB(436, 280) & 0xffffff);
	}
}
