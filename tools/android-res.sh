#!/bin/bash
# Run by exec-maven-plugin at generate-sources, after dependency:copy-dependencies has put every AAR
# (transitive and test-scope ones too) in target/aar/<groupId>.<artifactId>-<version>.aar. It
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     which javac, kotlinc and surefire all have on their class path; the AARs built against the old
#     android.support libraries ($JETIFY) are first rewritten to AndroidX by the served jetifier;
#     ARouter's annotation processor is jetified the same way;
#  2. patches the AARs' res/ for Debian's aapt v1 (AAPT2-only syntax, API 30+ resources);
#  3. links every file of src/main/java and stubs/java that the pom's app.excludes list leaves in into
#     target/app-src, and the tests that test.excludes leaves in into target/test-src;
#  4. runs aapt over src/main/res + the AARs' res/: R.java for the manifest package into
#     target/generated-sources/r, a small R per other package that the code reads R from (whose nested
#     classes extend it), and the resource APK for Robolectric: target/aapt/resources.ap_.
# After changing a dependency version run `mvn clean`: copy-dependencies leaves the old .aar behind.
set -euo pipefail
cd "${1:-.}"
T=target; OUT=$T/classes; GEN=$T/generated-sources/r; A=$T/aapt
SKIP_RES=${SKIP_RES:-'^(com\.android\.support|android\.arch)\.'}   # old support libs: classes only
JETIFY=${JETIFY:-'^(com\.alibaba\.arouter-api|com\.alibaba\.android\.vlayout|io\.github\.scwang90\.refresh-layout-kernel)-'}
FW=/usr/share/android-framework-res/framework-res.apk                # API 29
FW_EXTRA_ATTRS=${FW_EXTRA_ATTRS:-lStar:float:0x01010647}  # API 31+ attrs the AARs name, name:format:id (or none)
# R classes of the first commit, with fixed ids (res/values/public.xml pins those aapt v1 can place)
KEEP_R='^(com\.calvovo\.lib_blur|com\.calvovo\.lib_funnelview|com\.tencent\.bugly\.nativecrashreport)$'
mkdir -p "$OUT" "$GEN" "$A"
# ARouter's annotation processor knows android.support fragments only: jetify it too (the pom runs this copy)
arc=$T/arouter-compiler
if [ -f "$arc"/arouter-compiler.jar ] && [ ! "$arc"/arouter-compiler-x.jar -nt "$arc"/arouter-compiler.jar ]; then
  java -cp "$T/jetifier/*" tools/Jetify.java "$arc"/arouter-compiler.jar "$arc"/arouter-compiler-x.jar
fi
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ "$d" -nt "$a" ]; then continue; fi          # unpacked before
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [[ $(basename "$d") =~ $JETIFY ]] && [ -f "$d"/classes.jar ]; then
    java -cp "$T/jetifier/*" tools/Jetify.java "$d"/classes.jar "$d"/classes-x.jar
    mv "$d"/classes-x.jar "$d"/classes.jar
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; fi
  done
  [ -d "$d"/res ] || continue
  rm -rf "$d"/res/*-v3[0-9]                        # resources for API 30+ name framework resources API 29 lacks
  # aapt v1 knows neither AAPT2's <id name=".."/>, nor a format on an android: attr, nor a % <dimen>
  find "$d"/res -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # ... nor AAPT2's <macro>: inline them (material 1.12 has 375, each a one-line reference)
  if grep -qs '<macro ' "$d"/res/values/*.xml; then
    sed -n -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' "$d"/res/values/*.xml > "$d"/macros.sed
    find "$d"/res -name '*.xml' -exec sed -i -E -f "$d"/macros.sed -e '/<macro /d' {} +
  fi
  # ... nor a layout's forward reference @id/x to a later @+id/x: declare the AAR's other ids first
  if [ -f "$d"/R.txt ]; then
    mkdir -p "$d"/res/values
    { echo '<resources>'
      comm -23 <(sed -n 's/^int id \([^ ]*\) .*/\1/p' "$d"/R.txt | sort -u) \
               <(cat "$d"/res/values*/*.xml | grep -oE '<item[^>]*type="id"[^>]*>' | grep -oE 'name="[^"]*"' | cut -d'"' -f2 | sort -u) \
        | sed 's#.*#  <item type="id" name="&"/>#'
      echo '</resources>'; } > "$d"/res/values/aapt1-ids.xml
  fi
