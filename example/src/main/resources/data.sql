insert into data_source_config values
('t1', 'p1', 'jdbc:h2:mem:t1p1;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM ''classpath:schema.sql''', 'sa', '', 'org.h2.Driver'),
('t2', 'p1', 'jdbc:h2:mem:t2p1;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM ''classpath:schema.sql''', 'sa', '', 'org.h2.Driver');
