// Stand-in for the host program's texture resource (the host is not available).
package resource;

import static org.lwjgl.opengl.ARBTextureRectangle.GL_TEXTURE_RECTANGLE_ARB;
import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL13.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;

public class resource_textureFile {
	/** The target of each texture made here, by ID. */
	static HashMap<Integer, Integer> targets = new HashMap<Integer, Integer>();
	int id;
	int target;
	public int width;
	public int height;

	public resource_textureFile() {
	}

	/** A picture: power-of-two sizes as GL_TEXTURE_2D, others as GL_TEXTURE_RECTANGLE_ARB; first row at t = 0. */
	public resource_textureFile(String path) throws IOException {
		BufferedImage img = ImageIO.read(new File(path));
		int w = img.getWidth(), h = img.getHeight();
		ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int argb = img.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
			}
		pixels.flip();
		boolean pot = (w & (w - 1)) == 0 && (h & (h - 1)) == 0;
		create(w, h, pot ? GL_TEXTURE_2D : GL_TEXTURE_RECTANGLE_ARB, pixels);
	}

	/** An empty width x height rectangle texture, to render into. */
	public resource_textureFile(int width, int height) {
		create(width, height, GL_TEXTURE_RECTANGLE_ARB, null);
	}

	void create(int w, int h, int target, ByteBuffer pixels) {
		width = w;
		height = h;
		this.target = target;
		id = glGenTextures();
		targets.put(id, target);
		glBindTexture(target, id);
		glTexParameteri(target, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		glTexParameteri(target, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		glTexImage2D(target, 0, GL_RGBA8, w, h, 0, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
		glBindTexture(target, 0);
	}

	/** Binds texture id on that unit, on its own target, and makes unit 0 active again. */
	public static void bind(int unit, int id) {
		Integer t = targets.get(id);
		glActiveTexture(GL_TEXTURE0 + unit);
		glBindTexture(t == null ? GL_TEXTURE_2D : t, id);
		glActiveTexture(GL_TEXTURE0);
	}

	public int getID() {
		return id;
	}

	/** Binds it on its own target. */
	public void bind() {
		glBindTexture(target, id);
	}
}
