# Unpacks the AARs, makes R for the app, the business library and each AAR, and the resource APK.
set -e
rm -rf target/generated-sources/r target/aarx; mkdir -p target/generated-sources/r target/classes target/aarx
for f in target/aar/*.aar; do n=$(basename $f .aar); mkdir -p target/aarx/$n; unzip -q -o $f -d target/aarx/$n; done
S=""; PK="com.xmiles.stepaward.business"; for d in target/aarx/*/; do if [ -d $d/res ] && [ "${d#*support-compat}" = "$d" ]; then S="$S -S $d/res"; PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi; done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages $PK -F target/resources.ap_
for d in target/aarx/*/; do [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -x 'META-INF/*' -d target/classes; done; true
