/*
 * ErrorInfo subtype with the same code-and-message constructor and no added state.
 */
package com.tencent.omgid.exception;

import com.tencent.omgid.error.ErrorInfo;

/**
 * 工具方法里抛出 / 上报的 OMGID 错误
 */
public class OmgIdException extends ErrorInfo {

    public OmgIdException(int code, String message) {
        super(code, message);
    }
}
