package plugins;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.player;

import resource.resource_manager;

/** Runs scenes through the player for the tests. */
public class play {
	/**
	 * Writes the scene beside the test data and loads it through the player, with no resource loaded
	 * yet and no GL error left by an earlier scene.
	 */
	public static void load(String scene) throws Exception {
		player.open();
		while (GL11.glGetError() != GL11.GL_NO_ERROR)
			;
		common_2.resman = new resource_manager();
		File file = new File("target/test-classes/test.scene");
		Files.write(file.toPath(), scene.getBytes("UTF-8"));
		player.load(file);
	}

	/** Draws n frames and returns the last. */
	public static BufferedImage frames(int n) {
		for (int i = 0; i < n; i++)
			player.draw();
		return player.grab();
	}

	/** Pixels of the colour, within 40 per channel. */
	public static int count(BufferedImage img, int rgb) {
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				int c = img.getRGB(x, y), d = 0;
				for (int s = 0; s < 24; s += 8)
					d = Math.max(d, Math.abs((c >> s & 255) - (rgb >> s & 255)));
				n += d <= 40 ? 1 : 0;
			}
		return n;
	}
}
