#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the aars that maven-dependency-plugin copied,
# puts their classes on the class path, patches their resources for aapt v1 and runs Debian's
# aapt, which makes R (the app's and every aar package's) and target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # $1: the aar, $2: the classes folder its jars go to
    local name out
    name=$(basename "$1" .aar)
    out="$T/aar/x/$name"
    if [ ! -d "$out" ]; then
        mkdir -p "$out"
        unzip -q -o "$1" -d "$out"
        if [ -d "$out/res" ]; then
            # aapt2 forms that aapt v1 refuses.
            find "$out/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
                's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
                 s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
                 s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g' {} +
            find "$out/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        fi
    fi
    if [ ! -f "$2/.aar-$name" ]; then
        for jar in "$out/classes.jar" "$out"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        touch "$2/.aar-$name"
    fi
}

for aar in "$T"/aar/files/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/all/*.aar; do
    [ -f "$T/aar/files/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# The app's resources first (the earliest -S wins), then the stand-ins', then the aars'.
res=(-S src/main/res)
for dir in stubs/*/res; do [ -d "$dir" ] && res+=(-S "$dir"); done
# The stand-in library that owns resources gets its own R, as the real aar would.
packages=(com.anurag.multiselectionspinner)
for aar in "$T"/aar/files/*.aar; do
    out="$T/aar/x/$(basename "$aar" .aar)"
    if [ -d "$out/res" ] && [ -s "$out/R.txt" ]; then
        res+=(-S "$out/res")
        packages+=("$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

apk="$T/resources.ap_"
if [ -f "$apk" ] && [ -f "$T/generated-sources/r/io/zalnoria/R.java" ] \
        && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml stubs/*/res "$T/aar/files" -newer "$apk" 2>/dev/null | head -1)" ]; then
    exit 0
fi
rm -f "$apk"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res[@]}" -A src/main/assets -J "$T/generated-sources/r" -F "$apk" --extra-packages "$extra"
