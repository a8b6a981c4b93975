#!/usr/bin/env bash
# Compiles every source under src/main/java, whatever sources.list says, and writes the compiler's errors,
# one a line with their paths under src/main/java, to target/full-tree-errors.txt (the whole log beside it).
set -u
cd "$(dirname "$0")/.."
mkdir -p target
mvn -B -Pfull-tree -pl app -am compile -DskipTests "$@" > target/full-tree.log 2>&1
grep -E '^\[ERROR\] (e: )?(file://)?/' target/full-tree.log \
  | sed -E 's#^\[ERROR\] (e: )?(file://)?[^ ]*/app/target/listed-src/#src/main/java/#' > target/full-tree-errors.txt
echo "$(wc -l < target/full-tree-errors.txt) errors in target/full-tree-errors.txt"
