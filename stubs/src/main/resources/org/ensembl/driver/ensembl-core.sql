-- Stand-in for the Ensembl Java API (see the README, "stubs"): the tables and columns of an
-- Ensembl-style core database that org.ensembl.driver reads. DNA is stored per chromosome.
CREATE TABLE coord_system (
  coord_system_id INT NOT NULL PRIMARY KEY,
  name VARCHAR(40) NOT NULL,
  `rank` INT NOT NULL
);
CREATE TABLE seq_region (
  seq_region_id INT NOT NULL PRIMARY KEY,
  name VARCHAR(40) NOT NULL,
  coord_system_id INT NOT NULL,
  length INT NOT NULL
);
CREATE TABLE dna (
  seq_region_id INT NOT NULL PRIMARY KEY,
  sequence LONGTEXT NOT NULL
);
CREATE TABLE xref (
  xref_id INT NOT NULL PRIMARY KEY,
  display_label VARCHAR(128) NOT NULL
);
CREATE TABLE gene (
  gene_id INT NOT NULL PRIMARY KEY,
  stable_id VARCHAR(128) NOT NULL,
  seq_region_id INT NOT NULL,
  seq_region_start INT NOT NULL,
  seq_region_end INT NOT NULL,
  seq_region_strand TINYINT NOT NULL,
  display_xref_id INT,
  description TEXT
);
