#!/bin/bash
# Unpacks the AARs that target/aars.txt lists (classes into target/classes) and makes R with Debian's aapt.
set -e
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r" && mkdir -p "$T/aar/ids/values" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
# aapt v1 takes no @id before its declaration, so every library id is declared first.
{ echo '<resources>'; cat "$T"/aar/*/R.txt 2>/dev/null | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u; echo '</resources>'; } > "$T/aar/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" -S src/main/res -S "$T/aar/ids" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dorverel.chatroulette\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
