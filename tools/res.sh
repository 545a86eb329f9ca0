#!/bin/bash
# The resource step of the build: maven-antrun runs it in generate-sources, from the project root,
# after maven-dependency-plugin has copied the AARs into target/aar-files/{main,test}.
#  - unpacks every AAR; its classes go to target/classes (test-only AARs: target/test-classes)
#  - rewrites the library res/ trees for aapt v1 (tools/libres.pl)
#  - copies src/main/res to target/app-res with a public.xml pinning the ids of the committed R.java
#  - runs aapt, swaps types 0x01/0x02 back, checks R.java against the table, writes the library
#    R classes (tools/ResTool.java)
#  - writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASE=$(pwd)
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml

[ -f "$FRAMEWORK" ] || { echo "res.sh: $FRAMEWORK missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "res.sh: aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aars" "$T/app-res" "$T/res" "$T/generated-sources/r" "$T/generated-test-sources/r"
mkdir -p "$T/aars/main" "$T/aars/test" "$T/res/gen" "$T/classes" "$T/test-classes" "$T/tools"

# AARs: the test set holds the main set too; only the rest is test-only
for f in "$T"/aar-files/main/*.aar; do
  unzip -q "$f" -d "$T/aars/main/$(basename "$f" .aar)"
done
for f in "$T"/aar-files/test/*.aar; do
  n=$(basename "$f" .aar)
  [ -e "$T/aar-files/main/$n.aar" ] || unzip -q "$f" -d "$T/aars/test/$n"
done
unpack_jars() { # AAR dirs -> class dir
  local out=$1 d j
  shift
  for d in "$@"; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
  done
  return 0
}
unpack_jars "$T/classes" "$T"/aars/main/*
unpack_jars "$T/test-classes" "$T"/aars/test/*

# library res dirs that hold something: material first, then appcompat, then the rest
libres=()
for d in "$T"/aars/main/com.google.android.material.material-* "$T"/aars/main/androidx.appcompat.appcompat-[0-9]* "$T"/aars/main/*; do
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] || continue
  case " ${libres[*]} " in *" $d/res "*) continue ;; esac
  libres+=("$d/res")
done
perl "$BASE/tools/libres.pl" "${libres[@]}"

javac -nowarn -d "$T/tools" "$BASE/tools/ResTool.java"
R_JAVA=$BASE/src/main/java/com/briroto/aishcateringv3/R.java

mkdir -p "$T/app-res"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res/." "$T/app-res/"
java -cp "$T/tools" ResTool public "$R_JAVA" "$T/app-res"

# aapt v1 links against API 29: it rejects android:dataExtractionRules (API 31), so its copy of the
# manifest goes without it
perl -pe 's/\s*android:dataExtractionRules="[^"]*"//' "$MANIFEST" > "$T/res/AndroidManifest.xml"

sargs=(-S "$T/app-res")
for d in "${libres[@]}"; do sargs+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/res/AndroidManifest.xml" "${sargs[@]}" -I "$FRAMEWORK" \
  -F "$T/res/aapt.ap_" -J "$T/res/gen" --output-text-symbols "$T/res"

java -cp "$T/tools" ResTool finish "$R_JAVA" "$T/res/aapt.ap_" "$T/res/R.txt" \
  "$T/res/app.ap_" "$T/res/R-final.txt" \
  "$T/generated-sources/r" "$T/generated-test-sources/r" "$T/aars/main" "$T/aars/test"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/res/app.ap_
android_custom_package=com.briroto.aishcateringv3
EOF
