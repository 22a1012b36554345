/*
 * Routes each connection request to a database chosen by the current tenant and project. Without a
 * key it uses the default data source. Otherwise it reads the JDBC URL, credentials and driver
 * from a configuration table in the default database, builds a Hikari pool from that row and
 * caches the pool by key for the life of this object.
 */
package tech.valtalia.boot.data.source.dynamic.rds.component;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

import tech.valtalia.boot.data.source.dynamic.rds.configuration.DynamicRdsDataSourceAutoConfigurationProperty;
import tech.valtalia.boot.data.source.dynamic.rds.model.DataSourceLookupKey;

/**
 * 按租户、项目路由的数据源，目标数据源从默认数据源的配置表读取，首次使用时创建
 */
@RequiredArgsConstructor
public class DynamicRdsDataSource extends AbstractRoutingDataSource {

    @NonNull
    private DataSourceLookupKeyHolder dataSourceLookupKeyHolder;

    @NonNull
    private DynamicRdsDataSourceAutoConfigurationProperty property;

    @NonNull
    private DataSource defaultDataSource;

    private final Map<String, DataSource> dataSources = new ConcurrentHashMap<>();

    @Override
    protected Object determineCurrentLookupKey() {
        final DataSourceLookupKey key = dataSourceLookupKeyHolder.get();
        // Tenant t1 and project p1 give the cache key "t1:p1".
        return key == null ? null : key.getTenantId() + ":" + key.getProjectId();
    }

    @Override
    protected DataSource determineTargetDataSource() {
        final DataSourceLookupKey key = dataSourceLookupKeyHolder.get();
        if (key == null) {
            return defaultDataSource;
        }
        // computeIfAbsent builds at most one pool per key; BeanPropertyRowMapper maps columns such
        // as jdbc_url to HikariConfig's jdbcUrl. queryForObject throws when no single row matches,
        // and then nothing is cached, so the lookup repeats on the next call.
        return dataSources.computeIfAbsent((String) determineCurrentLookupKey(), lookupKey -> new HikariDataSource(
                new JdbcTemplate(defaultDataSource).queryForObject("select jdbc_url, username, password, driver_class_name from "
                        + property.getDataSourceConfigTableName() + " where tenant_id = ? and project_id = ?",
                        new BeanPropertyRowMapper<>(HikariConfig.class), key.getTenantId(), key.getProjectId())));
    }

}
