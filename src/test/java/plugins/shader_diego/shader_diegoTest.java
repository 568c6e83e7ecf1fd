/*
 * Checks that shader_diego sends alpha to its own program as a uniform and sets the material
 * shininess from shiny.
 */
package plugins.shader_diego;

import static org.junit.Assert.*;
import static org.lwjgl.opengl.ARBShaderObjects.*;
import static org.lwjgl.opengl.GL11.*;
import static plugins.play.*;

import java.nio.FloatBuffer;

import opengl.common_2;

import org.junit.Test;
import org.lwjgl.BufferUtils;


public class shader_diegoTest {
	@Test
	public void alphaReachesItsProgramAndShinyTheMaterialsShininess() throws Exception {
		load("scene\nresource world.dae\nshader_diego material=2 alpha=0.5 shiny=0.2\ng3d_player bm=world.dae");
		frames(2);
		FloatBuffer f = BufferUtils.createFloatBuffer(4);
		glGetMaterial(GL_FRONT, GL_SHININESS, f);
		// For shiny 0.2 the test expects a shininess of 40, that is 0.2 times 200.
		assertEquals(40, f.get(0), 0.01);
		shader_diego d = (shader_diego) common_2.scenes[0].plugins.get(0);
		// The program is bound first, so glGetHandleARB returns its handle for reading the
		// uniform.
		d.myshader.bind();
		glGetUniformARB(glGetHandleARB(GL_PROGRAM_OBJECT_ARB), d.myshader.setUniformLocation("alpha"), f);
		d.myshader.unbind();
		// alpha must arrive exactly as given.
		assertEquals(0.5f, f.get(0), 0);
	}
}
