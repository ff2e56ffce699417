#!/usr/bin/env bash
# Unpacks ObjectBox's native library from its jar ($1) to the project's root ($2), where its loader looks for it,
# stamped with the jar's time as the loader stamps it, so the loader finds it whole. Left to the loader, two test
# JVMs that start at once each rewrite it while the other loads it, and one of them dies (SIGBUS).
set -euo pipefail
jar=$1
cd "$2"
for so in $(unzip -Z1 "$jar" 'native/*.so'); do
  unzip -p "$jar" "$so" > "${so#native/}"
  touch -d "@$(stat -c %Y "$jar")" "${so#native/}"
done
