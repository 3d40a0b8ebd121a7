#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: puts each unpacked AAR's classes on the
# class path (target/classes), strips the XML comments that Debian's aapt rejects from the AARs'
# values, makes R for the app and every library package, packages the resources, and writes the
# test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/assets" "$target/classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e 's/<!--.*?-->//gs' {} +
        res_args+=(-S "$dir/res")
    fi
    pkg=$(perl -ne 'print "$1\n" if /package="([^"]+)"/' "$dir/AndroidManifest.xml" 2>/dev/null | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.dv.apps.purpleplayerelite
PROPS
