#!/usr/bin/env bash
# Builds the assets, unpacks the AARs that Maven copied to target/aars (their classes into target/classes), mends
# the three things in their resources that Debian's aapt 1 rejects, then links the app's res/ and
# assets/ with theirs into target/resources.ap_ and writes the R class of the app and of each library.
set -euo pipefail
FRAMEWORK=$1
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r $T/assets
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/assets
# The assets, with the database that src/main/sql/glucose.sql describes.
cp -r src/main/assets/. $T/assets/
python3 -c 'import sqlite3, sys; db = sqlite3.connect(sys.argv[1]); db.executescript(open(sys.argv[2]).read()); db.close()' \
    $T/assets/glucose.sqlite src/main/sql/glucose.sql
res=()
pkgs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aar/$name
    unzip -q -o "$aar" -d "$d"
    dest=$T/classes
    [[ $name == monitor-* ]] && dest=$T/test-classes
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
            s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
            s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
            s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $T/assets \
    -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
