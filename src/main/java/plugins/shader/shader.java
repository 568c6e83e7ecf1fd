/*
 * Draws a textured quad through a shader program whose vertex and fragment stages come from
 * user-picked resources. init must run first: it sets which resource class each vResource field
 * holds, and render casts each resource to that type. Each render clears depth, lazily creates one
 * program, and swaps in any newly changed shader or texture. It then draws only once a texture
 * exists, with the sampler on unit 0 and "multi" fed from a keyframed float. Two static and
 * private helpers read shader source into a direct buffer and print an object's info log.
 */
package plugins.shader;

import g3d.g3d_shader;
import g3d.g3d_shaderprogram;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.Util;

import plug.plugin;
import plug.pluginIF;

import resource.resource_shaderFragment;
import resource.resource_shaderVertex;
import resource.resource_textureFile;

import vsysTypes.v2DPoint;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class shader extends plugin implements pluginIF {

	public vKFInt x, y;
	public v2DPoint mypos;
	public vKFFloat multi;
	public vResource fragmentShader, vertexShader;
	g3d_shader vs;
	public vResource whichtexture;

	public String getName() {
		return "shader";
	}

	public String getAuthor() {
		return "pandur";
	}

	public float getVersion() {
		return 0;
	}

	int programObject = -1;

	public void init() {
		mypos.setKFInts(x, y);
		whichtexture.setResourceType(new resource_textureFile());
		vertexShader.setResourceType(new resource_shaderVertex());
		fragmentShader.setResourceType(new resource_shaderFragment());
	}

	/**
	 * Created on the first render and kept across frames; changeShader replaces stages in this one
	 * program instead of building a new one.
	 */
	g3d_shaderprogram shader = null;
	/**
	 * Last texture picked; a later null resource does not clear it, so the quad keeps its previous
	 * texture.
	 */
	resource_textureFile text = null;

	public void render() {
		// <clear depth buffer>
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);

		if (shader == null)
			shader = new g3d_shaderprogram();

		// Only a non-null resource that reports wasChanged replaces the current one; otherwise the
		// earlier choice stays in effect.
		if (whichtexture.getResource() != null && whichtexture.wasChanged()) {
			text = (resource_textureFile) whichtexture.getResource();

		}
		// When both stages change in one frame, the fragment shader is swapped in before the
		// vertex shader.
		if (fragmentShader.getResource() != null && fragmentShader.wasChanged()) {
			resource_shaderFragment rfs = (resource_shaderFragment) fragmentShader
					.getResource();
			shader.changeShader(rfs.shader);

		}
		if (vertexShader.getResource() != null && vertexShader.wasChanged()) {
			resource_shaderVertex rvs = (resource_shaderVertex) vertexShader
					.getResource();
			shader.changeShader(rvs.shader);

		}

		// Shader changes above are still applied on frames with no texture; only the drawing is
		// skipped.
		if (text == null)
			return;

		// Resets the current matrix so the translate in renderQuad does not pile up over frames.
		GL11.glLoadIdentity();

		// <setup some parameters>
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_LIGHT0);
		GL11.glDisable(GL11.GL_LIGHT1);
		GL11.glDisable(GL11.GL_BLEND);
		// With depth testing off, and the depth buffer cleared at the start, the quad draws over
		// anything rendered before it.
		GL11.glDisable(GL11.GL_DEPTH_TEST);

		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		// <bind the texture>

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// Unit 0 is made active before binding, so the texture sits on the unit that the mytexture
		// uniform is set to below.
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, text.getID());

		// <we attach our shader program>

		shader.bind();

		// <set the shader uniforms>

		ARBShaderObjects
				.glUniform1iARB(shader.setUniformLocation("mytexture"), 0);
		// Uniform calls act on the program in use, so both must come after bind; multi is scaled
		// by 20, e.g. a keyframe value of 0.5 reaches the shader as 10.0.
		ARBShaderObjects.glUniform1fARB(shader.setUniformLocation("multi"),
				multi.getKeyframedFloatValue() * 20);

		// <render the quad>
		renderQuad();

		// <detach the shader program>
		shader.unbind();

	}

	/**
	 * Looks for the file on the classpath first, then as a file path, sizes the array from
	 * available(), fills it with readFully and returns the bytes in a direct buffer flipped for
	 * reading; a read error only prints its message.
	 */
	private static ByteBuffer getProgramCode(String filename) {
		ClassLoader fileLoader = shader.class.getClassLoader();

		InputStream fileInputStream = fileLoader.getResourceAsStream(filename);
		byte[] shaderCode = null;

		try {

			// getResourceAsStream gives null when the name is not on the classpath, so the name is
			// then opened as a file.
			if (fileInputStream == null)
				fileInputStream = new FileInputStream(filename);

			DataInputStream dataStream = new DataInputStream(fileInputStream);

			shaderCode = new byte[fileInputStream.available()];
			dataStream.readFully(shaderCode);

			fileInputStream.close();
			dataStream.close();

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		// Create a new byte Buffer
		ByteBuffer shaderPro = BufferUtils.createByteBuffer(shaderCode.length);
		// Put the code in the ByteBuffer
		shaderPro.put(shaderCode);
		// Make the ByteBuffer readable !!!
		shaderPro.flip();

		return shaderPro;
	}

	/**
	 * Queries the log length, and only when it is above zero fetches and prints the log;
	 * Util.checkGLError then throws if GL holds a pending error.
	 */
	private void printLogInfo(int obj) {
		IntBuffer iVal = BufferUtils.createIntBuffer(1);
		ARBShaderObjects.glGetObjectParameterARB(obj,
				ARBShaderObjects.GL_OBJECT_INFO_LOG_LENGTH_ARB, iVal);

		int length = iVal.get();
		System.out.println("Info log length:" + length);
		if (length > 0) {
			ByteBuffer infoLog = BufferUtils.createByteBuffer(length);
			// get() advanced the position past the one length value; flip makes that value the
			// buffer's remaining content again for glGetInfoLogARB.
			iVal.flip();
			ARBShaderObjects.glGetInfoLogARB(obj, iVal, infoLog);
			byte[] infoBytes = new byte[length];
			infoLog.get(infoBytes);
			String out = new String(infoBytes);

			System.out.println("Info log:\n" + out);
		}
		Util.checkGLError();
	}

	/**
	 * Draws a 0.5 by 0.5 quad centred at the origin, so corners are at x and y of plus or minus
	 * 0.25, in order top-left, bottom-left, bottom-right, top-right, with texture v of 1 at the
	 * top and 0 at the bottom.
	 */
	public void renderQuad() {
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		GL11.glTranslatef(0.0f, 0.0f, -1.0f);
		float x = 0;
		float y = 0;
		float width = 0.5f;
		float height = 0.5f;
		float texTop = 1.0f;
		float texBottom = 0.0f;
		// <set the mode to quad>
		GL11.glBegin(GL11.GL_QUADS);
		{
			// <top-left vertex>
			GL11.glTexCoord2f(0.0f, texTop);
			GL13.glMultiTexCoord2f(GL13.GL_TEXTURE0, 0.0f, texTop);
			GL11.glVertex3f(x - width / 2, -1.0f * y + height / 2, 0.0f);

			// <bottom-left vertex>
			GL13.glMultiTexCoord2f(GL13.GL_TEXTURE0, 0.0f, texBottom);
			GL11.glVertex3f(x - width / 2, -1.0f * y - height / 2, 0.0f);

			// <bottom-right vertex>
			GL13.glMultiTexCoord2f(GL13.GL_TEXTURE0, 1.0f, texBottom);
			GL11.glVertex3f(x + width / 2, -1.0f * y - height / 2, 0.0f);

			// <top-right vertex>
			GL13.glMultiTexCoord2f(GL13.GL_TEXTURE0, 1.0f, texTop);
			GL11.glVertex3f(x + width / 2, -1.0f * y + height / 2, 0.0f);
		}
		GL11.glEnd();
	}
}
