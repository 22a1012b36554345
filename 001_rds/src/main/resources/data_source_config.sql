create table if not exists data_source_config (
    tenant_id varchar(64) not null,
    project_id varchar(64) not null,
    jdbc_url varchar(512) not null,
    username varchar(64),
    password varchar(64),
    driver_class_name varchar(128),
    primary key (tenant_id, project_id)
);
