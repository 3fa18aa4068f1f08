#!/bin/sh
# Lists the activities and services the code starts (new Intent(..., X.class), Intent(..., X::class.java),
# ComponentName, startService/startActivity/setClass) that src/main/AndroidManifest.xml does not declare.
# Prints nothing and exits 0 when every one is declared.
cd "$(dirname "$0")/.." || exit 2
started=$(grep -rhoE '(Intent|ComponentName|startService|startForegroundService|bindService|setClass|startActivity)\([^;]*[A-Za-z_]+(::class\.java|\.class)' src/main/java \
    | grep -oE '[A-Za-z_]+(::class\.java|\.class)$' | sed -E 's/(::class\.java|\.class)$//' | sort -u)
declared=$(grep -oE 'android:name="[^"]+"' src/main/AndroidManifest.xml | sed -E 's/.*"([^"]+)"/\1/; s/.*\.//' | sort -u)
missing=$(printf '%s\n' "$started" | grep -vxF "$declared")
[ -z "$missing" ] && exit 0
echo "started by the code, not declared in the manifest:"; echo "$missing"; exit 1
