#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied every AAR to target/aars/.
# 1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, where Maven's class paths begin;
# 2. packages the app's and every AAR's resources with aapt into target/resources.ap_ (Robolectric reads it) and
#    generates R.java for the app and for every AAR's package, compiled into target/classes.
set -euo pipefail
T=target
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$GEN"
res=()
if [ -d src/main/res ]; then res+=(-S src/main/res); fi
pkgs=()
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt (v1) knows neither aapt2's <id name="x"/> shorthand nor android:lStar (API 31; framework-res is API 29):
    # rewrite the first, and turn the second into a local attr so that R.styleable.*_android_lStar still exists.
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$GEN" -name R.java)
