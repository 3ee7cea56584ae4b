#!/bin/bash
# Stops what stubs/start.sh started.
cd "$(dirname "$0")"
for f in backend/backend.pid parse/parse.pid; do
    [ -f "$f" ] && kill "$(cat "$f")" 2>/dev/null
    rm -f "$f"
done
pg_ctlcluster 15 main stop 2>/dev/null
exit 0
