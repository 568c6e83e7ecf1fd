/*
 * Checks that g3d_lines draws world.dae as white lines, and that animstep=6 draws nothing.
 */
package plugins.g3d_lines;

import static org.junit.Assert.*;
import static plugins.play.*;

import org.junit.Test;

public class g3d_linesTest {
	@Test
	public void bodiesDrawnAsLineStripsFromAnimstep() throws Exception {
		load("scene\ng3d_lines bm=world.dae");
		int lines = count(frames(2), 0xffffff);
		// The white line pixels must number between 500 and 5000.
		assertTrue(lines > 500 && lines < 5000);
		// Each body of world.dae has six vertices.
		load("scene\ng3d_lines bm=world.dae animstep=6");
		assertEquals(640 * 480, count(frames(2), 0));
	}
}
