/*
 * Checks g3d_player drawing world.dae. It covers the camera choice and its titles, wireframe, one
 * material for all, the active switch, restarting the timing from restart keys, and meshdeform
 * moving the vertices of a material set by shader_diego.
 */
package plugins.g3d_player;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import opengl.common_2;

import org.junit.Test;

import vsysTypes.vKFInt;

public class g3d_playerTest {
	static final int RED = 0xff0000, GREEN = 0x00ff00;

	@Test
	public void drawsThroughCamNamedByTheCameras() throws Exception {
		load("scene\ng3d_player bm=world.dae");
		BufferedImage img = frames(2);
		// Camera 0 shows red at the left sample and green at the right.
		assertEquals(RED, img.getRGB(204, 240) & 0xffffff);
		assertEquals(GREEN, img.getRGB(436, 240) & 0xffffff);
		Field titles = vKFInt.class.getDeclaredField("titles");
		titles.setAccessible(true);
		// cam's private titles, read by reflection, must be the camera names front and side.
		assertArrayEquals(new String[] { "front", "side" }, (String[]) titles.get(((g3d_player) common_2.scenes[0].plugins.get(0)).cam));

		load("scene\ng3d_player bm=world.dae cam=1");
		// Camera 1 shows green where camera 0 showed red.
		assertEquals(GREEN, frames(2).getRGB(204, 240) & 0xffffff);
	}

	@Test
	public void wireframeDrawsLines() throws Exception {
		load("scene\ng3d_player bm=world.dae wireframe=1");
		int red = count(frames(2), RED);
		// Lines alone give between 200 and 2000 red pixels, far fewer than filled faces.
		assertTrue(red > 200 && red < 2000);
	}

	@Test
	public void materialfDrawsAllWithOne() throws Exception {
		load("scene\ng3d_player bm=world.dae materialf=2");
		BufferedImage img = frames(2);
		// materialf=2 draws every body with material 2, so no red remains and the left sample
		// turns green.
		assertEquals(0, count(img, RED));
		assertEquals(GREEN, img.getRGB(204, 240) & 0xffffff);
	}

	@Test
	public void activeOneDrawsNothing() throws Exception {
		load("scene\ng3d_player bm=world.dae active=1");
		// active=1 leaves the whole window black.
		assertEquals(640 * 480, count(frames(2), 0));
	}

	@Test
	public void aChangeOfRestartRestartsTheTiming() throws Exception {
		load("scene\ng3d_player bm=world.dae restart=0@0.2,1@0.5");
		frames(1);
		g3d_player p = (g3d_player) common_2.scenes[0].plugins.get(0);
		// After the first frame, at time 0, the timing start is still 0.
		assertEquals(0, p.w.timestart, 0);
		common_2.currentTime = 0.6f;
		frames(1);
		// At 0.6 s restart has passed its key at 0.5 and changed, so the timing start becomes 0.5.
		assertEquals(0.5f, p.w.timestart, 0);
	}

	@Test
	public void meshdeformMovesTheDiegoMaterialByDeformv() throws Exception {
		String scene = "scene\nresource world.dae\nshader_diego material=0 alpha=1\ng3d_player bm=world.dae deformv=3 meshdeform=";
		load(scene + "0");
		int flat = count(frames(2), RED);
		load(scene + "1");
		int moved = count(frames(2), RED);
		// With meshdeform 1 the red area must exceed 10000 pixels and grow by over 40 percent
		// against meshdeform 0.
		assertTrue(flat > 10000 && moved > flat * 1.4);
	}
}
