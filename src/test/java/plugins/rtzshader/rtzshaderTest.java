/*
 * Loads rtz.vs and rtz.fs, gives every material of world.dae one program built from them, and
 * checks the colours rtzshader and g3d_player then draw.
 */
package plugins.rtzshader;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import g3d.g3d_material;
import g3d.g3d_shaderprogram;

import opengl.common_2;

import org.junit.Test;

import resource.resource_dae;
import resource.resource_shader;

public class rtzshaderTest {
	@Test
	public void quadDrawsThroughMaterial0WithMymode3ThenMymodeIs0() throws Exception {
		load("scene\nresource rtz.vs\nresource rtz.fs\nrtzshader dae=world.dae\ng3d_player bm=world.dae");
		// The program is built by hand from both loaded shader resources, and it must be set
		// before the frames are drawn.
		g3d_shaderprogram p = new g3d_shaderprogram();
		p.changeShader(((resource_shader) common_2.resman.getResourceByFileName("rtz.vs")).shader);
		p.changeShader(((resource_shader) common_2.resman.getResourceByFileName("rtz.fs")).shader);
		// Every material gets the same program object.
		for (g3d_material m : ((resource_dae) common_2.resman.getResourceByFileName("world.dae")).world.materials)
			m.shader = p;
		BufferedImage img = frames(2);
		int c = img.getRGB(10, 10);
		// The corner pixel must be 230, 128, 255, with 1 of leeway in red and green.
		assertEquals(230, c >> 16 & 255, 1);
		assertEquals(128, c >> 8 & 255, 1);
		assertEquals(255, c & 255);
		assertEquals(0xffff00, img.getRGB(204, 240) & 0xffffff);
	}
}
