package tech.valtalia.boot.data.source.dynamic.rds.model;

/**
 * 数据源 key
 */
public interface DataSourceLookupKey {

    /**
     * 获取租户 ID
     *
     * @return java.lang.String
     */
    public String getTenantId() ;

    /**
     * 获取项目 ID
     *
     * @return java.lang.String
     */
    public String getProjectId() ;

}
