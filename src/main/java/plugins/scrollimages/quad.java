package plugins.scrollimages;

import org.lwjgl.opengl.GL11;

/**
 * One picture of the cloud in front of the camera, placed at random; z is its depth.
 */
public class quad {
	float x = (float) (Math.random() - 0.5) * 4;
	float y = (float) (Math.random() - 0.5) * 3;
	float z = (float) (Math.random() - 0.5);
	float size = 0.05f + (float) Math.random() * 0.1f;
	float speed = 0.05f + (float) Math.random() * 0.1f;

	/**
	 * Draws it textured, pushed outward from the centre by explode; it moves along x with time and
	 * comes back in at the other side of the cloud.
	 */
	public void render(float time, float explode) {
		float px = (x + time * speed + 2) % 4 - 2;
		float push = 1 + explode;
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(px * push - size, y * push + size, z * push);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(px * push - size, y * push - size, z * push);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(px * push + size, y * push - size, z * push);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(px * push + size, y * push + size, z * push);
		GL11.glEnd();
	}
}
