#!/bin/bash
# Called by the build (pom.xml) with the local Maven repository and every AAR the project uses.
# Unpacks each AAR into target/aar/<group path>/<artifact>, its classes into target/classes, and
# makes R and target/resources.ap_ with aapt. Then points the caterpillar's host name at this
# machine (target/hosts) and makes a self-signed key pair for it (target/caterpillar.p12).
set -e
repo=$1; shift
res=; pkgs=
mkdir -p target/classes target/generated-sources/r
for a in "$@"; do
    d=$PWD/target/aar/$(dirname "${a#$repo/}")
    mkdir -p "$d"; (cd "$d" && jar xf "$a")
    (cd target/classes && jar xf "$d/classes.jar")
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
    -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "${pkgs#:}"

host=www.askthecaterpillar.com
echo "127.0.0.1 $host" > target/hosts
rm -f target/caterpillar.p12
keytool -genkeypair -alias caterpillar -keyalg RSA -validity 3650 -dname "CN=$host" \
    -ext "SAN=dns:$host" -storetype PKCS12 -keystore target/caterpillar.p12 -storepass changeit
