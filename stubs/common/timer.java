// Stand-in for the host program's timer (the host is not available).
package common;

public class timer {
	long start = System.nanoTime();

	/** Seconds since the timer was made. */
	public float getTime() {
		return (System.nanoTime() - start) / 1e9f;
	}
}
