#!/bin/sh
# Builds libhighsbridge.so, the GLPK-based stand-in for the HiGHS JNI bridge (this machine only).
# Usage: stubs/highsbridge/build.sh [output-dir]   (default: target/native)
# Needs gcc, a JDK and Debian's libglpk-dev (apt-get install -y libglpk-dev).
set -eu
HERE=$(cd "$(dirname "$0")" && pwd)
OUT=${1:-target/native}
if [ -z "${JAVA_HOME:-}" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
[ -f /usr/include/glpk.h ] || { echo "build.sh: /usr/include/glpk.h missing; apt-get install -y libglpk-dev" >&2; exit 1; }
mkdir -p "$OUT"
gcc -O2 -shared -fPIC -Wall \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$OUT/libhighsbridge.so" "$HERE/highsbridge.c" -lglpk
echo "built $OUT/libhighsbridge.so"
