// Stand-in for the B4A runtime library's LayoutValues: the display's size in pixels.
package anywheresoftware.b4a.keywords;

/**
 * Has no Scale field, unlike B4A's LayoutValues.
 */
public class LayoutValues {
	public int Width;
	public int Height;
}
