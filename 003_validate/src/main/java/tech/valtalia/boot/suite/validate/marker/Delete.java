package tech.valtalia.boot.suite.validate.marker;

/**
 * 单体删除验证集
 */
public interface Delete {
}
