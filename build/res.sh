#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project root, after maven-dependency-plugin copied
# the AARs to target/aars (app) and target/test-aars (test only):
#  1. unpacks each AAR; its classes.jar and libs/*.jar go to target/aar-classes (copied into
#     target/classes), test AARs' classes to target/test-aar-classes (copied into target/test-classes);
#  2. writes target/classpath.txt (dependency jars + AAR classes + generated R sources) for javac checks;
#  3. rewrites the AARs' res/ into forms aapt v1 reads, runs aapt over src/main/res and every AAR's res/
#     (R with constant ids for the app and each library package, and target/resources.ap_ for Robolectric).
set -euo pipefail

FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.mitezo.classes
T=target
ROOT=$(pwd)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res unzip perl" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Unpack every AAR of folder $1 under $2 and their classes into $3; redone whenever the set of AARs changes.
unpack_all() {
    local aars=$1 unpacked=$2 classes=$3 list name
    mkdir -p "$aars"
    list=$(cd "$aars" && ls -l --time-style=+%s -- *.aar 2>/dev/null | awk '{print $5, $6, $7}' || true)
    if [ ! -f "$unpacked/.list" ] || [ "$list" != "$(cat "$unpacked/.list")" ]; then
        rm -rf "$unpacked" "$classes"
        mkdir -p "$unpacked" "$classes"
        for aar in "$aars"/*.aar; do
            [ -f "$aar" ] || continue
            name=$(basename "$aar" .aar)
            unzip -q -o "$aar" -d "$unpacked/$name"
            for jar in "$unpacked/$name/classes.jar" "$unpacked/$name"/libs/*.jar; do
                # exit code 1 is a warning only (bugly's classes.jar is empty: its code is in libs/)
                if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" || [ $? -eq 1 ]; fi
            done
            if [ -d "$unpacked/$name/res" ]; then fix_res "$unpacked/$name/res"; fi
        done
        printf '%s' "$list" > "$unpacked/.list"
    fi
}

# aapt v1 (Android 10, API-29 framework) can't read some newer resource forms: rewrite them.
fix_res() {
    local res=$1
    find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
        -regex '.*/[^/]*-v(3[0-9]|[4-9][0-9])(-[^/]*)?' -exec rm -rf {} +
    find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
        s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
        s{(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")}{$1$2}g;'
    find "$res" -type f -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

# Copy unpacked classes into Maven's output folder, again whenever they were unpacked anew (or after mvn clean).
copy_classes() {
    local from=$1 list=$2 to=$3 want
    want=$(cat "$list")
    mkdir -p "$to"
    if [ ! -f "$to/.aar-classes" ] || [ "$(cat "$to/.aar-classes")" != "$want" ]; then
        cp -a "$from/." "$to/"
        printf '%s' "$want" > "$to/.aar-classes"
    fi
}

unpack_all "$T/aars" "$T/aar" "$T/aar-classes"
unpack_all "$T/test-aars" "$T/test-aar" "$T/test-aar-classes"

# 2. class path for compile checks with plain javac (javac finds R's sources on the class path too)
GEN="$T/generated-sources/r"
mkdir -p "$GEN"
{ cat "$T/classpath-jars.txt"; printf ':%s:%s\n' "$ROOT/$T/aar-classes" "$ROOT/$GEN"; } > "$T/classpath.txt.tmp"
mv -f "$T/classpath.txt.tmp" "$T/classpath.txt"

# 3. aapt, skipped when neither the app's resources nor the AARs changed since the last run
APK="$T/resources.ap_"
INPUTS=(src/main/AndroidManifest.xml build/res.sh "$T/aar/.list")
[ -d src/main/res ] && INPUTS+=(src/main/res)
[ -d src/main/assets ] && INPUTS+=(src/main/assets)
if [ -f "$APK" ] && [ -f "$GEN/.done" ] && [ -z "$(find "${INPUTS[@]}" -newer "$APK" -print -quit)" ]; then
    echo "res.sh: resources unchanged, aapt skipped"
else
    ARGS=(package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES")
    [ -d src/main/res ] && ARGS+=(-S src/main/res)
    PACKAGES=()
    for dir in "$T"/aar/*/; do
        [ -f "$dir/AndroidManifest.xml" ] || continue
        pkg=$(perl -ne 'if (/package\s*=\s*"([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            ARGS+=(-S "${dir%/}/res")
        fi
        if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && { [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; }; then
            PACKAGES+=("$pkg")
        fi
    done
    [ -d src/main/assets ] && ARGS+=(-A src/main/assets)
    EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)
    rm -rf "$T/r-gen" && mkdir -p "$T/r-gen"
    ARGS+=(-J "$T/r-gen" --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA" -F "$APK.tmp")
    aapt "${ARGS[@]}"
    mv -f "$APK.tmp" "$APK"

    # The app's R keeps every id as a constant; each library's R becomes a small class whose nested
    # classes extend the app's (same ids, one copy to compile).
    APP_R="$T/r-gen/${APP_PACKAGE//.//}/R.java"
    perl -pi -e 's/^(\s*)public static final class (\w+) \{/$1public static class $2 {/' "$APP_R"
    NESTED=$(perl -ne 'print "$1\n" if /^\s*public static class (\w+) \{/' "$APP_R")
    for pkg in $(printf '%s\n' "${PACKAGES[@]}" | sort -u); do
        {
            echo "/* Generated by build/res.sh from aapt's output: the ids of $APP_PACKAGE.R. */"
            echo "package $pkg;"
            echo
            echo "public final class R {"
            for n in $NESTED; do echo "    public static class $n extends $APP_PACKAGE.R.$n {}"; done
            echo "}"
        } > "$T/r-gen/${pkg//.//}/R.java"
    done

    # Publish into the source root, touching only files whose content changed (keeps builds incremental).
    (cd "$T/r-gen" && find . -name '*.java') | while read -r f; do
        if ! cmp -s "$T/r-gen/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$T/r-gen/$f" "$GEN/$f"; fi
    done
    (cd "$GEN" && find . -name '*.java') | while read -r f; do
        [ -f "$T/r-gen/$f" ] || rm -f "$GEN/$f"
    done
    touch "$GEN/.done"
fi

copy_classes "$T/aar-classes" "$T/aar/.list" "$T/classes"
copy_classes "$T/test-aar-classes" "$T/test-aar/.list" "$T/test-classes"
