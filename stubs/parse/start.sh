#!/bin/bash
# Starts Parse Server (npm parse-server, the served package) for the app on
# http://127.0.0.1:1337/parse, on Debian's PostgreSQL with PostGIS, on a fresh database, and seeds
# it (seed.js). Installs what is missing first. Stop: kill "$(cat stubs/parse/parse.pid)"
set -e
cd "$(dirname "$0")"

if ! dpkg -s postgresql-15-postgis-3 >/dev/null 2>&1; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql postgresql-15-postgis-3
fi
# A server killed with its machine leaves its lock files, and the PID there may be another process now.
if ! pg_lsclusters -h 15 main | grep -q online; then
    rm -f /var/run/postgresql/.s.PGSQL.5432.lock /var/lib/postgresql/15/main/postmaster.pid
    pg_ctlcluster 15 main start
fi
runuser -u postgres -- psql -q -o /dev/null -v ON_ERROR_STOP=1 <<'SQL'
SET client_min_messages = warning;
SELECT pg_terminate_backend(pid) FROM pg_stat_activity WHERE datname = 'sini_parse';
DROP DATABASE IF EXISTS sini_parse;
DO $$ BEGIN
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'sini') THEN
        CREATE ROLE sini LOGIN PASSWORD 'sini';
    END IF;
END $$;
CREATE DATABASE sini_parse OWNER sini;
\c sini_parse
CREATE EXTENSION IF NOT EXISTS postgis;
SQL

[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund
[ -f parse.pid ] && kill "$(cat parse.pid)" 2>/dev/null && sleep 1
nohup ./node_modules/.bin/parse-server config.json > parse.log 2>&1 &
echo $! > parse.pid

for i in $(seq 60); do
    curl -sf http://127.0.0.1:1337/parse/health >/dev/null && break
    sleep 1
done
curl -sf http://127.0.0.1:1337/parse/health >/dev/null || { cat parse.log; exit 1; }
node seed.js
