package tech.valtalia.boot.data.source.dynamic.rds.mybatis.plus;

/**
 * ComponentScan扫描所在的包
 *
 */
public interface ComponentScanPackage {

}
