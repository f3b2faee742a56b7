// Stand-in for the generated code's runtime (no registry serves it): the screen a designer script
// lays out; the scripts here read their sizes from their own arguments.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
