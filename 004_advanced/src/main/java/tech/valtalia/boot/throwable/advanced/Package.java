package tech.valtalia.boot.throwable.advanced;

/**
 * 高级异常处理包
 */
public interface Package {}
