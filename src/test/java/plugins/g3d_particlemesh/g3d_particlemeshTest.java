/*
 * Checks that g3d_particlemesh draws world.dae's vertices as points, and that animstep=6 draws
 * none.
 */
package plugins.g3d_particlemesh;

import static org.junit.Assert.*;
import static plugins.play.*;

import org.junit.Test;

public class g3d_particlemeshTest {
	@Test
	public void verticesFromAnimstepAsPoints() throws Exception {
		load("scene\ng3d_particlemesh bm=world.dae");
		int points = count(frames(2), 0xffffff);
		// Between 8 and 12 white pixels are expected for the points.
		assertTrue(points >= 8 && points <= 12);
		load("scene\ng3d_particlemesh bm=world.dae animstep=6");
		assertEquals(640 * 480, count(frames(2), 0));
	}
}
