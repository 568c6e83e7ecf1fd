package plugins.qtMovie3d;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

import plugins.qtMovie.qtMovieTest;

public class qtMovie3dTest {
	static final int RED = 0xff0000;

	/** Columns from the first to the last holding the colour. */
	static int span(BufferedImage img, int rgb) {
		int first = -1, last = -1;
		for (int x = 0; x < img.getWidth(); x++)
			if (count(img.getSubimage(x, 0, 1, img.getHeight()), rgb) > 0) {
				first = first < 0 ? x : first;
				last = x;
			}
		return last - first;
	}

	@Test
	public void frameDrawnAsPointsOrLinesColouredExtrudedAndSampled() throws Exception {
		// 64x32, red above, R=0 below: every 6th pixel gives 10 columns of 5 rows, the top 2 red.
		qtMovieTest.movie("movie3d.mp4");
		String line = "scene\nqtMovie3d whichMovie=movie3d.mp4 resolution=0.5 pointSize=0.05 ";
		load(line + "type=true extrusion=0");
		BufferedImage flat = frames(1);
		assertEquals(50, 640 * 480 - count(flat, 0));
		assertEquals(20, count(flat, RED));
		load(line + "type=true extrusion=1");
		BufferedImage raised = frames(1);
		assertEquals(50, 640 * 480 - count(raised, 0));
		assertTrue(span(raised, RED) > 1.5 * span(flat, RED));
		load(line + "type=false extrusion=0");
		assertTrue(640 * 480 - count(frames(1), 0) > 20 * 50);
	}
}
