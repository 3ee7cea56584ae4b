#!/bin/bash
# Starts the stand-ins the app talks to on this machine: the backend stand-in (backend/server.js,
# port 8088) and Parse Server (parse/start.sh, port 1337). Stop: bash stubs/stop.sh
set -e
cd "$(dirname "$0")"
[ -f backend/backend.pid ] && kill "$(cat backend/backend.pid)" 2>/dev/null || true
nohup node backend/server.js > backend/backend.log 2>&1 &
echo $! > backend/backend.pid
parse/start.sh
for i in $(seq 20); do
    curl -s -o /dev/null http://127.0.0.1:8088/ && exit 0
    sleep 0.5
done
cat backend/backend.log
exit 1
