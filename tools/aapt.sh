#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aar-files (Maven puts no AAR on a class path):
# their classes go into target/classes, which every class path of the build holds, and their res/
# to aapt. Then makes R (the app's and that of each library whose classes read their own), the
# resource apk that Robolectric loads, and BuildConfig, with Debian's aapt.
# Called by the build: aapt.sh VERSION CODE
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes
for aar in target/aar-files/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
done
gen=target/generated-sources/r
mkdir -p "$gen/com/sdk/camera"
res=(-S src/main/res)
pkgs=()
for dir in target/aar/*; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/app.ap_ \
    --extra-packages "$extra"
cat > "$gen/com/sdk/camera/BuildConfig.java" <<JAVA
package com.sdk.camera;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.sdk.camera";
    public static final String VERSION_NAME = "$1";
    public static final int VERSION_CODE = $2;
}
JAVA
