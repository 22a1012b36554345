package tech.valtalia.boot.suite.validate.marker;

/**
 * 单体创建验证集
 */
public interface Create {
}
