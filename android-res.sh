#!/usr/bin/env bash
# Build step (called by Maven in generate-sources): unpacks the AARs that Maven copied to
# target/aar, puts their classes into target/classes, and runs Debian's aapt over the app's
# and the libraries' res/ to make the R classes and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools
res=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d.tmp"
    for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
    if [ -d "$d.tmp/res" ]; then
      # What Debian's aapt v1 refuses in these libraries' res.
      grep -rl '<id name=' "$d.tmp/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[^>]*>[^<]*</id>#<item type="id" name="\1"/>#g' || true
      find "$d.tmp/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$d.tmp/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#@id/#@+id/#g' {} +
    fi
    mv "$d.tmp" "$d"
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
extra=com.google.android.material:androidx.appcompat:androidx.appcompat.resources:androidx.core
extra+=:androidx.constraintlayout.widget:androidx.transition:androidx.recyclerview:androidx.media
extra+=:androidx.fragment:androidx.cardview:androidx.coordinatorlayout:androidx.viewpager2
extra+=:androidx.savedstate:androidx.lifecycle.viewmodel:androidx.lifecycle.runtime
extra+=:com.google.android.exoplayer2.ui:com.luck.picture.lib:com.youth.banner
extra+=:me.zhanghai.android.materialratingbar:com.blankj.utilcode:com.bumptech.glide:com.makeramen.roundedimageview
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages $extra
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=today.sheng.honglgj
P
