#!/bin/bash
# Starts jxf on this machine: the shop server stand-in (stubs/shop_server.py) on 127.0.0.1 and the app in
# Robolectric standing in for the device (stubs/start/.../StartApp.java); every request of the app goes
# through the JVM's proxy settings (pom.xml) to the stand-in. Screens are saved under target/screens/.
set -e
cd "$(dirname "$0")/.."
mkdir -p target
python3 stubs/shop_server.py 18089 2> target/shop_server.log &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -q -Pstart test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
