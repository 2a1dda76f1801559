#!/bin/bash
# android-prepare.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK [EXTRA_R_PACKAGES a:b:c]
# 1. unzip each TARGET/aar-files/X.aar into TARGET/aars/X/
# 2. extract its classes.jar and libs/*.jar into TARGET/classes (compile + test class path)
# 3. aapt: link app res + every AAR's res against framework-res.apk ->
#      TARGET/generated-sources/aapt/**/R.java (app package, the extra packages the code names,
#      one R per AAR package, all with the same ids); stubs/res holds the stand-ins' resources
#      TARGET/resources.ap_ (binary resources for Robolectric)
set -euo pipefail
base=$1; target=$2; fw=$3; own=${4:-}
xtract() { # zip destdir
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
mkdir -p "$target/aars" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d="$target/aars/$n"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; xtract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && xtract "$j" "$target/classes"
    done
  fi
done
rm -rf "$target/classes/META-INF"

gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
args=(); pkgs=()
[ -n "$own" ] && IFS=: read -r -a pkgs <<< "$own"
[ -d "$base/stubs/res" ] && args+=(-S "$base/stubs/res")
for d in "$target"/aars/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  args+=(-S "$d/res")
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
echo "aapt: ${#pkgs[@]} library res dirs; extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" \
  ${extra:+--extra-packages "$extra"} \
  -I "$fw" \
  -J "$gen" \
  -F "$target/resources.ap_"
