#!/usr/bin/env bash
# Lay out the tree that is compiled: the source folders given, less the files still out of the
# build (one path a line in OUT_LIST, relative to src/main/java; a path ending in / is a folder;
# # starts a comment). Files keep their times, so javac sees only real changes.
#
# usage: stage-sources.sh OUT_LIST DEST SRC_DIR...
set -euo pipefail
list=$1 dest=$2; shift 2
rm -rf "$dest"; mkdir -p "$dest"
for src in "$@"; do
  [ -d "$src" ] && cp -rp "$src"/. "$dest"/
done
n=0
while IFS= read -r line; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
  [ -n "$line" ] || continue
  [ -e "$dest/$line" ] || { echo "stage-sources: no such file: $line" >&2; exit 1; }
  rm -rf "${dest:?}/$line"; n=$((n + 1))
done < "$list"
echo "stage-sources: $(find "$dest" -name '*.kt' -o -name '*.java' | wc -l) source files in $dest ($n entries out)"
