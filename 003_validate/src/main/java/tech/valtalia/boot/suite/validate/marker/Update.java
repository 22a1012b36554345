package tech.valtalia.boot.suite.validate.marker;

/**
 * 单体更新验证集
 */
public interface Update {
}
