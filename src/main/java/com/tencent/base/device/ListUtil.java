/*
 * Null-tolerant list helpers: size treats null as empty, and getSafe returns null for a null list
 * or any index outside 0..size-1.
 */
package com.tencent.base.device;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.logging.api.Logger;

import java.util.List;

public class ListUtil {

    /**
     * Looked up from ServiceRegistry once, when the class is first loaded.
     */
    private static Logger service = ServiceRegistry.getInstance().findComponent(Logger.class);

    public static int size(List<?> list) {
        return list != null ? list.size() : 0;
    }

    public static <T> T getSafe(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

}
