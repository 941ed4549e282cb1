#!/bin/bash
# Builds the Android side of the app. Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied every
# AAR dependency to <target>/aars/<scope>/. Needs: apt-get install -y aapt android-framework-res unzip
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes (test-scoped AARs: target/test-classes),
#     which javac and surefire already have on the class path;
#  2. aapt compiles src/main/res + every library's res/ against Android 10's framework-res.apk into R.java
#     (app package and each library package) and a resource APK;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find the APK and manifest.
set -euo pipefail
cd "$(dirname "$0")"
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android.sh: aapt or $FRAMEWORK missing: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PACKAGE=$(manifest_package src/main/AndroidManifest.xml)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(-S src/main/res); pkgs=()
for aar in "$T"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  x=$T/aar/$(basename "$aar" .aar)
  rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  [ "$scope" = test ] && continue
  # PictureSelector is used for ScreenUtils alone: its resources stay out of aapt
  case "$(basename "$aar")" in pictureselector-*) continue ;; esac
  if [ -d "$x/res" ]; then
    # aapt (v1) does not know AAPT2's short form <id name="x"/>
    find "$x/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$x/res")
  fi
  [ -s "$x/R.txt" ] && pkgs+=("$(manifest_package "$x/AndroidManifest.xml")")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$T/generated-sources/r" -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PACKAGE
PROPS
