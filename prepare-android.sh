#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the libraries of android-libs.txt on the class path (target/classes)
# and links all resources with aapt2 into target/app.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target; lib=$t/libs; mkdir -p "$lib" "$t/classes" "$t/flat"
if [ ! -f "$lib/done" ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    grep -v '^#' android-libs.txt | while IFS=: read -r g a v type; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${type:-aar}</type>
        <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > "$t/libs.pom"
  mvn -q -B -f "$t/libs.pom" dependency:copy-dependencies -DoutputDirectory="$lib"
  for f in "$lib"/*.jar; do unzip -qo "$f" -d "$t/classes"; done
  for f in "$lib"/*.aar; do
    n=$(basename "$f" .aar); d=$lib/$n; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
    [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$t/flat/$n.zip"
    grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2 >> "$lib/packages"
  done
  rm -rf "$t/classes/module-info.class" "$t/classes/META-INF/versions"
  touch "$lib/done"
fi
aapt2 compile --dir src/main/res -o "$t/app.zip"
packages=$(sort -u "$lib/packages" | tr '\n' ':')com.evraria.module_wireless_ransmission:com.evraria.lib_base
aapt2 link -o "$t/app.ap_" -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --java "$t/generated-sources/r" --custom-package com.evraria.module_splash --extra-packages "$packages" --auto-add-overlay \
  $(for z in "$t"/flat/*.zip; do echo -R "$z"; done) -R "$t/app.zip"
# View bindings, as the Android Gradle plugin generates them: one class per layout, a field per view id.
for x in src/main/res/layout/*.xml; do
  n=$(basename "$x" .xml); c=$(sed -r 's/(^|_)(.)/\U\2/g' <<< "$n")Binding
  p=$(grep -rhoP "import \K[\w.]+(?=\.databinding\.$c\b)" src/main/java | head -1); d=$t/generated-sources/bindings/${p//.//}/databinding
  mkdir -p "$d"; awk -v p="$p" -v c="$c" -v n="$n" 'BEGIN { V = "android.view."
    print "package " p ".databinding\n\nimport " p ".R\n\nclass " c "(private val rootView: " V "View) : androidx.viewbinding.ViewBinding {" }
  /<[a-zA-Z]/ { match($0, /<[A-Za-z0-9_.]+/); tag = substr($0, RSTART + 1, RLENGTH - 1); if (tag !~ /\./) tag = "android.widget." tag; if (!root) root = tag }
  /android:id="@\+id\// { match($0, /@\+id\/[A-Za-z0-9_]+/); id = f = substr($0, RSTART + 5, RLENGTH - 5)
    while (match(f, /_[a-z]/)) f = substr(f, 1, RSTART - 1) toupper(substr(f, RSTART + 1, 1)) substr(f, RSTART + 2)
    print "    val " f ": " tag " = rootView.findViewById(R.id." id ")" }
  END { print "    override fun getRoot() = rootView as " root "\n    companion object {\n        @JvmStatic fun inflate(i: " V "LayoutInflater) = inflate(i, null, false)"
    print "        @JvmStatic fun inflate(i: " V "LayoutInflater, parent: " V "ViewGroup?, attach: Boolean) =\n            bind(i.inflate(R.layout." n ", parent, false).also { if (attach) parent!!.addView(it) })"
    print "        @JvmStatic fun bind(view: " V "View) = " c "(view)\n    }\n}" }' "$x" > "$d/$c.kt"
done
