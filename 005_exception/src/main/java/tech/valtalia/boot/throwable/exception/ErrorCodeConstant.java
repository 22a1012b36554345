/*
 * Defines one integer error code constant for each error category.
 */
package tech.valtalia.boot.throwable.exception;

public interface ErrorCodeConstant {

    /**
     * The remaining categories step by 100000, from 100000 up to 700000.
     */
    static final int BUSINESS = 10000;

    static final int AUTHENTICATION = 100000;

    static final int ILLEGAL_REQUEST_ARGUMENT = 200000;

    static final int FORBBIDEN = 300000;

    static final int NOT_FOUNT = 400000;

    static final int UNKNOWN = 500000;

    static final int TARGET_STATUS = 600000;

    static final int OUTER_SERVICE = 700000;

}
