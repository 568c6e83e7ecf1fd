package plugins.g3d_kabel;

import static org.junit.Assert.*;
import static plugins.play.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class g3d_kabelTest {
	@Test
	public void piecesAlongXJoinedByCables() throws Exception {
		// Keys at 0, 0.02 and 0.04 s put the pieces at x 0, 4 and 8: on screen at 126, 320 and 514.
		load("scene\ng3d_kabel piece1=kabel.dae piece2=kabel.dae piece3=kabel.dae step_piece=0@0,1@0.02,2@0.04");
		BufferedImage img = frames(2);
		for (int x : new int[] { 126, 320, 514 })
			assertEquals(0xff0000, img.getRGB(x, 240) & 0xffffff);
		// Between the pieces only the cables are drawn.
		BufferedImage gaps = img.getSubimage(180, 0, 80, 480);
		assertEquals(80 * 2, count(gaps, 0xffffff), 20);
		assertEquals(80 * 478, count(gaps, 0), 20);
	}
}
