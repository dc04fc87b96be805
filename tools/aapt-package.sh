#!/usr/bin/env bash
# Compile Android resources with aapt 1 (Debian package "aapt") the way the Android
# build did for a non-namespaced app: one resource table for the app and all AARs,
# R.java for the app package and for every library package, and a resource APK (.ap_)
# that Robolectric loads.
#
# usage: aapt-package.sh MANIFEST APP_RES_DIR APP_ASSETS_DIR AARS_DIR GEN_DIR OUT_AP_ [MORE_INPUTS...]
#   AARS_DIR holds one unpacked AAR per sub-directory (res/, AndroidManifest.xml, R.txt),
#   each with a fresh .unpacked stamp (unpacked files keep their old zip times).
#   MORE_INPUTS: further files/dirs whose change forces a rerun.
# env:   ANDROID_FRAMEWORK_RES  framework-res.apk to link against
#        (default: Debian's android-framework-res package, API 29)
#        R_PACKAGE  package of the app's R class when it differs from the manifest's (--custom-package)
set -euo pipefail
manifest=$1 app_res=$2 app_assets=$3 aars=$4 gen=$5 out=$6
shift 6
more_inputs=("$@")
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

# Up to date? (nothing under the inputs is newer than the .ap_ and R.java exists)
stamp="$gen/.aapt-stamp"
if [ -f "$out" ] && [ -f "$stamp" ] \
   && [ -z "$(find "$manifest" "$app_res" "$aars" $( [ -d "$app_assets" ] && echo "$app_assets" ) "$0" "${more_inputs[@]}" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi

res_args=(-S "$app_res")          # app first: the first -S wins on a duplicate name
packages=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # an R class is needed for each library whose R.txt lists symbols (or that has no R.txt)
  if [ -s "$d/R.txt" ] || [ ! -e "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$out")"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" -F "$out" \
  ${extra:+--extra-packages "$extra"} \
  ${R_PACKAGE:+--custom-package "$R_PACKAGE"}
touch "$stamp"
echo "aapt: R.java for $(find "$gen" -name R.java | wc -l) packages, $(du -h "$out" | cut -f1) $out"
