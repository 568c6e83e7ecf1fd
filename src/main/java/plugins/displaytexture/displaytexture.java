/*
 * Draws a chosen rectangle texture, either stretched across the screen or as a sized and
 * positioned quad in perspective view, with alpha set from the keyframed blend value. render sets
 * a 35-degree perspective projection and caches the texture when the resource changes. It returns
 * early if there is no texture, sets GL state, and optionally enables alpha blending. It then
 * binds the texture and dispatches to renderFullscreen or renderNormal. Both draw helpers read
 * text, so they depend on render having set it first.
 */
package plugins.displaytexture;

import static org.lwjgl.opengl.ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB;
import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL13.GL_TEXTURE0;

import opengl.common_2;

import org.lwjgl.opengl.GL13;
import org.lwjgl.util.glu.GLU;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import vsysTypes.v2DPoint;
import vsysTypes.vBool;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class displaytexture extends plugin implements pluginIF {

	public vKFFloat blend;
	public vKFFloat size;
	public vKFInt x;
	public vKFInt y;

	public vResource whichtexture;
	public v2DPoint mypos;
	public vBool fullscreen;
	public vBool flip;
	public vKFInt swidth;
	public vBool alpha;

	public String getName() {
		return "display texture";
	}

	public float getVersion() {
		return 1.0f;
	}

	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
		size.setValue(0.5f);
		// Links mypos to the x and y keyframed ints; renderNormal takes its translation from
		// mypos.
		mypos.setKFInts(x, y);
		swidth.setValue(1);
	}

	public String getAuthor() {
		return "example_author";
	}

	public void renderFullscreen() {
		common_2.switchTo2d();
		glColor3f(1, 1, 1);
		int y1 = common_2.currentContextHeight;
		int y2 = 0;
		// Unflipped, texture row 0 lies at y=currentContextHeight, and flipped it lies at y=0.
		if (flip.getValue() == true) {
			y1 = 0;
			y2 = common_2.currentContextHeight;
		}
		glColor4f(1.0f, 1.0f, 1.0f, 1 - blend.getKeyframedFloatValue());
		glBegin(GL_QUADS);
		glTexCoord2f(0, 0);
		glVertex2f(0, y1);
		// Rectangle textures use texel coordinates, so running from 0 to text.width and
		// text.height stretches the whole image over the screen.
		glTexCoord2f(0, 1 * text.height);
		glVertex2f(0, y2);
		glTexCoord2f(1 * text.width, 1 * text.height);
		glVertex2f(common_2.currentContextWidth, y2);

		glColor4f(1.0f, 1.0f, 1.0f, 1 - blend.getKeyframedFloatValue());
		glTexCoord2f(1 * text.width, 0);
		glVertex2f(common_2.currentContextWidth, y1);
		glEnd();
		common_2.switchTo3d();
	}

	public void renderNormal() {
		glColor3f(1, 1, 1);
		glLoadIdentity();
		glScalef(1, 1, 1);
		int x = 0;
		int y = 0;

		// The quad shrinks as size grows: size 0.5 on a 640-texel-wide texture gives 0.5*640*0.01
		// = 3.2 units, and size 1 gives a zero-size quad.
		float width = (1 - size.getKeyframedFloatValue()) * text.width * 0.01f;
		float height = (1 - size.getKeyframedFloatValue()) * text.height * 0.01f;
		// Each position unit moves the quad 0.005 along an axis, y is negated so that positive y
		// moves down, and z=-1 places the quad in front of the camera.
		glTranslatef(0.005f * mypos.x.getKeyframedValue(), -0.005f
				* mypos.y.getKeyframedValue(), -1f);

		float vTop = 0;
		float vBottom = 1 * text.height;
		// Flip swaps the vertical texture coordinates rather than the vertex positions.
		if (flip.getValue() == true) {
			vTop = 1 * text.height;
			vBottom = 0;
		}

		glBegin(GL_QUADS);
		glColor4f(1.0f, 1.0f, 1.0f, 1 - blend.getKeyframedFloatValue());
		glTexCoord2f(0, vTop);
		glVertex2f(x - width / 2, -1 * y + height / 2);

		glColor4f(1.0f, 1.0f, 1.0f, 1 - blend.getKeyframedFloatValue());
		glTexCoord2f(0, vBottom);
		glVertex2f(x - width / 2, -1 * y - height / 2);

		glColor4f(1.0f, 1.0f, 1.0f, 1 - blend.getKeyframedFloatValue());
		glTexCoord2f(1 * text.width, vBottom);
		glVertex2f(x + width / 2, -1 * y - height / 2);

		glColor4f(1.0f, 1.0f, 1.0f, 1 - blend.getKeyframedFloatValue());
		glTexCoord2f(1 * text.width, vTop);
		glVertex2f(x + width / 2, -1 * y + height / 2);

		glEnd();
	}

	resource_textureFile text = null;

	public void render() {
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// The aspect ratio is width over height of the current context.
		GLU.gluPerspective(35.0f,
				(float) common_2.currentContextWidth
						/ common_2.currentContextHeight, 1.0f,
				1000000.0f);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		if (whichtexture.getResource() != null) {
			if (whichtexture.wasChanged()) {
				text = (resource_textureFile) whichtexture.getResource();
			}
		}

		common_2.checkGLError("errortexta");

		if (text == null) {
			return;
		}
		glLoadIdentity();
		glDisable(GL_CULL_FACE);
		glDisable(GL_LIGHTING);
		glDisable(GL_BLEND);
		common_2.checkGLError("errortext0");
		glEnable(GL_TEXTURE_RECTANGLE_ARB);
		GL13.glActiveTexture(GL_TEXTURE0);
		common_2.checkGLError("errortext1");
		glDisable(GL_DEPTH_TEST);
		glColor3f(1, 1, 1);		
		// With alpha on, standard over-blending uses the vertex alpha 1-blend; blend exactly 1
		// gives alpha 0, so the method restores depth testing and rectangle texturing and leaves
		// without drawing.
		if (alpha.getValue()==true) {
			glEnable(GL_BLEND);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			if (blend.getKeyframedFloatValue()==1) {
				glEnable(GL_DEPTH_TEST);
				glDisable(GL_TEXTURE_RECTANGLE_ARB);
				return; //blend is 1 - result is fully transparent
			}
		}
		else {
			// With alpha off, blending is disabled, so blend no longer affects transparency.
			glDisable(GL_BLEND);
		}
		if (text != null) {
			text.bind();
		}
		common_2.checkGLError("errortext3");
		if (fullscreen.getValue() == true) {
			renderFullscreen();
		} else {
			renderNormal();
		}

		// Leaves depth testing on, texture unit 0 active and rectangle texturing off for whatever
		// renders next.
		glEnable(GL_DEPTH_TEST);
		GL13.glActiveTexture(GL_TEXTURE0);
		glDisable(GL_TEXTURE_RECTANGLE_ARB);
		common_2.checkGLError("errortext2");
	}
}
