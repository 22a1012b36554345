/*
 * Holds the settings bound under the tech.valtalia.boot.data.source.dynamic.rds prefix. The
 * connection fields feed the default pool, and the header names, table name and interceptor path
 * patterns keep their initial values unless configured.
 */
package tech.valtalia.boot.data.source.dynamic.rds.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "tech.valtalia.boot.data.source.dynamic.rds")
public class DynamicRdsDataSourceAutoConfigurationProperty {

    private String jdbcUrl;

    private String username;

    private String password;

    private String driverClassName;

    private String tenantHeaderName = "tenant-id";

    private String projectHeaderName = "project-id";

    private String dataSourceConfigTableName = "data_source_config";

    /**
     * The default matches every path and is a fixed-size list from Arrays.asList.
     */
    private List<String> tenantInterceptorIncludePatterns = Arrays.asList("/**");

    private List<String> tenantInterceptorExcludePatterns = new ArrayList<>();

}
