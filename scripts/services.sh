#!/usr/bin/env bash
# Installs (when missing) and starts what the tests and the example run on: MariaDB on
# localhost:3306 with the database, user and schema of oka_jdbc.properties, and ActiveMQ's
# instance "main" on tcp://localhost:61616. Run as root; safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."

missing=()
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || missing+=(mariadb-server)
[ -x /usr/bin/activemq ] || missing+=(activemq)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi

wait_for() {  # wait_for NAME COMMAND...: up to 120 s
  local name=$1; shift
  for _ in $(seq 120); do "$@" >/dev/null 2>&1 && return 0; sleep 1; done
  echo "$name did not answer" >&2; return 1
}

# MariaDB
mysqladmin ping >/dev/null 2>&1 || service mariadb start
wait_for MariaDB mysqladmin ping
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS analytics;
CREATE USER IF NOT EXISTS 'analytics'@'localhost' IDENTIFIED BY 'analytics';
GRANT ALL PRIVILEGES ON analytics.* TO 'analytics'@'localhost';
SQL
mysql -uroot analytics < src/main/resources/analytics_schema.sql

# ActiveMQ
ln -sfn /etc/activemq/instances-available/main /etc/activemq/instances-enabled/main
(exec 3<>/dev/tcp/127.0.0.1/61616) 2>/dev/null || service activemq start
wait_for ActiveMQ bash -c 'exec 3<>/dev/tcp/127.0.0.1/61616'
echo "MariaDB and ActiveMQ are up"
