#!/usr/bin/env bash
# Android inputs for a plain-Maven build; run by exec-maven-plugin in the `initialize` phase,
# after maven-dependency-plugin copied the AARs to target/aar-files/{main,test}.
#   1. explode each AAR into target/aar/<file-name>/
#   2. unzip its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test),
#      so javac, kotlinc and surefire see the library classes without any extra class-path entry
#   3. aapt v1: link src/main/res + every library res/ against framework-res.apk (API 29) into
#      target/resources.ap_ and R.java for the app package and for every library package
#   4. write com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
#   5. link src/main/java into target/src-main, less the files (or folders) kept out of the build
# usage: android-prepare.sh <project.basedir> <project.build.directory> <app package> [excluded paths]
set -euo pipefail
base=$1; out=$2; app_pkg=$3; excluded=${4:-}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "android-prepare: needs aapt and $fw: apt-get install -y aapt android-framework-res" >&2; exit 1; }

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

res_args=(-S "$base/src/main/res")
pkgs=()
for scope in main test; do
  classes="$out/classes"; [ "$scope" = test ] && classes="$out/test-classes"
  for aar in "$out/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    # target/aar-files/test holds the whole tree (maven-dependency-plugin's excludeScope does not
    # subtract runtime from test), so a test AAR is one that is not also in main
    [ "$scope" = test ] && [ -e "$out/aar-files/main/$(basename "$aar")" ] && continue
    dir="$out/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"; extract "$aar" "$dir"
    # built on the old support library (material-dialogs 0.9.x): rename its support classes to androidx,
    # as Gradle's Jetifier does (tools/jetify.rules), in its classes and in its layouts
    if [ -e "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac 'android/support/\(annotation\|v7\)/')" != 0 ]; then
      java -cp "$(ls "$out"/jetify-tool/*.jar | paste -sd:)" org.pantsbuild.jarjar.Main process \
        "$base/tools/jetify.rules" "$dir/classes.jar" "$dir/classes-androidx.jar" >/dev/null
      mv "$dir/classes-androidx.jar" "$dir/classes.jar"
      { grep -rlZ 'android\.support\.' "$dir/res" || true; } | xargs -0r sed -i \
        -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
        -e 's/android\.support\.v7\.widget\.AppCompat/androidx.appcompat.widget.AppCompat/g'
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && extract "$jar" "$classes"
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt2-only spellings that aapt v1 rejects:
      #  <id name="x"/> (AGP 7+ AARs)                         -> <item type="id" name="x"/>
      #  <attr format="dimension" name="android:x"/> in a styleable (constraintlayout) -> <attr name="android:x"/>
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"[[:space:]]*/>|<attr name="\1"/>|g' \
        -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"[[:space:]]*/>|<attr name="\1"/>|g' {} +
      # aapt2 <macro name="m">value</macro> (material 1.9+): expand every @macro/m, then drop the macros
      if grep -qs '<macro name=' "$dir"/res/values/*.xml; then
        awk -F'[<>"]' '/<macro name="/ { v=$5; gsub(/[|&\\]/, "\\\\&", v);
          printf "s|@macro/%s\\([^A-Za-z0-9_]\\)|%s\\1|g\ns|@macro/%s$|%s|\n", $3, v, $3, v }' \
          "$dir"/res/values/*.xml > "$dir/macros.sed"
        find "$dir/res" -name '*.xml' -exec sed -i -f "$dir/macros.sed" -e '/<macro name=/d' {} +
      fi
      # variants for API 30+ (e.g. material's color-v31 using @android:color/system_*) cannot link
      # against API 29: drop them, the unqualified variants are used instead
      find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
      # aapt v1 wants ids used as @id/x before (or without) their @+id/x declared in values/
      mkdir -p "$dir/res/values"
      grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$dir/res" | sed 's|@+id/||' | sort -u |
        awk 'BEGIN { print "<resources>" } { print "  <item type=\"id\" name=\"" $0 "\"/>" } END { print "</resources>" }' \
        > "$dir/res/values/zz_aapt1_ids.xml" || true
      res_args+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
# a jar's META-INF/MANIFEST.MF / module-info would otherwise leak into our own output
rm -f "$out/classes/module-info.class" "$out/test-classes/module-info.class"

# framework attributes newer than API 29 (android:lStar ...), see tools/framework-extra
fw_args=(-I "$fw")
if [ -z "${ANDROID_NO_FRAMEWORK_EXTRA:-}" ]; then
  aapt package -f -x -M "$base/tools/framework-extra/AndroidManifest.xml" -S "$base/tools/framework-extra/res" \
    -F "$out/framework-extra.apk" >/dev/null
  fw_args+=(-I "$out/framework-extra.apk")
fi

# R classes also for the app's dashboard module and for the material-intro stand-in (stubs/), whose resources live in src/main/res
pkgs+=(it.gmg.android.dashboard com.heinrichreimersoftware.materialintro)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
mkdir -p "$out/generated-sources/r"
# app res first: on a clash the first -S wins; later ones are overlays (--auto-add-overlay adds new names)
# aapt's stderr goes to target/aapt.log (it repeats harmless "ResourceType W" lines for the stub ids)
if ! aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${fw_args[@]}" "${res_args[@]}" \
    -J "$out/generated-sources/r" ${extra:+--extra-packages "$extra"} \
    $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
    -F "$out/resources.ap_" >"$out/aapt.log" 2>&1; then
  grep -v '^ResourceType W' "$out/aapt.log" >&2; exit 1
fi

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS

# the compiled sources: symbolic links to src/main/java, less the excluded paths
rm -rf "$out/src-main"; mkdir -p "$out"
cp -rs "$base/src/main/java" "$out/src-main"
for path in $excluded; do
  [ -e "$out/src-main/$path" ] || echo "android-prepare: excluded path not found: $path" >&2
  rm -rf "$out/src-main/$path"
done
