#!/usr/bin/env bash
# One-command build + test with Maven only (Debian 12, x86_64 or aarch64): installs the Debian packages
# the build needs when they are missing, then `mvn verify` (compile, aapt resources, Robolectric tests).
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq "${need[@]}" >/dev/null
fi
exec mvn -B "$@" verify
