#!/bin/sh
# Setting for the stub server (stubs/server), not app code: every host name that src/main/java names
# resolves to this machine (target/hosts, given to the JVM as -Djdk.net.hosts.file), and the https hosts
# get a self-signed certificate made here (target/stub.p12 for the server, target/trust.p12 for the JVM).
set -e
cd "$(dirname "$0")/.."
mkdir -p target
urls=$(grep -ohE 'https?://[^/"]+' -r src/main/java | sort -u)
{ echo "127.0.0.1 localhost"; echo "$urls" | sed -E 's#https?://#127.0.0.1 #' | sort -u; } > target/hosts
if [ ! -f target/trust.p12 ]; then
  san=$(echo "$urls" | grep '^https://' | sed -E 's#https://#dns:#' | paste -sd, -)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 30 -dname CN=stub -ext "SAN=$san" \
    -keystore target/stub.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore target/stub.p12 -storepass changeit -file target/stub.cer
  keytool -importcert -noprompt -alias stub -file target/stub.cer -keystore target/trust.p12 \
    -storetype PKCS12 -storepass changeit
fi
