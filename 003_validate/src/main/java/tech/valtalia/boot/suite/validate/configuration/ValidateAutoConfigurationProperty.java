/*
 * Holds validation settings bound from properties under the tech.valtalia.boot.validate prefix.
 */
package tech.valtalia.boot.suite.validate.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

import lombok.Data;

@Data
@ConfigurationProperties(prefix = "tech.valtalia.boot.validate")
public class ValidateAutoConfigurationProperty {
    /**
     * Stays true unless the property is set.
     */
    private Boolean enableDefaultHandler = true;
}
