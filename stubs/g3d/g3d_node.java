// Stand-in for the host program's scene node (the host is not available).
package g3d;

public class g3d_node {
	public static float randomfloatMultiplier;
}
