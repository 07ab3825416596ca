#!/bin/bash
# Starts the stub backend (stubs/server.py) on 127.0.0.1:8360, runs the given command, then stops the server.
cd "$(dirname "$0")/.."
python3 stubs/server.py --port 8360 &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/8360) 2>/dev/null && break; sleep 0.2; done
"$@"
