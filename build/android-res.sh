#!/usr/bin/env bash
# Android resources and AAR classes for a plain-Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin at generate-sources (see pom.xml); runnable by hand too:
#   bash build/android-res.sh <basedir> <build-dir> <extra app packages, colon-separated>
# Needs: aapt + android-framework-res (Debian packages), unzip.
#
# Input: the AAR files maven-dependency-plugin copied at `initialize` into
#   <build-dir>/aar/main/<groupId path>/<artifactId>/<version>/*.aar   (compile/runtime scope)
#   <build-dir>/aar/test/<groupId path>/<artifactId>/<version>/*.aar   (test scope: androidx.test:monitor ...)
# plus any AAR or jar committed under <basedir>/libs/ (vendor SDKs not on Maven Central), taken as main.
# Output:
#   1. classes.jar and libs/*.jar of every main AAR unzipped into <build-dir>/classes, of every
#      test AAR into <build-dir>/test-classes: Maven puts no AAR on a class path, but javac and
#      surefire always put these two folders on theirs.
#   2. R.java for the manifest's package, for the extra app packages and for every AAR package
#      with a non-empty R.txt (the AARs' classes.jar refer to their own R, which AARs don't ship),
#      in <build-dir>/generated-sources/r (the pom adds it as a source root).
#   3. <build-dir>/android/resources.ap_ : the linked resource APK that Robolectric loads
#      (named by com/android/tools/test_config.properties on the test class path).
set -euo pipefail

basedir=${1:?basedir}
target=${2:?build directory}
extra_app_packages=${3:-}

aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
res=$basedir/src/main/res
assets=$basedir/src/main/assets

# On a fresh machine (root, Debian) install what is missing, once; ANDROID_RES_NO_INSTALL=1 turns this off.
missing=()
command -v "$aapt" >/dev/null || missing+=(aapt)
[ -f "$framework" ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ] && [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null && [ -z "${ANDROID_RES_NO_INSTALL:-}" ]; then
    echo "android-res.sh: installing ${missing[*]}" >&2
    apt-get update -q >&2 && DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-upgrade "${missing[@]}" >&2
fi
need() { command -v "$1" >/dev/null || { echo "android-res.sh: '$1' not found: apt-get install $2" >&2; exit 1; }; }
need "$aapt" "aapt android-framework-res"
need unzip unzip
[ -f "$framework" ] || { echo "android-res.sh: $framework missing: apt-get install android-framework-res" >&2; exit 1; }

# --- 0. unzip each AAR beside itself (again only when the .aar is newer than its folder) ----
if compgen -G "$basedir/libs/*.aar" >/dev/null; then
    mkdir -p "$target/aar/main/local"
    cp -p "$basedir"/libs/*.aar "$target/aar/main/local/"
fi
find "$target/aar" -name '*.aar' -type f | sort | while read -r aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir"
    fi
done

# --- 1. AAR classes onto the class paths ---------------------------------------------------
unzip_aar_classes() { # <folder of unzipped AARs> <destination>
    [ -d "$1" ] || return 0
    mkdir -p "$2"
    find "$1" \( -name classes.jar -o -path '*/libs/*.jar' \) -type f | sort | while read -r jar; do
        unzip -qo "$jar" -d "$2"
    done
}
unzip_aar_classes "$target/aar/main" "$target/classes"
for jar in "$basedir"/libs/*.jar; do  # committed vendor jars (no system scope needed)
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
done
unzip_aar_classes "$target/aar/test" "$target/test-classes"

# --- 2+3. aapt: R.java for every package + the resource APK --------------------------------
# The app's res comes first (left-most -S wins); each AAR's res follows as an overlay
# (--auto-add-overlay adds what only they define). Among support 28.0.0 the few names that
# several AARs define are defined identically, so their order does not matter.
res_args=(-S "$res")
packages=()
while read -r m; do
    dir=$(dirname "$m")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done < <(find "$target/aar/main" -name AndroidManifest.xml | sort)
for p in ${extra_app_packages//:/ }; do packages+=("$p"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/android"
echo "android-res.sh: aapt package, $(( ${#res_args[@]} / 2 )) res dirs, R for: $extra"
"$aapt" package -f -m --auto-add-overlay \
    -M "$manifest" \
    -I "$framework" \
    "${res_args[@]}" \
    "${asset_args[@]}" \
    -J "$gen" \
    --extra-packages "$extra" \
    -F "$target/android/resources.ap_"
