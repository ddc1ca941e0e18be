#!/usr/bin/env bash
# Maven's generate-sources step: puts each AAR's classes on the class path (target/classes),
# compiles the app's and the AARs' resources with Debian's aapt into target/resources.ap_ for
# Robolectric, writes the libraries' R classes, and tells Robolectric where all of it is.
# The committed R.java stays the app's R class: its ids are pinned through a generated public.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.calraro.magnifyingglass
rm -rf $T/aar $T/res-app $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

res_dirs=()
packages=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # Library values written for aapt2: <id name=…/>, format= on android: attrs, and an <attr>
    # repeated inside one declare-styleable are refused by aapt 1.
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\b([^>]*)>}{my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge;
      s{(<declare-styleable\b.*?</declare-styleable>)}{
        my $block = $1; my %seen;
        $block =~ s{\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)}{$seen{$1}++ ? "" : $&}gse;
        $block }gse;' {} +
    res_dirs+=(-S "$d/res")
  fi
done

# The app's resources with values/public.xml made from R.java, for the resources that exist.
cp -r src/main/res $T/res-app
mkdir -p $T/res-app/values
perl -e '
  my ($rjava, $res) = @ARGV; my %defined;
  for my $f (glob("$res/*/*")) {
    my ($dir, $file) = $f =~ m{([^/]+)/([^/]+)$};
    (my $type = $dir) =~ s/-.*//;
    if ($type eq "values") {
      open my $in, "<", $f; local $/; my $x = <$in>;
      while ($x =~ m{<(string|color|dimen|style|bool|integer)\s+name="([^"]+)"}g) { $defined{$1}{$2 =~ s/\./_/gr} = $2 }
    } else { (my $name = $file) =~ s/\..*//; $defined{$type}{$name} = $name }
  }
  open my $r, "<", $rjava; my $type; my @out;
  while (<$r>) {
    $type = $1 if /static final class (\w+)/;
    next unless /public static int (\w+) = (\d+);/;
    my ($name, $id) = ($1, sprintf("0x%08x", $2));
    if ($type eq "id") { push @out, qq(  <item type="id" name="$name"/>\n  <public type="id" name="$name" id="$id"/>\n) }
    elsif (my $real = $defined{$type}{$name}) { push @out, qq(  <public type="$type" name="$real" id="$id"/>\n) }
  }
  print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", @out, "</resources>\n";
' src/main/java/com/calraro/magnifyingglass/R.java $T/res-app > $T/res-app/values/public.xml

extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$APP" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $T/res-app "${res_dirs[@]}" -I $T/android-link.jar --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
rm $T/generated-sources/r/com/calraro/magnifyingglass/R.java

base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/$T/res-app
android_merged_assets=$base/src/main/assets
android_custom_package=$APP
EOF
