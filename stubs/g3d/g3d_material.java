// Stand-in for the host program's material (the host is not available).
package g3d;

public class g3d_material {
	public static g3d_shaderprogram diegoshader;
	public static g3d_material materialOverwrite;
	public g3d_shaderprogram shader;
	public float shininess;
	public boolean enableBlend, twosided, wireframe;

	public void setMultiTexture(int unit, int textureID) {
	}
}
