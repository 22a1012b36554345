/*
 * Builds the primary MyBatis-Plus SqlSessionFactory on top of the dynamic RDS data source. Spring
 * creates this class only after the "dynamicDataSource" bean, passing all MybatisPlusInterceptor
 * beans and the DynamicRdsDataSource through the Lombok constructor, and scans the package marked
 * by ComponentScanPackage. A default GlobalConfig is registered only when no other exists, then
 * handed to the session factory bean along with the interceptors.
 */
package tech.valtalia.boot.data.source.dynamic.rds.mybatis.plus.configuration;

import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.MybatisXMLLanguageDriver;
import com.baomidou.mybatisplus.core.config.GlobalConfig;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.spring.MybatisSqlSessionFactoryBean;

import java.util.List;
import java.util.Objects;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.type.JdbcType;
import org.mybatis.spring.transaction.SpringManagedTransactionFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Primary;
import org.springframework.util.ObjectUtils;

import tech.valtalia.boot.data.source.dynamic.rds.component.DynamicRdsDataSource;
import tech.valtalia.boot.data.source.dynamic.rds.mybatis.plus.ComponentScanPackage;

@RequiredArgsConstructor
@Configuration
@DependsOn("dynamicDataSource")
@ComponentScan(basePackageClasses = ComponentScanPackage.class)
public class DynamicRdsDataSourceMybatisPlusAutoConfiguration {

    @NonNull
    private List<MybatisPlusInterceptor> interceptors;

    @NonNull
    private DynamicRdsDataSource dynamicRdsDataSource;

    /**
     * 全局配置
     */
    @Bean("globalConfig")
    @ConditionalOnMissingBean(GlobalConfig.class)
    GlobalConfig defaultGlobalConfig() {
        return new GlobalConfig();
    }

    @Bean(name = "dynamicSqlSessionFactory")
    @DependsOn("dynamicDataSource")
    @Primary
    SqlSessionFactory sqlSessionFactory(GlobalConfig globalConfig) throws Exception {
        MybatisSqlSessionFactoryBean sqlSessionFactory = new MybatisSqlSessionFactoryBean();
        /*
        插件
         */
        if (!ObjectUtils.isEmpty(interceptors)) {
            // The list is copied into an array because the factory bean takes plugins as an array;
            // an empty list skips this and sets no plugins.
            MybatisPlusInterceptor[] interceptorArray = new MybatisPlusInterceptor[interceptors.size()];
            for (int index = 0; index < interceptors.size(); index++) {
                interceptorArray[index] = interceptors.get(index);
            }
            sqlSessionFactory.setPlugins(interceptorArray);
        }
        sqlSessionFactory.setDataSource(dynamicRdsDataSource);
        MybatisConfiguration configuration = new MybatisConfiguration();
        // The same configuration object is changed after being attached, so the settings below
        // still reach the factory.
        sqlSessionFactory.setConfiguration(configuration);

        configuration.setDefaultScriptingLanguage(MybatisXMLLanguageDriver.class);
        // Null parameters are bound with JdbcType.NULL rather than MyBatis's default type for
        // nulls.
        configuration.setJdbcTypeForNull(JdbcType.NULL);

        // Sessions take their connections and transactions from Spring's transaction management.
        sqlSessionFactory.setTransactionFactory(new SpringManagedTransactionFactory());
        if (Objects.nonNull(globalConfig)) {
            sqlSessionFactory.setGlobalConfig(globalConfig);
        }
        // getObject builds the factory from all settings made above.
        return sqlSessionFactory.getObject();
    }
}
