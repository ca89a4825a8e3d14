#!/bin/sh -e
# Builds the app into target/ and runs its tests under Robolectric.
T=target C=target/classes N=node_modules/@capacitor/android/capacitor/src/main
npm install
java -jar /usr/share/java/ivy.jar -warn -ivy ivy.xml -retrieve "$T/[artifact]-[revision].[ext]" -types jar aar bundle
for a in $T/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d $C
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $d.zip; R="$R -R $d.zip"; }
done
aapt2 compile --dir $N/res -o $T/cap.zip
aapt2 compile --dir src/main/res -o $T/app.zip
awk '/class/{t=$5}/int/{t!="style"||gsub(/_/,".",$4);printf "com.valtatia.business:%s/%s = 0x%x\n",t,$4,$6}' src/main/java/com/valtatia/business/R.java >$T/ids
aapt2 link -o $T/app.apk -I $T/android-all-*.jar --manifest src/main/AndroidManifest.xml $R -R $T/cap.zip -R $T/app.zip --auto-add-overlay --java $T/gen --extra-packages ${P#:} --custom-package com.getcapacitor.android -A $N/assets -A src/main/assets --stable-ids $T/ids
J=$(echo $T/*.jar | tr ' ' :)
javac -nowarn -d $C -cp $J:$C $(find $N/java $T/gen src -name '*.java')
java -cp src/test/resources:$C:$J org.junit.runner.JUnitCore com.valtatia.business.MainActivityTest
