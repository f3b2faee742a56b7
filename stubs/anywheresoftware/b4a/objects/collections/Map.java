// Stand-in for the generated code's runtime (no registry serves it): a map that keeps its order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
    private java.util.Map<Object, Object> map;

    public void Initialize() {
        map = new LinkedHashMap<Object, Object>();
    }

    public boolean ContainsKey(Object key) {
        return map.containsKey(key);
    }

    public Object Get(Object key) {
        return map.get(key);
    }

    public void Put(Object key, Object value) {
        map.put(key, value);
    }
}
