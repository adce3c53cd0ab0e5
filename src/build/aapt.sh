#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): puts each unpacked AAR's classes.jar into the
# class output, runs Debian's aapt over the app's and the AARs' resources to make R.java for
# com.quavelio.quavelio and every AAR package, and writes the resource package with the
# test_config.properties through which Robolectric loads it.
set -euo pipefail
cd "$(dirname "$0")/../.."
top=$PWD
out=$top/target
aars=$out/aars
mkdir -p "$aars" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res=(-S "$top/src/main/res")
packages=()
IFS=: read -ra archives < "$out/aars.txt" || true
for aar in "${archives[@]}"; do
    dir=$aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" >/dev/null 2>&1 || true
        # aapt2's <id name=".."/> is written in the form aapt reads
        [ -d "$dir/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out/classes" 2>/dev/null || true
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")

# the chat UI kit and AgentWeb replacements (stubs/) read their R names from the app resources
packages+=(com.tencent.qcloud.tim.uikit com.just.agentweb)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J "$out/generated-sources/r" \
    -M "$top/src/main/AndroidManifest.xml" \
    "${res[@]}" "${assets[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/res.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/res.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.quavelio.quavelio
EOF
