#!/usr/bin/env bash
# Starts the backend stand-in (server.js) in the background on 127.0.0.1:443 (BACKEND_HOST, BACKEND_PORT).
# Makes, when absent, a self-signed certificate for the API and storage host names and a PKCS12
# trust store holding it, both under run/. Stop it with: kill "$(cat run/server.pid)".
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="$HERE/run"
HOST="${BACKEND_HOST:-127.0.0.1}"
PORT="${BACKEND_PORT:-443}"
NAMES="api.shop.example api.mall.example api.shop-backend.example api.vendor.example upload.qiniu.example"

mkdir -p "$RUN"

if [ ! -s "$RUN/cert.pem" ] || [ ! -s "$RUN/key.pem" ]; then
    SAN=""
    for n in $NAMES; do SAN="${SAN:+$SAN,}DNS:$n"; done
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 \
        -keyout "$RUN/key.pem" -out "$RUN/cert.pem" \
        -subj "/CN=api.shop-backend.example" \
        -addext "subjectAltName=$SAN" \
        -addext "basicConstraints=critical,CA:TRUE" 2>/dev/null
    rm -f "$RUN/truststore.p12"
fi

if [ ! -s "$RUN/truststore.p12" ]; then
    if ! keytool -importcert -noprompt -alias backend-stand-in \
        -file "$RUN/cert.pem" -keystore "$RUN/truststore.p12" \
        -storetype PKCS12 -storepass changeit >"$RUN/keytool.log" 2>&1; then
        cat "$RUN/keytool.log" >&2
        exit 1
    fi
fi

answers() {
    (exec 3<>"/dev/tcp/$HOST/$PORT") 2>/dev/null
}

if [ -s "$RUN/server.pid" ] && kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null && answers; then
    echo "backend already running (pid $(cat "$RUN/server.pid"))"
    exit 0
fi

if answers; then
    echo "port $PORT is already taken by another process; stop it first" >&2
    exit 1
fi

BACKEND_HOST="$HOST" BACKEND_PORT="$PORT" nohup node "$HERE/server.js" >>"$RUN/server.log" 2>&1 &
echo $! >"$RUN/server.pid"

for _ in $(seq 1 100); do
    if answers; then
        echo "backend running (pid $(cat "$RUN/server.pid")), log: $RUN/server.log"
        exit 0
    fi
    if ! kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null; then
        echo "backend failed to start; see $RUN/server.log" >&2
        tail -n 20 "$RUN/server.log" >&2
        exit 1
    fi
    sleep 0.1
done
echo "backend did not answer on port $PORT; see $RUN/server.log" >&2
exit 1
