#!/usr/bin/env bash
# Android steps of the Maven build, run by pom.xml in generate-sources after maven-dependency-plugin
# copied the resolved AARs to target/aar-files (app) and target/aar-test (androidx.test monitor).
# Maven puts no AAR on a class path: their classes.jar go into target/classes (monitor's into
# target/test-classes). Debian's aapt builds R.java for the app and every AAR package
# (target/generated-sources/r) and the resource package Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
res=() packages=()
for aar in target/aar-files/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && python3 -m zipfile -e "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in target/aar-test/*.aar; do
    python3 -m zipfile -e "$aar" target/aar-test/unpacked
    python3 -m zipfile -e target/aar-test/unpacked/classes.jar target/test-classes
done
[ -d src/main/assets ] && res+=(-A src/main/assets)
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
