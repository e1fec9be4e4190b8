/*
 * Logging contract that is also a registrable component: formatted messages by priority and tag,
 * plus exception reports.
 */
package com.tencent.logging.api;

import com.tencent.base.component.Component;

/**
 * 日志门面，通过 ServiceRegistry.findComponent(Logger.class) 取得
 */
public interface Logger extends Component {

    void log(int priority, String tag, String format, Object... args);

    void logException(Throwable throwable);
}
