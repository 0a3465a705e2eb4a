#!/usr/bin/env bash
# Makes R and the resource package Robolectric loads, with Debian's aapt (v1):
# unpacks the AARs that Maven copied to target/aar-files, rewrites the resource syntax aapt v1 lacks,
# puts the AARs' classes on the class paths, runs aapt, and trims each library's R to its R.txt.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

fixup_res() {  # $1: a res dir of an unpacked AAR
  find "$1" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v([3-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<attr format="[a-z|]+" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[a-z|]+"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g' -e 's#android:lStar="[^"]*"##g'
}

res_dirs=(); pkgs=()
for aar in "$target"/aar-files/test/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -d "$dir/res" ] && fixup_res "$dir/res"
    touch "$dir/.done"
  fi
  if [ -f "$target/aar-files/main/$name.aar" ]; then out="$target/classes"; else out="$target/test-classes"; fi
  if [ ! -f "$out/.$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    touch "$out/.$name"
  fi
  [ -f "$target/aar-files/main/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.garbeza.upca | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
python3 "$base/tools/trim_r.py" "$target"
