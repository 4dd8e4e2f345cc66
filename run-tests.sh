#!/usr/bin/env bash
# Instala (si faltan) y arranca PostgreSQL y MariaDB, crea en cada uno la base
# backend_test y el usuario backend (clave backend), y corre las pruebas.
set -euo pipefail
cd "$(dirname "$0")"

if ! dpkg -s postgresql mariadb-server >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql mariadb-server
fi
service postgresql start
service mariadb start

runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 <<'SQL'
DROP DATABASE IF EXISTS backend_test;
DROP ROLE IF EXISTS backend;
CREATE ROLE backend LOGIN PASSWORD 'backend';
CREATE DATABASE backend_test OWNER backend;
SQL
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS backend_test;
CREATE OR REPLACE USER 'backend'@'localhost' IDENTIFIED BY 'backend';
GRANT ALL ON backend_test.* TO 'backend'@'localhost';
SQL

mvn -B test
