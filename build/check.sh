#!/usr/bin/env bash
# Quick compile of the whole source tree (excluded folders too) to see each folder's errors,
# without Maven: build/check.sh [build-dir] [grep pattern for the paths to show]
# Needs one `mvn test-compile` (with the same -Dbuild.dir) first for the AAR classes and R.
set -u
here=$(cd "$(dirname "$0")/.." && pwd)
build=${1:-$here/target}
filter=${2:-.}
cd "$here"
[ -f "$build/classpath.txt" ] || mvn -B -q dependency:build-classpath -Dbuild.dir="$build" \
  -Dmdep.outputFile="$build/classpath.txt" -Dmdep.includeScope=compile >/dev/null
out=$(mktemp -d)
find src/main/java "$build/generated-sources/r" -name '*.java' | grep -vE '/[^/.]+\.[0-9]+\.java$' > "$out/files"
# Sources that exist only in stubs/ are compiled too, where there are any.
[ -d stubs/libs/java ] && find stubs/libs/java -name "*.java" >> "$out/files"
javac -J-Xmx4g --release 17 -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 \
  -cp "$build/classes:$(cat "$build/classpath.txt")" -d "$out/classes" @"$out/files" 2>&1 \
  | grep -E '^[^ ].*\.java:[0-9]+: error' | grep -E "$filter"
rm -rf "$out"
