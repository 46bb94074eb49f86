#!/bin/sh
# Starts the program: the stubs/ backend and MainActivity under Robolectric (MainActivityStartTest), then shows what
# the first screen holds; its text and a PNG picture are in target/screen/.
set -e
cd "$(dirname "$0")"
mvn -B -q test -Dtest=MainActivityStartTest -Dsurefire.failIfNoSpecifiedTests=false "$@"
cat target/screen/start.txt
echo "picture: target/screen/start.png"
