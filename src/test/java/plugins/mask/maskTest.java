/*
 * Checks that mask shows halves.png only where left.png is white, scaled by one minus blend, and
 * draws nothing when no mask is given.
 */
package plugins.mask;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class maskTest {
	@Test
	public void colourShowsWhereTheMaskIsWhiteAtOneMinusBlend() throws Exception {
		// left.png (the mask) is white in its left 50 texels; halves.png red in rows 0-29.
		load("scene\nmask blend=0.5 whichtexture=halves.png mask=left.png");
		BufferedImage img = frames(2);
		// With blend 0.5, full red becomes 0x800000 at the left.
		assertEquals(1, count(img.getSubimage(20, 5, 1, 1), 0x800000));
		assertEquals(1, count(img.getSubimage(20, 300, 1, 1), 0x008000));
		// Every pixel from column 60 to the right edge stays black.
		assertEquals(580 * 480, count(img.getSubimage(60, 0, 580, 480), 0));

		load("scene\nmask whichtexture=halves.png");
		// Without a mask the window stays black.
		assertEquals(640 * 480, count(frames(2), 0));
	}
}
