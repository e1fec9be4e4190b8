#!/bin/sh
# Run by Maven (exec-maven-plugin, phase initialize) after dependency:copy-dependencies put every
# .aar into target/aar-files. Unpacks each AAR, puts its classes.jar (+ libs/*.jar) into
# target/classes, runs Debian's aapt for R.java + the resource APK (with src/main/assets), and writes Robolectric's
# com/android/tools/test_config.properties.
# usage: android.sh <basedir> <builddir>
set -eu
BASE="$1"; T="$2"
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$BASE/src/main/AndroidManifest.xml"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-config/com/android/tools"

RES="-S $BASE/src/main/res"
# the app's code imports R from these packages too
PKGS=":com.tencent.kameng.comment:com.tencent.kameng.publish:com.tencent.ui:com.tencent.widget:com.tencent.res"
for f in $(cd "$T/aar-files" && find . -name '*.aar' | sort); do
  d="$T/aar/${f%.aar}"
  if [ ! -d "$d" ] || [ "$T/aar-files/$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$T/aar-files/$f" -d "$d"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES="$RES -S $d/res"
done

rm -f "$T/classes/META-INF/MANIFEST.MF"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" $RES -A "$BASE/src/main/assets" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${PKGS#:}"

cat > "$T/test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
P
