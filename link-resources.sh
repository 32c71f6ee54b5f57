#!/bin/sh
# Build step, run by Maven in generate-sources after it has copied the AARs out: their classes go
# on the class path (the test-only AARs' on the test class path), and Debian's aapt links the app's
# resources with theirs into target/resources.ap_, writing R for com.alvolia and each library.
set -e
res=""
packages=""
for aar in target/aar/*.aar target/test-aar/*.aar; do
    case "$aar" in target/aar/*) out=target/classes ;; *) out=target/test-classes ;; esac
    dir="${aar%.aar}"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
