/*
 * Answers binding and validation failures with a 400 problem detail whose code property is
 * ILLEGAL_REQUEST_ARGUMENT. Highest precedence lets it take these exceptions before the catch-all
 * Throwable advice. The enable-default-handler property turns it off and counts as on when absent.
 */
package tech.valtalia.boot.suite.validate.handler;

import java.util.stream.Collectors;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.ProblemDetail;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import tech.valtalia.boot.throwable.exception.ErrorCodeConstant;

/**
 * 默认验证失败处理
 */
@RestControllerAdvice
@Order(Ordered.HIGHEST_PRECEDENCE)
@ConditionalOnProperty(prefix = "tech.valtalia.boot.validate", name = "enable-default-handler", matchIfMissing = true)
public class DefaultValidateExceptionHandler {

    @ExceptionHandler(BindException.class)
    ProblemDetail handle(BindException exception) {
        // Field errors become "field: message" joined by "; ", e.g. "name: must not be blank";
        // object-level errors are left out, so with no field errors the detail is empty.
        final ProblemDetail problemDetail = ProblemDetail.forStatusAndDetail(HttpStatus.BAD_REQUEST, exception.getFieldErrors().stream()
                .map(error -> error.getField() + ": " + error.getDefaultMessage()).collect(Collectors.joining("; ")));
        problemDetail.setProperty("code", ErrorCodeConstant.ILLEGAL_REQUEST_ARGUMENT);
        return problemDetail;
    }

}
