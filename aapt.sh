#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes into target/classes,
# makes R and target/resources.ap_ with aapt over the app and every AAR, and writes the config
# that Robolectric reads. Called by the build (pom.xml); argument: framework-res.apk.
set -euo pipefail
cd target
rm -rf aar && mkdir -p aar classes test-classes/com/android/tools generated-sources/r
for f in aar-files/*.aar test-aar-files/*.aar; do
  n=$(basename "$f" .aar); d=aar/$n
  unzip -qo "$f" -d "$d"
  out=classes; case "$f" in test-*) out=test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$out" -x "META-INF/*"
  done
  # aapt 1 does not read <id name="x"/> in values; it reads the <item type="id"> form.
  for v in "$d"/res/values*/*.xml; do
    [ -f "$v" ] && sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' "$v"
  done
done
res=() pkgs=()
for d in aar/*; do
  case "$d" in *androidx.test-*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d ../src/main/assets ] && assets=(-A ../src/main/assets)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  "${assets[@]}" -I "$1" -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.peltanor.callrecorder.forandroid
PROPS
