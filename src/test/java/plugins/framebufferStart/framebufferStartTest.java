package plugins.framebufferStart;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class framebufferStartTest {
	@Test
	public void pluginsBetweenStartAndEndDrawIntoTheTexture() throws Exception {
		load("scene\nframebufferStart whichBuffer=framebuffer_100x60.png\n"
				+ "displaytexture fullscreen=true whichtexture=halves.png\nframebufferEnd\n"
				+ "displaytexture size=0.5 flip=true whichtexture=framebuffer_100x60.png");
		BufferedImage img = frames(2);
		// The texture on a centred quad (its first row is the bottom of what was drawn); the
		// full-screen picture went into it, not onto the screen.
		assertEquals(0xff0000, img.getRGB(320, 180) & 0xffffff);
		assertEquals(0x00ff00, img.getRGB(320, 300) & 0xffffff);
		assertEquals(0, img.getRGB(20, 20) & 0xffffff);
		assertEquals(0, img.getRGB(620, 460) & 0xffffff);
	}

	@Test
	public void depthTestWorksInTheTexture() throws Exception {
		// The near red quad is drawn before the far green one, which stays behind it.
		load("scene\nframebufferStart whichBuffer=framebuffer_64x48.png\ng3d_player bm=depth.dae\nframebufferEnd\n"
				+ "displaytexture fullscreen=true whichtexture=framebuffer_64x48.png");
		BufferedImage img = frames(2);
		assertEquals(0xff0000, img.getRGB(320, 240) & 0xffffff);
		assertEquals(0x00ff00, img.getRGB(200, 240) & 0xffffff);
	}
}
