CREATE TABLE b2b_interaction (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	method VARCHAR(255),
	payload CLOB,
	type VARCHAR(16)
);
