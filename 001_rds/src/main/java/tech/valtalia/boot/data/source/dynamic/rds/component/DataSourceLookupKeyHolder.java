/*
 * Keeps the tenant and project key of the request being served on the current thread. It registers
 * itself as an MVC interceptor for the configured include and exclude patterns. It reads two
 * configured headers before the handler runs and clears the value after completion, so a pooled
 * thread carries no key into its next request. DynamicRdsDataSource reads this value to choose a
 * database.
 */
package tech.valtalia.boot.data.source.dynamic.rds.component;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import tech.valtalia.boot.data.source.dynamic.rds.configuration.DynamicRdsDataSourceAutoConfigurationProperty;
import tech.valtalia.boot.data.source.dynamic.rds.model.DataSourceLookupKey;
import tech.valtalia.boot.data.source.dynamic.rds.model.DefaultDataSourceLookupKey;

/**
 * 当前请求的数据源 key，并由租户拦截器填充
 */
@Component
@RequiredArgsConstructor
public class DataSourceLookupKeyHolder extends ThreadLocal<DataSourceLookupKey> implements HandlerInterceptor, WebMvcConfigurer {

    @NonNull
    private DynamicRdsDataSourceAutoConfigurationProperty property;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(this)
                .addPathPatterns(property.getTenantInterceptorIncludePatterns())
                .excludePathPatterns(property.getTenantInterceptorExcludePatterns());
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        final String tenantId = request.getHeader(property.getTenantHeaderName());
        final String projectId = request.getHeader(property.getProjectHeaderName());
        // Both headers must hold text; with either missing or blank nothing is set, get() returns
        // null and routing falls back to the default data source.
        if (StringUtils.hasText(tenantId) && StringUtils.hasText(projectId)) {
            set(new DefaultDataSourceLookupKey(tenantId, projectId));
        }
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        remove();
    }

}
