#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources).
# Unpacks each AAR that Maven copied to target/aar: its classes.jar and libs/*.jar go into
# target/classes, its res/ into the aapt link. Debian's aapt links the app's and the stand-ins'
# resources with the libraries' against Android's framework-res.apk, and writes R for the app and
# for every library package that has resources.
set -euo pipefail
target=$1
base=$2
aars=$target/aar
out=$target/aar-unpacked
gen=$target/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" "$target/classes"
res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
pkgs=(com.teldetro.desk360)
for aar in "$aars"/*.aar; do
  d=$out/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' -d "$target/classes" 2>/dev/null
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
