/*
 * Checks that shader_alphamap makes material 2 blend by its alpha map, seen through g3d_player.
 */
package plugins.shader_alphamap;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;


import org.junit.Test;


public class shader_alphamapTest {
	@Test
	public void twoSidedMaterialBlendsByTheAlphaMap() throws Exception {
		load("scene\nresource world.dae\nshader_alphamap material=2 texture=square.png alphamap=square.png\ng3d_player bm=world.dae");
		BufferedImage img = frames(2);
		// The sample at 320, 360 is red, and the one at 320, 420 below it stays black.
		assertEquals(0xff0000, img.getRGB(320, 360) & 0xffffff);
		assertEquals(0, img.getRGB(320, 420) & 0xffffff);
	}
}
