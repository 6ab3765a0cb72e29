#!/usr/bin/env bash
# Maven puts no AAR on a class path and resolves dependencies before any plugin runs, so this
# runs before the build: it fetches each AAR below and writes its classes.jar beside it in the
# local Maven repository as that artifact's .jar; pom.xml names them as plain jars.
# Idempotent: it does nothing when every jar is already there.
set -euo pipefail
repo=${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}
aars="
com.android.support:support-fragment:28.0.0
com.android.support:support-compat:28.0.0
com.android.support:loader:28.0.0
android.arch.lifecycle:runtime:1.1.1
android.arch.lifecycle:viewmodel:1.1.1
android.arch.lifecycle:livedata-core:1.1.1
android.arch.core:runtime:1.1.1
io.reactivex.rxjava2:rxandroid:2.1.1
com.alibaba:arouter-api:1.5.2
androidx.test:monitor:1.8.0
"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
for c in $aars; do
  IFS=: read -r g a v <<<"$c"
  d=$repo/${g//.//}/$a/$v
  [ -s "$d/$a-$v.jar" ] && continue
  [ -s "$d/$a-$v.aar" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get \
    -Dartifact="$g:$a:$v:aar" -Dtransitive=false
  (cd "$tmp" && rm -f classes.jar && jar xf "$d/$a-$v.aar" classes.jar)
  mv "$tmp/classes.jar" "$d/$a-$v.jar"
  echo "setup-deps: $d/$a-$v.jar"
done
