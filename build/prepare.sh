#!/bin/bash
# Prepares the Android build (run by Maven in generate-sources): unpacks the AARs onto the class path, jetifying the
# libraries built on the support libraries; compiles the resources with Debian's aapt; writes the R classes; lays out
# the sources to compile (src/main/java and stubs/java, less the files listed in build-excludes.txt).
set -e
base=$1; out=$2; excludes=${3:-$base/build-excludes.txt}
unpacked=$out/aar/x
mkdir -p "$unpacked" "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/aar/assets"
jetify_re='/(cn/jzvd|cn/bingoogolapple|com/alibaba/android/vlayout|com/rengwuxian|com/yanzhenjie|com/squareup/picasso|com/github/bumptech/glide/glide/3\.8\.0)/'
jars=$(cat "$out/aar/jars.txt")
jar_of() { tr ':' '\n' <<< "$jars" | grep "/$1/" | head -1; }
jetify_cp="$(jar_of org/ow2/asm/asm):$(jar_of org/ow2/asm/asm-commons):$(jar_of com/google/code/gson)"
jetifier=$(find ~/.m2/repository/com/android/tools/build/jetifier/jetifier-core -name '*.jar' 2>/dev/null | head -1)
if [ -z "$jetifier" ]; then
  mvn -q dependency:get -Dartifact=com.android.tools.build.jetifier:jetifier-core:1.0.0-beta10 >/dev/null
  jetifier=$(find ~/.m2/repository/com/android/tools/build/jetifier/jetifier-core -name '*.jar' | head -1)
fi

# Unzips a jar of classes into a class folder, jetified when the library is built on the support libraries.
unpack_jar() { # jar dest origin-path
  if [[ "$3" =~ $jetify_re ]]; then java -cp "$jetify_cp" "$base/build/Jetify.java" "$jetifier" "$1" "$2"
  else unzip -qo "$1" -d "$2"; fi
}

main_aars=$(tr ':' '\n' < "$out/aar/main.txt")
res_dirs=()
for aar in $(tr ':' '\n' < "$out/aar/all.txt"); do
  name=$(basename "$aar" .aar)
  d=$unpacked/$name
  dest=$out/test-classes
  grep -qxF "$aar" <<< "$main_aars" && dest=$out/classes
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt-1 fix-ups on the unpacked copies
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      if [[ "$aar" =~ $jetify_re ]]; then
        find "$d/res" -name '*.xml' -exec sed -i -E -e 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' \
          -e 's#android\.support\.v7\.widget\.(AppCompat[A-Za-z]+|Toolbar)#androidx.appcompat.widget.\1#g' \
          -e 's#android\.support\.v4\.view\.ViewPager#androidx.viewpager.widget.ViewPager#g' {} +
      fi
    fi
    [ -f "$d/classes.jar" ] && unpack_jar "$d/classes.jar" "$dest" "$aar"
    for lib in "$d"/libs/*.jar; do [ -f "$lib" ] && unpack_jar "$lib" "$dest" "$aar"; done
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && res_dirs+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$out/aar/assets/"
done
for jar in $(tr ':' '\n' <<< "$jars" | grep -E "$jetify_re" || true); do
  [ -f "$out/classes/.jetified-$(basename "$jar")" ] || { unpack_jar "$jar" "$out/classes" "$jar"; touch "$out/classes/.jetified-$(basename "$jar")"; }
done

# Resources: app res first (it wins), then the stand-ins' res, then the AARs' as overlays.
stamp=$out/aar/aapt.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/stubs/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$out/aar/all.txt" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  [ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/aar/assets/"
  stub_res=(); [ -d "$base/stubs/res" ] && stub_res=(-S "$base/stubs/res")
  rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${stub_res[@]}" "${res_dirs[@]}" -A "$out/aar/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --output-text-symbols "$out/aar" -F "$out/resources.ap_"
  python3 "$base/build/rclasses.py" "$out" "$base/stubs/res" "$unpacked"/*/
  touch "$stamp"
fi

# Sources to compile.
rm -rf "$out/src"; mkdir -p "$out/src"
for root in "$base/src/main/java" "$base/stubs/java"; do
  [ -d "$root" ] && { cp -al "$root/." "$out/src/" 2>/dev/null || cp -a "$root/." "$out/src/"; }
done
sed -e 's/#.*//' -e '/^\s*$/d' "$excludes" | while read -r f _; do rm -f "$out/src/$f"; done
