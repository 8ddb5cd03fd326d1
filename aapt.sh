#!/bin/sh
# Run by the pom at generate-sources, after it copied the resolved AARs into target/aar/main and
# target/aar/test: unpacks their classes, compiles the app's and the libraries' resources with
# Debian's aapt into R classes and target/resources.ap_, and writes Robolectric's config.
set -e
cd "$(dirname "$0")"
T=$PWD/target
res="-S src/main/res"
pkgs=""
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" || true
    case $aar in
        */aar/test/*) out=$T/test-classes ;;
        *) out=$T/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
    if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ]; then
        # aapt 1 does not read a few aapt2-only forms: rewrite them.
        find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
        res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res --extra-packages "${pkgs#:}" \
    -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
