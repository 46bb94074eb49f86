#!/usr/bin/env bash
# Starts the stand-in replacement of the app's HTTP backend (stubs/java/stubs/server) on 127.0.0.1.
# Port: the first argument, else TBC_SERVER_PORT, else 8080 (0 picks a free one). Further arguments go
# to Maven (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")/.."
port="${1:-${TBC_SERVER_PORT:-8080}}"
mvn -B -q "${@:2}" compile org.apache.maven.plugins:maven-dependency-plugin:3.9.0:build-classpath \
  -Dmdep.outputFile=target/server.classpath -Dmdep.includeScope=runtime
exec java -Dtbc.server.port="$port" -cp "target/classes:$(cat target/server.classpath)" stubs.server.Backend
