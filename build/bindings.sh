#!/bin/bash
# Drops the ButterKnife bindings generated for classes whose binding the sources already hold (run by Maven after the
# ButterKnife pass), so that each binding exists once.
out=$1
gen=$out/generated-sources/butterknife
[ -d "$gen" ] || exit 0
cd "$gen" && find . -name '*_ViewBinding.java' | while read -r f; do [ -f "$out/src/$f" ] && rm -f "$f"; done
exit 0
