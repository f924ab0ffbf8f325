#!/usr/bin/env bash
# Starts the app under Robolectric against the stub server (see README).
cd "$(dirname "$0")"
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -q test -Dtest=AppStarter -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode
