#!/bin/bash
# Makes the AndroidX/material AARs usable from Maven and builds the app's resources with Debian's aapt:
#  - unpacks each AAR in target/aars (copied there by maven-dependency-plugin) and its classes.jar into
#    target/classes (target/test-classes for the test-only androidx.test monitor);
#  - adapts the library res written for aapt2 to the API 29 aapt (see ../shared/BUILD-NOTES.md);
#  - runs aapt: R classes into target/generated-sources/r, the resource package into target/app.ap_;
#  - writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
U=$T/aar-unpacked
R=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $R $T/assets

if [ ! -f $U/.done ]; then
  rm -rf $U
  mkdir -p $U
  for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$U/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest=$T/classes
    case "$name" in monitor-*) dest=$T/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$dest"
    fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
        s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
        s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
        s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
      ' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  done
  rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF
  touch $U/.done
fi

RES_ARGS=()
PACKAGES=()
for dir in $U/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$pkg" in androidx.recyclerview) ;; *) PACKAGES+=("$pkg") ;; esac
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")

rm -rf $R
mkdir -p $R
aapt package -f -m --auto-add-overlay -J $R -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I $FRAMEWORK --extra-packages "$EXTRA" -F $T/app.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=ca.zennorex.android.rpgrelationguide
EOF
