#!/bin/bash
# Stops what stubs/start.sh started.
cd "$(dirname "$0")"
for f in backend/backend.pid parse/parse.pid; do
    [ -f "$f" ] && kill "$(cat "$f")" 2>/dev/null
    rm -f "$f"
done
exit 0
