#!/usr/bin/env bash
# Starts the server's stand-in (stubs/messenger-server) on 127.0.0.1: builds what it needs, then serves until
# stopped. Argument: the port (default 8086). It prints its address and access code, and logs each request, also to
# app/target/messenger-server.log (where a run pointed at it by the setting messenger.server reads the codes).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -pl libs,app compile dependency:build-classpath -Dmdep.outputFile=target/server.classpath
exec java -cp "app/target/classes:$(cat app/target/server.classpath)" messengerserver.MainKt "$@" > >(tee app/target/messenger-server.log)
