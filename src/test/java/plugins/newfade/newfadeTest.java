/*
 * Checks that newfade cross-fades from scene 0 to scene 1 after whichscene changes at 1 s, taking
 * 4 s to complete.
 */
package plugins.newfade;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import opengl.common_2;

import org.junit.Test;

public class newfadeTest {
	/**
	 * Sets the shared current time first, so the frame drawn next is drawn at that time.
	 */
	static BufferedImage at(float time) {
		common_2.currentTime = time;
		return frames(1);
	}

	@Test
	public void sceneChangeCrossFadesOverSpeedPlusOneHundredthTimesFourSeconds() throws Exception {
		// Scene 0 is red above green, scene 1 green above red; the fade takes (0.99 + 0.01) * 4 s.
		load("scene\ndisplaytexture fullscreen=true whichtexture=halves.png\n"
				+ "scene\ndisplaytexture fullscreen=true flip=true whichtexture=halves.png\n"
				+ "scene\nnewfade whichscene=0@0,1@1 speed=0.99");
		assertEquals(0xff0000, at(0).getRGB(320, 100) & 0xffffff);
		// At 1 s the switch has just happened and the picture is still scene 0.
		assertEquals(0xff0000, at(1).getRGB(320, 100) & 0xffffff);
		BufferedImage half = at(3);
		// At 3 s the fade is (3 - 1) / 4 = half done, so red and green mix to 0x808000 in both
		// halves.
		assertEquals(1, count(half.getSubimage(320, 100, 1, 1), 0x808000));
		assertEquals(1, count(half.getSubimage(320, 380, 1, 1), 0x808000));
		BufferedImage after = at(6);
		// At 6 s, past 1 + 4, scene 1 shows alone with its halves swapped.
		assertEquals(0x00ff00, after.getRGB(320, 100) & 0xffffff);
		assertEquals(0xff0000, after.getRGB(320, 380) & 0xffffff);
	}
}
