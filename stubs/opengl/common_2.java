// Stand-in for the host program's shared GL state and helpers (the host is not available).
package opengl;

import static org.lwjgl.opengl.GL11.*;

import org.lwjgl.util.glu.GLU;

import plug.scene;
import resource.resource_manager;

public class common_2 {
	public static resource_manager resman = new resource_manager();
	public static scene[] scenes;
	/** The played scene. */
	public static int currentscene;
	/** Seconds on the timeline. */
	public static float currentTime;
	public static boolean guimode = false;
	public static boolean rendertoImages = false;
	public static int currentContextWidth;
	public static int currentContextHeight;
	/** Size factor of the render targets. */
	public static int fakeMS = 1;

	public static String getShaderDir() {
		return System.getProperty("shaderdir", "shaders/");
	}

	/** Viewport, perspective projection, identity modelview. */
	public static void glInit(int width, int height) {
		glViewport(0, 0, width, height);
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		GLU.gluPerspective(45, (float) width / height, 0.1f, 1000);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
	}

	public static void switchTo2d() {
		switchTo2d(currentContextWidth, currentContextHeight);
	}

	/** Orthographic over width x height, y up; switchTo3d restores the saved 3D matrices. */
	public static void switchTo2d(int width, int height) {
		glMatrixMode(GL_PROJECTION);
		glPushMatrix();
		glLoadIdentity();
		glOrtho(0, width, 0, height, -1, 1);
		glMatrixMode(GL_MODELVIEW);
		glPushMatrix();
		glLoadIdentity();
	}

	public static void switchTo2dd() {
		switchTo2d();
	}

	public static void switchTo3d() {
		glMatrixMode(GL_PROJECTION);
		glPopMatrix();
		glMatrixMode(GL_MODELVIEW);
		glPopMatrix();
	}

	public static void checkGLError(String where) {
		int e = glGetError();
		if (e != GL_NO_ERROR)
			System.out.println("GL error " + e + " at " + where);
	}
}
