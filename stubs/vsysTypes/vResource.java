// Stand-in for the host program's resource slot (the host is not available).
package vsysTypes;

public class vResource {
	/** An instance of the kind of resource the slot takes. */
	Object kind;
	Object resource;
	boolean changed;

	public void setResourceType(Object kind) {
		this.kind = kind;
	}

	public Object getResource() {
		return resource;
	}

	public void setResource(Object r) {
		resource = r;
		changed = true;
	}

	/** True once after each new resource. */
	public boolean wasChanged() {
		boolean c = changed;
		changed = false;
		return c;
	}
}
