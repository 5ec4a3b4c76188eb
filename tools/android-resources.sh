#!/bin/bash
# Unpacks the AARs in target/aar onto the class paths (test-scope ones onto the test class path),
# then links the app's and every AAR's resources with aapt: R for each package, and
# target/resources.ap_ for Robolectric.
set -e
shopt -s nullglob
cd "$(dirname "$0")/.."
res=() pkgs=()
for scope in main test; do
    out=target/classes
    [ $scope = test ] && out=target/test-classes
    mkdir -p $out
    for aar in target/aar/$scope/*/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        case $aar in
            *dagger-android-support*) ;;  # the build rewrites it to AndroidX first
            *) for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                   [ -f "$jar" ] && unzip -qqo "$jar" -d $out -x 'META-INF/*'
               done ;;
        esac
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    done
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.britetro.cougar4k
PROPS
