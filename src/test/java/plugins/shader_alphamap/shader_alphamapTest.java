package plugins.shader_alphamap;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import opengl.common_2;

import org.junit.Test;

import resource.resource_manager;

public class shader_alphamapTest {
	@Test
	public void twoSidedMaterialBlendsByTheAlphaMap() throws Exception {
		common_2.resman = new resource_manager();
		load("scene\nresource world.dae\nshader_alphamap material=2 texture=square.png alphamap=square.png\ng3d_player bm=world.dae");
		BufferedImage img = frames(2);
		assertEquals(0xff0000, img.getRGB(320, 360) & 0xffffff);
		assertEquals(0, img.getRGB(320, 420) & 0xffffff);
	}
}
