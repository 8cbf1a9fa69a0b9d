#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) with the build folder T (target, or another
# one given by -Dbuild.dir), after the AARs are copied to T/aars:
#  1. unpacks each AAR, and its classes.jar and libs/*.jar into T/classes (Maven puts no
#     AAR on a class path), which it empties of the app's classes first;
#  2. links src/main/res with the AARs' res by Debian's aapt2 against framework-res.apk, into
#     T/generated-sources/r (R of the app and of each AAR's package) and
#     T/resources.ap_, which Robolectric reads (src/test/resources/com/android/tools), and
#     writes the view binding classes of the layouts (build/viewbinding.py);
#  3. gathers the sources of the build into T/src: src/main/java less the paths in
#     build/sources-out.txt (or the file that SOURCES_OUT names).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs (their classes are unpacked once into T/aar-classes; T/classes starts from a fresh copy
# of them at each build, so no class of a file since left out lingers there)
if [ ! -f $T/aar/.stamp ] || [ -n "$(find $T/aars -newer $T/aar/.stamp -name '*.aar')" ]; then
  rm -rf $T/aar $T/aar-classes
  mkdir -p $T/aar $T/aar-classes
  for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/aar-classes
    done
  done
  touch $T/aar/.stamp
fi
rm -rf $T/classes || { sleep 2; rm -rf $T/classes; }
cp -a $T/aar-classes $T/classes

# 2. Resources
rm -rf $T/generated-sources/r $T/res-flat || { sleep 2; rm -rf $T/generated-sources/r $T/res-flat; }
mkdir -p $T/generated-sources/r $T/res-flat
links=()
packages=()
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    name=$(basename "$d")
    aapt2 compile --dir "$d/res" -o $T/res-flat/$name.zip
    links+=(-R $T/res-flat/$name.zip)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  "${links[@]}" -R $T/res-flat/app.zip --auto-add-overlay --non-final-ids \
  --java $T/generated-sources/r --extra-packages "$extra"

# 3. Sources
rm -rf $T/src || { sleep 2; rm -rf $T/src; }
mkdir $T/src
cp -al src/main/java/. $T/src/
while read -r path _; do
  case "$path" in ''|'#'*) continue ;; esac
  rm -rf $T/src/$path
done < "${SOURCES_OUT:-build/sources-out.txt}"
python3 build/viewbinding.py src/main/res $T/generated-sources/r $T/src
