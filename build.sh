set -e
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=lib
java -jar lib/ivy-2.5.3.jar -ivy ivy.xml -types jar aar bundle -retrieve 'lib/[organisation]-[artifact].[ext]' -warn
C=node_modules/@capacitor/android/capacitor/src/main
rm -rf out && mkdir -p out/r
for a in lib/*.aar; do
    d=out/${a#lib/} && unzip -qd $d $a
    K=$K:$d/classes.jar P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id /<item type="id" /' out/*/res/values/values.xml
aapt package -m -J out/r -M src/main/AndroidManifest.xml -S $C/res $(printf -- '-S %s ' out/*/res) --auto-add-overlay \
    -I lib/*android-all.jar -A src/main/assets -A $C/assets -F out/app.apk --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d out/c -cp "lib/*$K" $(find $C/java out/r src -name '*.java')
java -cp "out/c:src/test/resources:lib/*$K" org.junit.runner.JUnitCore com.solroto.app.MainActivityTest
