#!/bin/bash
# Android build step run by Maven (exec-maven-plugin, generate-sources): no Android SDK, no Gradle.
#   android-build.sh <basedir> <build dir>
#  1. <build>/main-src: src/main/java and stubs/src/main/java less the files named in tools/left-out.txt
#     (what the compilers read)
#  2. classes.jar (+ libs/*.jar) of each AAR in <build>/aars (<build>/test-aars) unzipped into
#     <build>/classes (<build>/test-classes), so that every compiler and the tests have them
#  3. the app's res/ with every AAR's res/, compiled by Debian's aapt v1 into <build>/resources.ap_
#     and <build>/generated-sources/r/**/R.java (the app's package and each library package); the
#     app's assets/ merged over every AAR's assets/ (as a device build packs them) go into it too
set -euo pipefail
BASE=$1
OUT=$2
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
WORK=$OUT/aar-unpacked
GEN=$OUT/generated-sources/r

for t in "$AAPT" unzip; do
  command -v "$t" >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. sources ---------------------------------------------------------------------------------
rm -rf "$OUT/main-src"
cp -r "$BASE/src/main/java" "$OUT/main-src"
[ -d "$BASE/stubs/src/main/java" ] && cp -r "$BASE/stubs/src/main/java/." "$OUT/main-src"
{ grep -v -e "^#" -e "^[[:space:]]*$" "$BASE/tools/left-out.txt" || true; } | while read -r p; do
  rm -rf "${OUT:?}/main-src/$p"
done

rm -rf "$WORK" "$GEN"
mkdir -p "$WORK" "$GEN" "$OUT/classes" "$OUT/test-classes"

# --- 2. classes ---------------------------------------------------------------------------------
uz() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }   # 11: a pattern matched nothing
unpack_classes() {   # <dir with *.aar> <classes dir> <unpack dir>
  local src=$1 dest=$2 un=$3 a d j
  [ -d "$src" ] || return 0
  for a in "$src"/*.aar; do
    [ -e "$a" ] || continue
    d=$un/$(basename "$a" .aar)
    mkdir -p "$d"
    uz "$a" AndroidManifest.xml R.txt classes.jar 'libs/*.jar' 'res/*' 'assets/*' -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # META-INF/*.kotlin_module tells kotlinc where a library's top-level functions are
      if [ -f "$j" ]; then uz "$j" -x 'META-INF/*' -d "$dest"; uz "$j" 'META-INF/*.kotlin_module' -d "$dest"; fi
    done
  done
}
unpack_classes "$OUT/aars" "$OUT/classes" "$WORK/main"
unpack_classes "$OUT/test-aars" "$OUT/test-classes" "$WORK/test"

# --- 3. resources -------------------------------------------------------------------------------
S=(-S "$BASE/src/main/res")          # the left-most -S wins: the app's own resources first
PKGS=()
for d in $(find "$WORK/main" -mindepth 1 -maxdepth 1 -type d | sort); do
  # an R class for the library's package when its R.txt lists symbols, as the Android Gradle plugin does;
  # androidx.cardview.R is checked in with its ids (pinned in res/values/public.xml)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && PKGS+=("$pkg")
  fi
  [ -d "$d/res" ] || continue
  # -v30 and later can name framework resources newer than the API 29 framework-res.apk: leave them out
  find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  # aapt2-only spellings that aapt v1 rejects:
  #  <id name="x"/>                     -> <item type="id" name="x"/>
  #  <attr format="..." name="android:x"/> in a styleable -> <attr name="android:x"/>
  #  <dimen name="x">30%</dimen>        -> <item name="x" type="dimen" format="fraction">30%</item>
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  S+=(-S "$d/res")
done

# aapt v1 wants @+id/x before any @id/x: declare every @+id up front, as the last overlay
mkdir -p "$WORK/ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$WORK/main" --include='*.xml' 2>/dev/null \
    | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$WORK/ids/values/ids.xml"
S+=(-S "$WORK/ids")

EXTRA=$(printf '%s\n' "${PKGS[@]+"${PKGS[@]}"}" | sort -u | paste -sd: -)
# the app's assets/ last, so that they win over a library's of the same name
mkdir -p "$WORK/assets"
for d in "$WORK"/main/*/assets "$BASE/src/main/assets"; do
  [ -d "$d" ] && cp -r "$d/." "$WORK/assets"
done
ASSETS=(-A "$WORK/assets")

"$AAPT" package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${S[@]}" "${ASSETS[@]+"${ASSETS[@]}"}" \
  -I "$FW" ${EXTRA:+--extra-packages "$EXTRA"} \
  -m -J "$GEN" -F "$OUT/resources.ap_"
# aapt writes every symbol, with Javadoc, into each package's R.java: drop the comments
for r in $(find "$GEN" -name R.java); do
  awk '/\/\*/{c=1} !c{print} /\*\//{c=0}' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done
