/*
 * Checks that shader_test colours material 0 by its normals.
 */
package plugins.shader_test;

import static org.junit.Assert.*;
import static plugins.play.*;


import org.junit.Test;


public class shader_testTest {
	@Test
	public void materialDrawsItsNormals() throws Exception {
		load("scene\nresource world.dae\nshader_test material=0\ng3d_player bm=world.dae");
		int c = frames(2).getRGB(204, 240);
		// The expected colour is 128, 204, 230, each within 2.
		assertEquals(128, c >> 16 & 255, 2);
		assertEquals(204, c >> 8 & 255, 2);
		assertEquals(230, c & 255, 2);
	}
}
