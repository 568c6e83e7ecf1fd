// Stand-in for the host program's 3D world (the host is not available).
package g3d;

public class g3d_world {
	public g3d_material[] materials = new g3d_material[0];
	public g3d_body[] bodies = new g3d_body[0];
	public g3d_node rootnode = new g3d_node();
	public boolean loop;
	public float timestart, animstart, animlength;
	public int currentlight;

	public void setCam(int i) {
	}

	public String[] getStringArrayCameraNames() {
		return new String[0];
	}

	public String[] getStringArrayMaterialNames() {
		return new String[0];
	}

	public void render() {
	}
}
