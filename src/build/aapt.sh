#!/usr/bin/env bash
# Unpacks each AAR (classes onto the class path, res/ for aapt, its package for R), runs aapt to make
# R and the resource APK, and writes Robolectric's test_config.properties.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=; PK=
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $a .aar); rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes; fi
  for j in $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $T/classes; fi; done
  if [ -d $d/res ]; then RES="$RES -S $d/res"; fi
  PK="$PK:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages ${PK#:} -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.selnedex.glittereffect\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/$T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
