/*
 * Writes a three-frame movie with jcodec and plays it through qtMovie at a given position. It
 * checks where the 64 x 32 picture lands in the window, and which frame shows as real time passes.
 * The movie helper is public so other tests can reuse the same file.
 */
package plugins.qtMovie;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import org.jcodec.api.awt.AWTSequenceEncoder;
import org.junit.Test;

public class qtMovieTest {
	static final int RED = 0xff0000, GREEN = 0x00ff00, BLUE = 0x0000ff, CYAN = 0x00ffff;

	/** A 1 fps movie, 64x32: top half red, bottom half green, blue, cyan in frames 0, 1, 2. */
	public static void movie(String name) throws Exception {
		// At 1 fps each encoded image lasts one second, so the three frames cover 3 s.
		AWTSequenceEncoder enc = AWTSequenceEncoder.createSequenceEncoder(new File("target/test-classes/" + name), 1);
		for (int c : new int[] { GREEN, BLUE, CYAN }) {
			BufferedImage f = new BufferedImage(64, 32, BufferedImage.TYPE_3BYTE_BGR);
			Graphics g = f.getGraphics();
			g.setColor(new Color(RED));
			g.fillRect(0, 0, 64, 16);
			g.setColor(new Color(c));
			g.fillRect(0, 16, 64, 16);
			enc.encodeImage(f);
		}
		enc.finish();
	}

	/** The frame drawn t seconds after start. */
	static BufferedImage at(long start, double t) throws Exception {
		// The sleep is clamped at 0 when drawing has already passed the wanted time.
		Thread.sleep(Math.max(0, start + (long) (t * 1000) - System.currentTimeMillis()));
		return frames(1);
	}

	/** The colour of window pixel x, y counting the rows from the bottom, as glRasterPos does. */
	static boolean pixel(BufferedImage img, int x, int y, int rgb) {
		// The image's rows run top down, so window row y from the bottom is image row 479 - y.
		return count(img.getSubimage(x, 479 - y, 1, 1), rgb) == 1;
	}

	@Test
	public void framesFollowElapsedTimeAndLoop() throws Exception {
		movie("movie.mp4");
		load("scene\nqtMovie whichMovie=movie.mp4 mypos=40,50");
		long start = System.currentTimeMillis();
		BufferedImage img = frames(1);
		// The picture covers 64 * 32 pixels, within 100.
		assertEquals(64 * 32, count(img, RED) + count(img, BLUE), 100);
		// mypos 40, 50 puts the bottom-left corner at 140, 150; the lower colour fills rows
		// 150-165 and the red rows 166-181, across columns 140-203.
		assertTrue(pixel(img, 140, 150, BLUE) && pixel(img, 203, 165, BLUE));
		assertTrue(pixel(img, 140, 166, RED) && pixel(img, 203, 181, RED));
		// The pixels just outside each edge stay black.
		assertTrue(pixel(img, 139, 150, 0) && pixel(img, 204, 150, 0) && pixel(img, 140, 149, 0) && pixel(img, 140, 182, 0));
		// Each check sleeps to mid-frame, so frame changes near whole seconds cannot blur the
		// colour.
		assertTrue(count(at(start, 0.5), GREEN) > 900);
		assertTrue(count(at(start, 1.5), BLUE) > 900);
		assertTrue(count(at(start, 2.5), CYAN) > 900);
		// The colours at 3.2 and 3.7 s check what plays once the three frames have run out.
		assertTrue(count(at(start, 3.2), BLUE) > 900);
		assertTrue(count(at(start, 3.7), GREEN) > 900);
	}
}
