#!/usr/bin/env bash
# Before kapt runs: remove what the previous kapt run generated, and the classes javac built from
# it. kapt's class path includes the build's classes folder (the AAR classes live there), and Dagger
# does not regenerate a factory whose class it already finds there, while javac's incremental
# rebuild then deletes that class: the component no longer compiles.
# usage: kapt-clean.sh BUILD_DIR
set -euo pipefail
b=$1 gen=$1/generated-sources/kapt/compile
if [ -d "$gen" ]; then
  (cd "$gen" && find . -name '*.java') | while IFS= read -r f; do
    c=$b/classes/${f%.java}
    rm -f "$c.class" "$c"\$*.class
  done
fi
rm -rf "$gen" "$b/kaptStubs" "$b/generated-sources/kaptKotlin"
