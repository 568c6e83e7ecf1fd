// Stand-in for the host program's sound engine resource (the host is not available).
package resource;

public class resource_mp3_fmod {
	public resource_mp3_fmod() {
	}

	public resource_mp3_fmod(String path) {
	}

	public void play() {
	}

	public void stop() {
	}

	public long getTime() {
		return 0;
	}

	public void setTime(long ms) {
	}

	public void reset() {
	}

	public void setCurrentTime() {
	}
}
