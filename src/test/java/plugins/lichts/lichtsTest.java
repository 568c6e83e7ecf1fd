package plugins.lichts;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class lichtsTest {
	@Test
	public void thirtyLayersAddUp() throws Exception {
		load("scene\nlichts whichtexture=square.png");
		BufferedImage img = frames(2);
		// Every layer crosses the centre at the green half: 30 faint layers add up to full green.
		assertEquals(0x00ff00, img.getRGB(320, 240) & 0xffffff);
		// Near the edge only the nearest layers reach: fainter, but drawn.
		int edge = img.getRGB(5, 5) & 0xffffff;
		assertTrue(edge != 0 && (edge >> 8 & 255) < 255 && (edge >> 16 & 255) < 255);
	}
}
