#!/usr/bin/env bash
# Unpacks each AAR's classes onto the class paths (test-scope AARs onto the test one) and lets
# Debian's aapt make R for the app and the support packages, and the resources APK.
set -e
cd "$(dirname "$0")/target"
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" classes.jar 'res/*' -d "$dir" 2>/dev/null || true
  case "${aar#aar/}" in androidx.*) out=test-classes ;; *) out=classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ "$out" = classes ] && [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -J generated-sources/r -F resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout
