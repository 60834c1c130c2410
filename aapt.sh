#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied every AAR to target/aar/.
# Unpacks each AAR, unzips its classes.jar into target/classes (so javac and surefire see it), and compiles the app's
# res/ together with every library's res/ with aapt into one resources apk (target/resources.ap_), generating R.java
# for the app package and for each library package that has resources (R.txt not empty).
# appintro 4.1.0's own AppIntroFragment is left out: stubs/ holds the one that has newInstance(SliderPage).
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/target
mkdir -p "$B/classes" "$B/generated-sources/r"
res=(-S src/main/res); pkgs=()
for aar in "$B"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  skip=(); if [[ $d == *appintro ]]; then skip=(-x 'com/github/paolorotolo/appintro/AppIntroFragment.class'); fi
  unzip -qo "$d/classes.jar" "${skip[@]}" -d "$B/classes"
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F "$B/resources.ap_"
