package plugins.glow;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class glowTest {
	@Test
	public void passDrawsTheTextureInTexelsWithItsGlow() throws Exception {
		// One texel a pixel from the top left: rows 0-29 of halves.png red, the rest green (clamped).
		load("scene\nglow whichtexture=halves.png");
		BufferedImage img = frames(2);
		assertEquals(0xff0000, img.getRGB(320, 5) & 0xffffff);
		assertEquals(0x00ff00, img.getRGB(320, 300) & 0xffffff);
		// Row 28 glows green: 4 of its 16 glow texels lie in the green half.
		assertEquals(1, count(img.getSubimage(320, 28, 1, 1), 0xff4000));
	}
}
