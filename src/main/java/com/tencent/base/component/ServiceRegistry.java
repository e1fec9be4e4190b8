/*
 * Keeps one process-wide registry of components under string keys. attach stores the context that
 * each later register call passes to a component's init, so attach must run before components are
 * registered.
 */
package com.tencent.base.component;

import android.content.Context;

import java.util.HashMap;

public class ServiceRegistry {

    private static ServiceRegistry instance = new ServiceRegistry();

    private HashMap<String, Component> components = new HashMap<>();

    private Context context;

    /**
     * Scans the values in HashMap order and returns the first instance of clazz, or null when none
     * match; if several match, which one is returned is unspecified.
     */
    public <T extends Component> T findComponent(Class<T> clazz) {
        for (Component component : components.values()) {
            if (clazz.isInstance(component)) {
                return clazz.cast(component);
            }
        }
        return null;
    }

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return instance;
    }

    public void register(String key, Component component) {
        // init runs before the put, using whatever context attach stored (null if attach has not
        // run); a repeated key replaces the earlier component, which was already initialized.
        component.init(context);
        components.put(key, component);
    }

    public static void attach(Context ctx) {
        getInstance().context = ctx;
    }
}
