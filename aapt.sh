#!/usr/bin/env bash
# generate-sources step of pom.xml. Unpacks the AARs that maven-dependency-plugin copied into
# target/aar (target/aar-test: Robolectric's own), puts their classes.jar into target/classes
# (target/test-classes), and runs Debian's aapt over src/main/res and the AARs' res:
# R classes in target/generated-sources/r, resources in target/resources.ap_, assets in target/assets.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r assets
res=() pkgs=()
for aar in aar/*.aar aar-test/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  out=classes; [[ $aar == aar-test/* ]] && out=test-classes
  (cd "$out" && jar xf "../$dir/classes.jar")
  if [[ $out == classes ]]; then
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." assets/
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] || continue
    # the AARs' res is written for aapt2; aapt 1 needs these two rewrites
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_ -A assets
