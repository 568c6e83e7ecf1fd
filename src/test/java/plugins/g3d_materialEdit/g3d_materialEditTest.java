/*
 * Checks g3d_materialEdit against g3d_player drawing world.dae. With a material above zero its
 * shaders change that material, seen at pixel 436, 240. With material 0 the drawing keeps its red,
 * and a shader stage left unset does not change its part.
 */
package plugins.g3d_materialEdit;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import opengl.common_2;

import org.junit.Test;

import vsysTypes.vKFInt;

public class g3d_materialEditTest {
	/**
	 * The scene ends at "material=", so each test appends the material index and may add more
	 * plugin lines.
	 */
	static final String SCENE = "scene\ng3d_materialEdit bm=world.dae vertexShader=rtz.vs fragmentShader=rtz.fs material=";

	@Test
	public void shadersBecomeTheProgramOfMaterialAboveZero() throws Exception {
		load(SCENE + "1\ng3d_player bm=world.dae");
		BufferedImage img = frames(2);
		assertEquals(0xff0000, img.getRGB(204, 240) & 0xffffff);
		// With material 1 the pixel at 436, 240 turns yellow under rtz.vs and rtz.fs, while 204,
		// 240 keeps its red.
		assertEquals(0xffff00, img.getRGB(436, 240) & 0xffffff);
		// titles is private in vKFInt, so reflection reads the names of the material choices; they
		// must be red, green and blue.
		Field titles = vKFInt.class.getDeclaredField("titles");
		titles.setAccessible(true);
		assertArrayEquals(new String[] { "red", "green", "blue" }, (String[]) titles.get(((g3d_materialEdit) common_2.scenes[0].plugins.get(0)).material));

		load(SCENE + "0\ng3d_player bm=world.dae");
		assertEquals(0xff0000, frames(2).getRGB(204, 240) & 0xffffff);
	}

	@Test
	public void aShaderNotChosenLeavesItsStageAlone() throws Exception {
		load("scene\ng3d_materialEdit bm=world.dae fragmentShader=rtz.fs material=1\ng3d_player bm=world.dae");
		// With only the fragment shader given, the pixel at 436, 240 still turns yellow.
		assertEquals(0xffff00, frames(2).getRGB(436, 240) & 0xffffff);
		load("scene\ng3d_materialEdit bm=world.dae vertexShader=rtz.vs material=1\ng3d_player bm=world.dae");
		assertEquals(0xff0000, frames(2).getRGB(204, 240) & 0xffffff);
	}
}
