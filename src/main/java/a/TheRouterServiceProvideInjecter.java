package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.Digraph;

@Keep
public class TheRouterServiceProvideInjecter {
    public static boolean asm = false;

    public static void trojan() {
    }

    /**
     * Hands the target to the generated X__TheRouter__Autowired of its class and of each class it
     * extends, as the build plugin's generated calls do.
     */
    public static void autowiredInject(Object obj) {
        for (Class<?> c = obj == null ? null : obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class.forName(c.getName() + "__TheRouter__Autowired").getMethod("autowiredInject", Object.class).invoke(null, obj);
            } catch (ClassNotFoundException e) {
                // no autowired fields declared in this class
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    public static void initDefaultRouteMap() {
        RouterMap__TheRouter__1854049101.addRoute();
        RouterMap__TheRouter__336602008.addRoute();
        RouterMap__TheRouter__511672575.addRoute();
        RouterMap__TheRouter__771541848.addRoute();
        RouterMap__TheRouter__842076098.addRoute();
        RouterMap__TheRouter__936827861.addRoute();
        RouterMap__TheRouter__ComponentDebug.addRoute();
        RouterMap__TheRouter__Home.addRoute();
    }
}
