#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) with the AAR files as a ':'-separated list.
# 1. unpacks each AAR into target/aar/NAME and its classes.jar into target/classes
# 2. compiles app + AAR resources with aapt v1 into target/resources.ap_ and R.java (app + libraries)
# 3. writes com/android/tools/test_config.properties for Robolectric, as the Android Gradle plugin does
set -euo pipefail
cd "$(dirname "$0")"
T=target FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
RES=() PKGS=()
IFS=: read -ra AARS <<< "$1"
for f in "${AARS[@]}"; do
  d=$PWD/$T/aar/$(basename "$f" .aar)
  mkdir -p "$d" && x "$f" "$d" && x "$d/classes.jar" $T/classes
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt v1 does not accept some aapt2-era syntax found in newer AARs
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find $T/aar -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.app.aspivendor
PROPS
