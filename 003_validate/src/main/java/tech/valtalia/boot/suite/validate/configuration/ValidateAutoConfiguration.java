/*
 * Spring Boot auto-configuration that component-scans the package of the Package marker interface
 * and its subpackages, and registers ValidateAutoConfigurationProperty for binding from
 * configuration.
 */
package tech.valtalia.boot.suite.validate.configuration;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;

import tech.valtalia.boot.suite.validate.Package;

@AutoConfiguration
@ComponentScan(basePackageClasses = Package.class)
@EnableConfigurationProperties(ValidateAutoConfigurationProperty.class)
public class ValidateAutoConfiguration {
}
