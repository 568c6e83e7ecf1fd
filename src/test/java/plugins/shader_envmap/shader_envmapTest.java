/*
 * Checks that shader_envmap adds the texture and the environment map, each weighted by its blend.
 */
package plugins.shader_envmap;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;


import org.junit.Test;


public class shader_envmapTest {
	@Test
	public void materialAddsTextureAndEnvironmentByTheirBlends() throws Exception {
		load("scene\nresource world.dae\nshader_envmap material=0 texture=square.png cubemap=square.png blend_color=1 blend_env=0.5\ng3d_player bm=world.dae");
		BufferedImage img = frames(2);
		// Red saturates at 255 with blend_color 1.
		assertEquals(255, img.getRGB(204, 200) >> 16 & 255);
		// Green sits near 128 with blend_env 0.5, within 2.
		assertEquals(128, img.getRGB(204, 200) >> 8 & 255, 2);
		assertEquals(0x00ff00, img.getRGB(204, 280) & 0xffffff);
	}
}