done

# The sources in the build: src/main/java and stubs/java less the pom's app.excludes (globs; '*' also matches '/')
rm -rf "$T"/app-src "$T"/test-src; mkdir -p "$T"/app-src "$T"/test-src
python3 - "$T"/app-src "$T"/test-src <<'EOF'
import fnmatch, os, sys
dest = sys.argv[1]
pats = [p.strip() for p in os.environ.get('APP_EXCLUDES', '').split() if p.strip()]
def link(roots, dest, pats):
    for root in roots:
        for d, _, fs in os.walk(root):
            for f in fs:
                rel = os.path.relpath(os.path.join(d, f), root)
                if any(fnmatch.fnmatchcase(rel, p) for p in pats):
                    continue
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.abspath(os.path.join(root, rel)), os.path.join(dest, rel))
link(('src/main/java', 'stubs/java'), dest, pats)
link(('src/test/java',), sys.argv[2], [p.strip() for p in os.environ.get('TEST_EXCLUDES', '').split() if p.strip()])
EOF

res=(); pkgs=()
for d in "$T"/aar/*/; do
  if [[ $(basename "$d") =~ $SKIP_RES ]]; then continue; fi
  if [ -d "$d"res ]; then res+=(-S "$d"res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml 2>/dev/null | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
# every package the code reads an R class from: imported, named in full, or its own (a bare R. without import)
set +o pipefail
pkgs+=($(grep -rhoE '^import [a-z][a-z0-9_.]*\.R;' src/main/java stubs 2>/dev/null | sed -E 's/^import (.*)\.R;/\1/'))
pkgs+=($(grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R\.[a-z]+\.' src/main/java stubs 2>/dev/null | sed -E 's/\.R\.[a-z]+\.$//'))
pkgs+=($(grep -rlE '(^|[^.a-zA-Z0-9_])R\.[a-z]+\.' src/main/java stubs --include='*.java' --include='*.kt' 2>/dev/null \
  | xargs grep -LE '^import [a-z0-9_.]+\.R;' | xargs -r sed -n -E 's/^package ([a-z0-9_.]+);?.*/\1/p' | sort -u))
set -o pipefail

apk=$A/resources.ap_
if [ -f "$apk" ] && [ -z "$(find src/main/res stubs/res src/main/assets src/main/AndroidManifest.xml "$T"/aar -newer "$apk" -print -quit 2>/dev/null)" ]; then
  exit 0                                             # resources unchanged
fi
# A second -I: package "android" (id 0x01) declaring only $FW_EXTRA_ATTRS at their real ids (from
# android.R.attr of API 31+); aapt merges it into framework-res's android package.
fx=$A/framework-extra; rm -rf "$fx"*; extra_i=()
if [ "$FW_EXTRA_ATTRS" != none ]; then
  mkdir -p "$fx"/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fx"/AndroidManifest.xml
  { echo '<resources>'; for x in $FW_EXTRA_ATTRS; do IFS=: read n f i <<<"$x"
      echo "  <attr name=\"$n\" format=\"$f\"/><public type=\"attr\" name=\"$n\" id=\"$i\"/>"; done; echo '</resources>'; } > "$fx"/res/values/attrs.xml
  aapt package -f -x -M "$fx"/AndroidManifest.xml -S "$fx"/res -F "$fx".apk
  extra_i=(-I "$fx".apk)
fi
rm -rf "$GEN" "$apk"; mkdir -p "$GEN"
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi   # (AARs' assets/ not merged)
stubres=(); if [ -d stubs/res ]; then stubres=(-S stubs/res); fi   # the stand-ins' own attrs and resources
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${stubres[@]}" "${res[@]}" "${assets[@]}" \
  -I "$FW" "${extra_i[@]}" -J "$GEN" -F "$apk" 2>&1 | { grep -v '^ResourceType W' || true; }
[ -f "$apk" ] || exit 1
# One full R (the manifest package's), its nested classes made non-final; every other package gets
# an R whose nested classes just extend those (static fields are inherited), not a full copy.
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
R=$GEN/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  if [ "$p" = "$app" ] || [[ $p =~ $KEEP_R ]]; then continue; fi
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    sed -n "s/^    public static class \([a-z_]*\) {/  public static final class \1 extends $app.R.\1 {}/p" "$R"
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
