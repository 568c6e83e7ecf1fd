// Stand-in for the host program's sound engine resource (the host is not available): no sound
// device here, only the playback clock, in milliseconds; the file is not read.
package resource;

import opengl.common_2;

public class resource_mp3_fmod {
	/** The clock when it last started or was set, and the wall-clock time then (-1: stopped). */
	long time;
	long since = -1;

	public resource_mp3_fmod() {
	}

	public resource_mp3_fmod(String path) {
	}

	public void play() {
		if (since < 0)
			since = System.currentTimeMillis();
	}

	public void stop() {
		time = getTime();
		since = -1;
	}

	public long getTime() {
		return since < 0 ? time : time + System.currentTimeMillis() - since;
	}

	public void setTime(long ms) {
		time = ms;
		if (since >= 0)
			since = System.currentTimeMillis();
	}

	public void reset() {
		setTime(0);
	}

	/** To common_2.currentTime. */
	public void setCurrentTime() {
		setTime((long) (common_2.currentTime * 1000));
	}
}
