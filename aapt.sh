#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# the AAR files to target/aar/ (compile/runtime scope) and target/aar-test/ (test scope).
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] && command -v unzip >/dev/null ||
  { echo "missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

# 1. Unpack each AAR next to itself; its classes.jar goes into target/classes (main AARs)
#    or target/test-classes (test-only AARs, e.g. androidx.test:monitor needed by Robolectric).
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -e "$a" ] || continue
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  case "$a" in $T/aar/*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
done

# 2. One aapt run. The first -S wins, so app res comes first; AAR res are added as overlays.
#    -m -J: R.java with final ints for the app package, plus the same R for every AAR package
#    that has resources (androidx.appcompat.R, androidx.core.R, ...), which their classes use.
res=(-S src/main/res)
pkgs=()
for d in $T/aar/*/; do
  if [ -n "$(ls -A "${d}res" 2>/dev/null)" ]; then
    res+=(-S "${d}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res[@]}" -A src/main/assets \
  -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/kviz.ap_

# 3. Robolectric reads com/android/tools/test_config.properties from the test class path.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/kviz.ap_
EOF
