#!/usr/bin/env bash
# Unpacks the aar dependencies, puts their classes on the class path and makes R and the
# resource table with aapt. Run by Maven (maven-antrun-plugin) in generate-sources.
# $1: the build directory (target), $2: framework-res.apk for aapt's -I.
set -euo pipefail
out=$1
framework=$2
base=$(pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar-x"
unpack() { # $1: aar, $2: where its classes go
  local name dir
  name=$(basename "$1" .aar)
  dir="$out/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
  done
  return 0
}
res_args=()
packages=()
for aar in "$out"/aar/*.aar; do
  unpack "$aar" "$out/classes"
  dir="$out/aar-x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$out"/aar-test/*.aar; do
  [ -f "$out/aar/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done
assets="$base/src/main/assets"
[ -d "$assets" ] || { assets="$out/assets"; mkdir -p "$assets"; }
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$assets" -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_custom_package=com.zennomex.readapp
PROPS
