package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.Digraph;

@Keep
public class TheRouterServiceProvideInjecter {
    public static boolean asm = false;

    public static void trojan() {
    }

    public static void autowiredInject(Object obj) {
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
