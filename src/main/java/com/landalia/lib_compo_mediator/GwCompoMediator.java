/*
 * Process-wide registry that maps component API interfaces to their implementations, keyed by the
 * interface's simple class name in a static concurrent map. Callers fetch an implementation with
 * getCompoApi, which returns a cached entry when one exists. On a miss it reads the implementation
 * class path from the CompoApiClass annotation on the interface, builds an object from it, stores
 * it and calls onMount. Components can also be registered by hand with mountCompo, which refuses
 * duplicates. They are removed with unmountCompo, which calls onUnmount before deleting the entry.
 */
package com.landalia.lib_compo_mediator;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;
import com.landalia.lib_compo_mediator.kits.ReflectionKits;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能：组件化中介者
 * 说明：用于管理挂载所有组件。
 *      可手动mount组件，若没有则会自动初始化组件所在类并mount，
 */
public class GwCompoMediator {

    private static final String TAG = "GwCompoMediator";

    /**存储被挂载组件的地方,key=api类名称，object=api的实现类*/
    private static final Map<String, Object> compoMap = new ConcurrentHashMap<>();

    /**单例模式*/
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded; JVM class initialisation makes that
         * creation happen once, even across threads.
         */
        private static final GwCompoMediator INSTANCE = new GwCompoMediator();
        public static GwCompoMediator getInstance() {
            return INSTANCE;
        }
    }
    public static GwCompoMediator getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Short alias for getInstance.
     */
    public static GwCompoMediator g() {
        return getInstance();
    }
    private GwCompoMediator() {}


    /**
     * 自动挂载组件
     * 说明：此时若通过路径找不到组件所在类，或不存在，会返回null
     * @param apiClass  组件API类
     * @param <T>       组件API类型
     * @return         被挂载组件实体类
     */
    public  <T extends IBaseCompoApi> T autoMountCompo(Class<T> apiClass) {
        RaltaraLogUtils.i(TAG, "autoMountCompo(..), apiClass = " + apiClass);
        T targetCompo = null;

        /*拿到组件注解上的实现类路径*/
        String path = null;
        // Only the first CompoApiClass annotation found is used; an interface without one leaves
        // path null, and nothing is mounted.
        for (Annotation annotation : apiClass.getAnnotations()) {
            if (annotation instanceof CompoApiClass) {
                CompoApiClass compoApiClass = (CompoApiClass) annotation;
                path = compoApiClass.apiImplPath();
                break;
            }
        }

        /*根据路径，生成IBaseCompoApi实例，并挂载*/
        if (!TextUtils.isEmpty(path)) {
            RaltaraLogUtils.i(TAG, "autoMountCompo path:" + path);
            Object compoObj = ReflectionKits.Companion.createObj(path);
            // Any result that does not implement IBaseCompoApi, including null, is not stored, and
            // the method then returns null.
            if (compoObj instanceof IBaseCompoApi) {
                // Stored before onMount runs, so a component that asks for its own API during
                // onMount gets itself back instead of triggering a second mount.
                compoMap.put(apiClass.getSimpleName(), compoObj);
                targetCompo = (T) compoObj;
                targetCompo.onMount();
                RaltaraLogUtils.i(TAG, "autoMountCompo successful:" + path);
            }
        }
        return targetCompo;
    }

    /**
     * 获取组件
     * 说明：若apiClass==null,则返回null。
     *       若组件存在，返回组件；
     *       若组件不存在，进行自动挂载，像组件则返回组件，不像则返回null。
     * @param apiClass  组件API类
     * @param <T>       组件API类型
     * @return         返回组件，存在则必封装IBaseCompoApi之API
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends IBaseCompoApi> T getCompoApi(Class<T> apiClass) {
        T compo = null;
        if (null == apiClass) {
            RaltaraLogUtils.e(TAG, "getCompoApi failure:null == clazz");
        } else {
            // A cached entry is returned as is; onMount is not called again.
            if (compoMap.containsKey(apiClass.getSimpleName())) {
                compo = (T) (compoMap.get(apiClass.getSimpleName()));
            } else {
                // On a miss, a successful auto-mount is also cached, so later calls for the same
                // API are served from the map.
                compo = autoMountCompo(apiClass);
                if (null == compo) {
                    RaltaraLogUtils.e(TAG, "the compo of api is not mount");
                }
            }
        }
        return compo;
    }

    /**
     * 获取模块缓存组件
     * 说明：模块缓存API也是组件，与getCompoApi相同：存在则返回，不存在则自动挂载。
     * @param apiClass  组件API类
     * @param <T>       组件API类型
     * @return         返回组件，不存在且无法挂载时为null
     */
    @Nullable
    public <T extends IBaseCompoApi> T getModuleCacheApi(Class<T> apiClass) {
        return getCompoApi(apiClass);
    }

    /**
     * 手动挂载组件
     * @param clazz     组件API类
     * @param compo     组件实例，封装对应组件API
     * @param <T>       组件API类型
     */
    public <T extends IBaseCompoApi> void mountCompo(Class<T> clazz, T compo) {
        if ((null == clazz) || (null == compo)) {
            RaltaraLogUtils.e(TAG, "mountCompo failure:null == clazz || null == compo");
            return;
        }
        // The first registration for a simple name wins; a second mountCompo for the same API is
        // logged and ignored, and onMount is not called on the new instance.
        if (compoMap.containsKey(clazz.getSimpleName())) {
            RaltaraLogUtils.e(TAG, "mountCompo failure:Duplicate addition");
            return;
        }
        compoMap.put(clazz.getSimpleName(), compo);
        RaltaraLogUtils.i(TAG, "mount compo:" + clazz.getSimpleName());
        compo.onMount();
    }

    /**
     * 手动挂载多组组件
     * @param compos    <组件API类，api对应实例>
     * @param <T>       组件API类型
     */
    public <T extends IBaseCompoApi> void mountCompos(Map<Class<T>, T> compos) {
        if ((null == compos) || (compos.isEmpty())) {
            RaltaraLogUtils.e(TAG, "mountCompos failure:compos is null");
            return;
        }
        // Each entry goes through mountCompo, so null keys or values and duplicates are skipped
        // one by one rather than aborting the batch.
        for (Class<T> clazz : compos.keySet()) {
            mountCompo(clazz, compos.get(clazz));
        }
    }

    /**
     * 取消挂载单个组件
     * @param clazz     组件API类
     */
    public void unmountCompo(Class clazz) {
        if (null == clazz) {
            RaltaraLogUtils.e(TAG, "unmountCompo failure:clazz is null");
            return;
        }
        // onUnmount runs only when an entry exists; the removal below runs regardless and does
        // nothing for a missing key.
        if (compoMap.containsKey(clazz.getSimpleName())) {
            Object compoObj = compoMap.get(clazz.getSimpleName());
            if (compoObj instanceof IBaseCompoApi) {
                ((IBaseCompoApi) compoObj).onUnmount();
            }
        }
        compoMap.remove(clazz.getSimpleName());
    }

    /**
     * 取消多组组件
     * @param apiClasses    组件API类集合
     */
    public void unmountCompos(List<Class> apiClasses) {
        if ((null == apiClasses) || (apiClasses.isEmpty())) {
            RaltaraLogUtils.e(TAG, "unmountCompos failure:compos is null");
            return;
        }
        // When nothing is mounted, the whole batch is skipped without touching any entry.
        if (compoMap.isEmpty()) {
            RaltaraLogUtils.e(TAG, "unmountCompos failure:compoMap is empty");
            return;
        }
        for (Class clazz : apiClasses) {
            unmountCompo(clazz);
        }
    }
}
