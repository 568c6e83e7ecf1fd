// Stand-in for the host program's scene node (the host is not available).
package g3d;

public class g3d_node {
	/** Set by g3d_player (ruckel); the plain world draws without it. */
	public static float randomfloatMultiplier;
}
