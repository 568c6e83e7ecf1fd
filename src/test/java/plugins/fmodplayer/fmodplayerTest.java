/*
 * Drives fmodplayer's play, foward, rewind and reset controls for one frame each. It checks that
 * the song time in mp3time moves with them while common_2.currentTime keeps following the wall
 * clock, and that mp3time freezes when play is off.
 */
package plugins.fmodplayer;

import static org.junit.Assert.*;
import static plugins.play.*;

import opengl.common_2;

import org.junit.Test;

public class fmodplayerTest {
	/** Seconds since start. */
	static float since(long start) {
		return (System.currentTimeMillis() - start) / 1000f;
	}

	@Test
	public void playSeekResetStopAndTheTimeline() throws Exception {
		// The stand-in sound engine reads no file.
		load("scene\nfmodplayer mp3=song.mp3 play=true");
		fmodplayer p = (fmodplayer) common_2.scenes[0].plugins.get(0);
		long start = System.currentTimeMillis();
		frames(1);
		Thread.sleep(500);
		frames(1);
		// While playing, the song time tracks real elapsed time within 0.2 s.
		assertEquals(since(start), fmodplayer.mp3time, 0.2);
		p.foward.setValue(true);
		frames(1);
		p.foward.setValue(false);
		frames(1);
		p.rewind.setValue(true);
		frames(1);
		// After one frame of foward followed by one of rewind, the song is one second ahead of the
		// wall clock.
		assertEquals(since(start) + 1, fmodplayer.mp3time, 0.2);
		assertEquals(since(start), common_2.currentTime, 0.2);
		p.reset.setValue(true);
		frames(1);
		assertEquals(0, fmodplayer.mp3time, 0.1);
		p.play.setValue(false);
		frames(1);
		float stopped = fmodplayer.mp3time;
		Thread.sleep(500);
		frames(1);
		// With play off, the song time must not move at all, hence the zero tolerance.
		assertEquals(stopped, fmodplayer.mp3time, 0);
		assertEquals(since(start), common_2.currentTime, 0.2);
	}
}
