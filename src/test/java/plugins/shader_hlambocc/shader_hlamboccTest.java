/*
 * Checks that shader_hlambocc lights material 0 with half-Lambert shading.
 */
package plugins.shader_hlambocc;

import static org.junit.Assert.*;
import static plugins.play.*;


import org.junit.Test;


public class shader_hlamboccTest {
	@Test
	public void materialIsHalfLambertLit() throws Exception {
		load("scene\nresource world.dae\nshader_hlambocc material=0\ng3d_player bm=world.dae");
		int c = frames(2).getRGB(204, 240);
		// Red must be near 230, with green and blue both zero.
		assertEquals(230, c >> 16 & 255, 2);
		assertEquals(0, c & 0xffff);
	}
}
