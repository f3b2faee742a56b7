// Stand-in for the generated code's runtime (no registry serves it): a list.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.BA;

public class List implements BA.IterableList {
    private java.util.List<Object> list;

    public void Initialize() {
        list = new ArrayList<Object>();
    }

    public boolean IsInitialized() {
        return list != null;
    }

    public java.util.List<Object> getObject() {
        return list;
    }

    public void setObject(java.util.List<Object> list) {
        this.list = list;
    }

    public void Add(Object item) {
        list.add(item);
    }

    public Object Get(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }

    /** Sorts the items by their text, ignoring case. */
    public void SortCaseInsensitive(boolean ascending) {
        Comparator<Object> byText = new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
            }
        };
        Collections.sort(list, ascending ? byText : Collections.reverseOrder(byText));
    }
}
