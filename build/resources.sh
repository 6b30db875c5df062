#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res for aapt), then runs Debian's aapt v1:
# R.java for the app's packages and each library's, and the resource apk that Robolectric reads.
set -e
T=target; U=$T/aar-unpacked; R=$T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $R
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
  kind=main; out=$T/classes
  case $aar in $T/test-aars/*) kind=test; out=$T/test-classes;; esac
  d=$U/$kind/$(basename $aar .aar)
  [ -d $d ] && [ $d -nt $aar ] && continue
  rm -rf $d; mkdir -p $d; unzip -qo $aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  # aapt v1 reads neither <id name=.../> nor a format on an android: attr.
  [ -d $d/res ] && find $d/res -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name=/<item type="id" name=/g; s/ format="[^"]*"// if /<attr[^>]*name="android:/' {} +
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.belranex.answer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
if [ -f $R/.stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $U -newer $R/.stamp | head -1)" ]; then exit 0; fi
res=(); pk=com.svkj.cydwjsb:com.qq.e
for d in $U/main/*; do
  [ -d $d/res ] && res+=(-S $d/res)
  pk=$pk:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $R -F $T/resources.ap_ --extra-packages $pk
touch $R/.stamp
