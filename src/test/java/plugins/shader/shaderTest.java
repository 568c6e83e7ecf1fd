/*
 * Checks that shader draws square.png through the user's vertex and fragment shaders, with multi
 * scaling the colour.
 */
package plugins.shader;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class shaderTest {
	@Test
	public void quadDrawsThroughTheUsersShaders() throws Exception {
		// user.vs turns the picture upright; user.fs scales it by multi, sent as 0.025 * 20.
		load("scene\nshader whichtexture=square.png vertexShader=user.vs fragmentShader=user.fs multi=0.025");
		BufferedImage img = frames(2);
		// Scaled by 0.5, full red becomes 0x800000 and green 0x008000 below it.
		assertEquals(1, count(img.getSubimage(320, 150, 1, 1), 0x800000));
		assertEquals(1, count(img.getSubimage(320, 330, 1, 1), 0x008000));
		// The quad does not reach 100, 240, which stays black.
		assertEquals(0, img.getRGB(100, 240) & 0xffffff);
	}
}
