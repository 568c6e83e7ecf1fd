/*
 * Checks that scrollimages builds its textured quads in z order, keeps them from frame to frame,
 * and rebuilds them when init is set.
 */
package plugins.scrollimages;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class scrollimagesTest {
	@Test
	public void texturedQuadsRebuiltWhenInitChanges() throws Exception {
		load("scene\nscrollimages whichtexture=square.png");
		scrollimages p = (scrollimages) opengl.common_2.scenes[0].plugins.get(0);
		quad first = p.quads[0];
		BufferedImage img = frames(2);
		assertTrue(count(img, 0xff0000) > 2000 && count(img, 0x00ff00) > 2000);
		for (int i = 1; i < 500; i++)
			assertTrue(p.quads[i - 1].z <= p.quads[i].z);
		// Drawing frames does not replace the quads.
		assertSame(first, p.quads[0]);

		p.init.setValue(true);
		frames(1);
		// Setting init makes the next frame build new quads.
		assertNotSame(first, p.quads[0]);
	}
}
