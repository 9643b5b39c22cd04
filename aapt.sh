#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AAR dependencies onto the class paths,
# then Debian's aapt makes R for the app, its base package and each AAR with resources, and R2.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=""
pkgs="com.elnovio.BSLiveStreaming.base"
for scope in compile test; do
    [ -d "$t/aar/$scope" ] || continue
    out=$t/classes
    [ "$scope" = test ] && out=$t/test-classes
    mkdir -p "$out"
    for aar in "$t"/aar/$scope/*.aar; do
        d=$t/aars/$scope/$(basename "$aar" .aar)
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ "$scope" = compile ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            res="$res -S $d/res"
            pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
        fi
    done
done
gen=$t/generated-sources/r
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" \
    --extra-packages "$pkgs"
for p in com/elnovio/BSLiveStreaming com/elnovio/BSLiveStreaming/base; do
    sed 's/public final class R {/public final class R2 {/' "$gen/$p/R.java" > "$gen/$p/R2.java"
done
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.elnovio.BSLiveStreaming
EOF
