/*
 * Catch-all advice that turns any throwable into a problem detail carrying a numeric code
 * property.
 */
package tech.valtalia.boot.throwable.advanced.handler;

import org.springframework.http.HttpStatus;
import org.springframework.http.ProblemDetail;
import org.springframework.web.ErrorResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import tech.valtalia.boot.throwable.exception.ErrorCodeConstant;
import tech.valtalia.boot.throwable.exception.ErrorCodeException;

/**
 * 全局异常处理：以错误码应答
 */
@RestControllerAdvice
public class AdvancedThrowableHandler {

    @ExceptionHandler(Throwable.class)
    ProblemDetail handle(Throwable throwable) {
        final boolean known = throwable instanceof ErrorCodeException;
        // Exceptions that are already ErrorResponse keep their own body and status, such as 405
        // for a wrong method; ErrorCodeException gets 400 with its message, and anything else 500
        // with no detail so its message is not sent.
        final ProblemDetail problemDetail = throwable instanceof ErrorResponse response ? response.getBody() : ProblemDetail.forStatusAndDetail(
                known ? HttpStatus.BAD_REQUEST : HttpStatus.INTERNAL_SERVER_ERROR, known ? throwable.getMessage() : null);
        problemDetail.setProperty("code", known ? ((ErrorCodeException) throwable).getCode() : ErrorCodeConstant.UNKNOWN);
        return problemDetail;
    }

}
