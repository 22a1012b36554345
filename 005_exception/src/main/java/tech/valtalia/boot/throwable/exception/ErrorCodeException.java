/*
 * Unchecked exception carrying an int code, answered by the catch-all advice with 400 and this
 * code.
 */
package tech.valtalia.boot.throwable.exception;

import lombok.Getter;

/**
 * 带错误码的异常，错误码取自 {@link ErrorCodeConstant}
 */
@Getter
public class ErrorCodeException extends RuntimeException {

    private final int code;

    public ErrorCodeException(int code, String message) {
        super(message);
        this.code = code;
    }

}
