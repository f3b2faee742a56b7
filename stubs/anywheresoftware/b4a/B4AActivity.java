// Stand-in for the generated code's runtime (no registry serves it): what an activity module offers.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
