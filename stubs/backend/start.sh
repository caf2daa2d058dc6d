#!/usr/bin/env bash
# Starts the backend replacement (Backend.java) on 127.0.0.1:443 for the process given as $2
# (Maven, or the start command), stopping with it. Makes its certificate for the host names in
# the hosts file beside this once, and a trust store holding it, under $1.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1
parent=${2:-$PPID}
mkdir -p "$out"
if [ ! -f "$out/truststore.p12" ]; then
  san=$(awk '/^127/ && $2 != "localhost" {printf "%sdns:%s", (n++ ? "," : ""), $2}' "$here/hosts")
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend" \
    -ext "SAN=$san" -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore "$out/keystore.p12" -storepass changeit -file "$out/backend.cer"
  keytool -importcert -noprompt -alias backend -file "$out/backend.cer" -keystore "$out/truststore.p12" \
    -storetype PKCS12 -storepass changeit
fi
pkill -f "$here/Backend.java" 2>/dev/null && sleep 1 || true
java "$here/Backend.java" "$out/keystore.p12" changeit 443 "$parent" > "$out/backend.log" 2>&1 &
for _ in $(seq 1 60); do
  grep -q "listening" "$out/backend.log" 2>/dev/null && exit 0
  sleep 0.5
done
cat "$out/backend.log"
exit 1
