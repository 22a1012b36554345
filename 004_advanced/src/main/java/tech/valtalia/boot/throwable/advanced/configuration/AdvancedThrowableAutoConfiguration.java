/*
 * Registers, through Spring Boot auto-configuration, the components found in the marker
 * interface's package and its subpackages.
 */
package tech.valtalia.boot.throwable.advanced.configuration;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.ComponentScan;

import tech.valtalia.boot.throwable.advanced.Package;

@AutoConfiguration
@ComponentScan(basePackageClasses = {Package.class})
public class AdvancedThrowableAutoConfiguration {}
