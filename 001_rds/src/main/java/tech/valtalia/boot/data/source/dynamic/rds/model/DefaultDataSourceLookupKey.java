/*
 * Immutable tenant and project pair; Lombok @Value generates getters, equals and hashCode.
 */
package tech.valtalia.boot.data.source.dynamic.rds.model;

import lombok.Value;

@Value
public class DefaultDataSourceLookupKey implements DataSourceLookupKey {

    String tenantId;

    String projectId;

}
