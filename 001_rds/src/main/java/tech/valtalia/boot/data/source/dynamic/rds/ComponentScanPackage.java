package tech.valtalia.boot.data.source.dynamic.rds;

/**
 * ComponentScan扫描所在的包
 */
public interface ComponentScanPackage {

}
