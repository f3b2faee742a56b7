// Stand-in for the generated code's runtime (no registry serves it): Java objects by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class JavaObject {
    private Object object;

    public Object getObject() {
        return object;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (fits(c.getParameterTypes(), args)) {
                object = c.newInstance(args);
                return this;
            }
        }
        throw new NoSuchMethodException(className + " has no fitting constructor");
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        for (Method m : object.getClass().getMethods()) {
            if (m.getName().equals(name) && fits(m.getParameterTypes(), args))
                return m.invoke(object, args);
        }
        throw new NoSuchMethodException(name);
    }

    /** Whether each argument can be passed as its parameter, unboxing the primitives. */
    private static boolean fits(Class<?>[] types, Object[] args) {
        // Both callers pass their args array straight here, so in this stub a null args array
        // throws a NullPointerException, unlike B4A's JavaObject, which takes Null as a call with
        // no arguments.
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t.isPrimitive())
                t = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t, 1), 0).getClass();
            if (args[i] != null && !t.isInstance(args[i]))
                return false;
        }
        return true;
    }
}
