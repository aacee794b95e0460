-- Stand-in for the Ensembl Java API (see the README, "stubs"): the tables and columns of an
-- Ensembl-style compara database that org.ensembl.driver.compara.HomologyAdaptor reads: the
-- members (genes) of a homology share its homology_id in homology_member.
CREATE TABLE genome_db (
  genome_db_id INT NOT NULL PRIMARY KEY,
  name VARCHAR(40) NOT NULL
);
CREATE TABLE member (
  member_id INT NOT NULL PRIMARY KEY,
  stable_id VARCHAR(128) NOT NULL,
  genome_db_id INT NOT NULL,
  chr_name VARCHAR(40),
  chr_start INT,
  chr_end INT,
  chr_strand TINYINT
);
CREATE TABLE homology_member (
  homology_id INT NOT NULL,
  member_id INT NOT NULL,
  PRIMARY KEY (homology_id, member_id)
);
