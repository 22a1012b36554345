package tech.valtalia.boot.suite.validate;

/**
 * 包占位标记
 */
public interface Package {
}
