#!/usr/bin/env bash
# Build step for the Maven build: Maven copies the AARs, this script puts their classes on the
# class path and, for the app, makes R and the compiled resources with Debian's aapt.
#   android-build.sh main  - AARs of target/aar/main into target/classes, then aapt
#   android-build.sh test  - AARs of target/aar/test into target/test-classes
set -euo pipefail
cd "$(dirname "$0")/target"

unpack() {
    local aar dir
    for aar in aar/$1/*.aar; do
        dir=aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -qq -o "$dir/classes.jar" -d "$2"
        fi
        echo "$dir" >> aar/$1.list
    done
}

rm -f aar/$1.list
if [ "$1" = test ]; then
    unpack test test-classes
    exit 0
fi
unpack main classes

# App resources first, then every library's; R for the app and each library package with resources.
res=(-S ../src/main/res)
packages=()
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < aar/main.list
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

rm -rf generated-sources/r
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r --extra-packages "$extra" \
    -F resources.ap_
