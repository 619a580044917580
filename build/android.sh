#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called from pom.xml):
#   resources FRAMEWORK_RES  unpack the library AARs onto the class path (support libraries rewritten to
#                            AndroidX), link every library's resources with src/main/res against the framework,
#                            write R for the app and each library package, R2 for com.norverio.connection, and
#                            Robolectric's test_config.properties
#   prune                    drop ButterKnife bindings that src/main/java already holds; point the ones of
#                            ids the code names by number at the R id of that name
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources

unpack() { # AAR-DIR CLASSES-DIR
    local dir=$1 classes=$2 aar name x
    mkdir -p "$classes"
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        x=$T/aar-x/$name
        [ -f "$x/.done" ] && continue
        rm -rf "$x"; mkdir -p "$x"
        case $name in
            recyclerview-swipe-*|hellocharts-library-*)
                java -cp "$(ls $T/tools/*.jar | tr '\n' :)" build/Jetify.java "$aar" "$T/aar-x/$name.jetified.aar"
                aar=$T/aar-x/$name.jetified.aar ;;
        esac
        unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
        done
        touch "$x/.done"
    done
}

resources() {
    local framework=$1
    unpack $T/aar/main $T/classes
    unpack $T/aar/test $T/test-classes
    rm -rf $GEN/butterknife $GEN/r $T/aapt
    mkdir -p $GEN/butterknife $GEN/r $T/aapt
    local links=() pkgs=(com.norverio.connection) name x
    for aar in $T/aar/main/*.aar; do
        name=$(basename "$aar" .aar); x=$T/aar-x/$name
        if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
            aapt2 compile --dir "$x/res" -o "$T/aapt/$name.zip"
            links+=(-R "$T/aapt/$name.zip")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
        fi
    done
    aapt2 compile --dir src/main/res -o $T/aapt/app.zip
    local assets=()
    [ -d src/main/assets ] && assets=(-A src/main/assets)
    aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
        "${links[@]}" -R $T/aapt/app.zip "${assets[@]}" \
        --java $GEN/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o $T/app.ap_
    # R2 is R of com.norverio.connection; the ids that the code names by number (build/r2-ids.txt) keep
    # those numbers, which ButterKnife maps back to R by name
    awk 'NR == FNR { keep[$1] = $2; next }
         /public static final class/ { inId = ($0 ~ /class id /) }
         inId && match($0, /int [A-Za-z0-9_]+=/) {
             name = substr($0, RSTART + 4, RLENGTH - 5)
             if (name in keep) sub(/=0x[0-9a-f]+;/, "=" keep[name] ";")
         }
         { sub(/public final class R \{/, "public final class R2 {"); print }' \
        build/r2-ids.txt $GEN/r/com/norverio/connection/R.java > $GEN/r/com/norverio/connection/R2.java
    mkdir -p $T/test-classes/com/android/tools
    cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.pelvenix.operation
PROPS
}

prune() {
    [ -d $GEN/butterknife ] || return 0
    (cd $GEN/butterknife && find . -name '*.java') | while read -r f; do
        if [ -e "src/main/java/$f" ]; then rm "$GEN/butterknife/$f"; fi
    done
    # a binding of an id the code names by number looks the view up by its R id, as one of an R2 name does
    while read -r name value; do
        grep -rlE "source, $value," $GEN/butterknife | xargs -r sed -i -E \
            "s/source, $value,/source, com.norverio.connection.R.id.$name,/"
    done < build/r2-ids.txt
}

"$@"
