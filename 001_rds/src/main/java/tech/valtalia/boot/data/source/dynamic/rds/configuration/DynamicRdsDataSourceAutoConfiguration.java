/*
 * Registers one DataSource bean. It builds a Hikari connection pool from the bound connection
 * properties and wraps it in a DynamicRdsDataSource, together with the lookup-key holder and the
 * same properties. The pool is also set as the default target, and the target map starts out
 * empty.
 */
package tech.valtalia.boot.data.source.dynamic.rds.configuration;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.util.HashMap;

import javax.sql.DataSource;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.annotation.Order;

import tech.valtalia.boot.data.source.dynamic.rds.ComponentScanPackage;
import tech.valtalia.boot.data.source.dynamic.rds.component.DataSourceLookupKeyHolder;
import tech.valtalia.boot.data.source.dynamic.rds.component.DynamicRdsDataSource;

/**
 * Ordered before Spring Boot's DataSourceAutoConfiguration, so this DataSource bean is defined
 * ahead of that configuration's own.
 */
@AutoConfiguration(before = DataSourceAutoConfiguration.class)
@EnableConfigurationProperties(value = {DynamicRdsDataSourceAutoConfigurationProperty.class})
@ComponentScan(basePackageClasses = { ComponentScanPackage.class })
@Order
@AllArgsConstructor
public class DynamicRdsDataSourceAutoConfiguration {

    // Lombok's @NonNull with @AllArgsConstructor makes the generated constructor throw
    // NullPointerException if either injected dependency is null.
    @NonNull
    private DynamicRdsDataSourceAutoConfigurationProperty property;

    @NonNull
    private DataSourceLookupKeyHolder dataSourceLookupKeyHolder;

    /**
     * 自定义数据源，默认指向 Hikari 数据源
     *
     * @return javax.sql.DataSource
     */
    @Bean
    DataSource dynamicDataSource() {
        // 默认数据源
        HikariConfig hikariConfig = new HikariConfig();
        hikariConfig.setJdbcUrl(property.getJdbcUrl());
        hikariConfig.setUsername(property.getUsername());
        hikariConfig.setPassword(property.getPassword());
        hikariConfig.setDriverClassName(property.getDriverClassName());

        // Constructing from a config starts the pool at once, so a bad URL, bad credentials or a
        // bad driver show up during context startup.
        final HikariDataSource hikariDataSource = new HikariDataSource(hikariConfig);

        // The same pool is passed to the constructor and set as the default target, so both refer
        // to one instance.
        final DynamicRdsDataSource dynamicRdsDataSource = new DynamicRdsDataSource(dataSourceLookupKeyHolder, property, hikariDataSource);
        dynamicRdsDataSource.setDefaultTargetDataSource(hikariDataSource);

        // 初始化目标数据源为空映射（不能为 null）
        dynamicRdsDataSource.setTargetDataSources(new HashMap<>());
        return dynamicRdsDataSource;
    }

}
