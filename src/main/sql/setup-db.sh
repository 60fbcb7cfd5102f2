#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, and loads the schema into the database "dot"
# (user "dot", password "dot", on localhost), from scratch on every run.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mysqladmin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null
fi
mysql <<SQL
DROP DATABASE IF EXISTS dot;
CREATE DATABASE dot CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'dot'@'localhost' IDENTIFIED BY 'dot';
GRANT ALL ON dot.* TO 'dot'@'localhost';
SQL
mysql dot < "$here/schema.sql"
