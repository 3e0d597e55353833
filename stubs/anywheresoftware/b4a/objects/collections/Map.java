// Stand-in for the B4A runtime library's Map: a read-only view of key-value pairs.
package anywheresoftware.b4a.objects.collections;

public class Map {
	private final java.util.Map<String, ?> entries;

	public Map(java.util.Map<String, ?> entries) {
		this.entries = entries;
	}

	public int getSize() {
		return entries.size();
	}
}
