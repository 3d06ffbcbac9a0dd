#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, compiles the resources with aapt (R classes and
# the resource APK) and writes the Robolectric test config. Run by Maven in generate-sources.
set -e
T="$1"
B="$(cd "$(dirname "$0")" && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
un() { local r=0; unzip -qo "$@" || r=$?; [ $r -le 1 ] || [ $r -eq 11 ]; }   # 1: mere warnings, 11: nothing left after -x

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"
RES=(-S "$B/src/main/res"); PKGS=""
for a in "$T"/aars/compile/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; un "$a" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then un "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then un "$j" -d "$T/classes" -x 'META-INF/*'; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="${PKGS:+$PKGS:}$p"
  fi
done
for a in "$T"/aars/test/*.aar; do
  if [ ! -f "$a" ]; then continue; fi
  d="$T/aar/test-$(basename "$a" .aar)"; rm -rf "$d"; mkdir -p "$d"; un "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then un "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'; fi
done

aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" \
  --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/jxf.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/jxf.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.branetra.jxf
P
