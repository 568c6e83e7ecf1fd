package plugins.displacement;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class displacementTest {
	@Test
	public void theMaskShiftsWhereTheColourIsRead() throws Exception {
		// Where left.png is white (left 50 texels) halves.png is read 40 texels on: row 5 reads
		// row 45, green; elsewhere unshifted, rows 0-29 red.
		load("scene\ndisplacement blend=40 whichtexture=halves.png mask=left.png");
		BufferedImage img = frames(2);
		assertEquals(0x00ff00, img.getRGB(20, 5) & 0xffffff);
		assertEquals(0xff0000, img.getRGB(320, 5) & 0xffffff);
		assertEquals(0x00ff00, img.getRGB(320, 300) & 0xffffff);

		load("scene\ndisplacement mask=left.png");
		assertEquals(640 * 480, count(frames(2), 0));
	}
}
