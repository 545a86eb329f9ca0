#!/usr/bin/perl
# Rewrites unpacked library res/ trees in place so that aapt v1 (linking against API 29) accepts them.
# Usage: perl tools/libres.pl RESDIR...
use strict;
use warnings;
use File::Find;
use File::Path qw(remove_tree);

my @dirs = @ARGV;

# 1. Configuration folders -v30 and above (android:lStar, @android:color/system_*, ...).
for my $d (@dirs) {
    opendir(my $dh, $d) or die "$d: $!";
    for my $sub (readdir $dh) {
        remove_tree("$d/$sub") if $sub =~ /-v(\d+)(?:-|$)/ && $1 >= 30;
    }
    closedir $dh;
}

my @files;
find(sub { push @files, $File::Find::name if /\.xml$/ && -f }, @dirs);

sub slurp { my ($f) = @_; local $/; open(my $h, '<', $f) or die "$f: $!"; my $s = <$h>; close $h; $s }
sub spit  { my ($f, $s) = @_; open(my $h, '>', $f) or die "$f: $!"; print $h $s; close $h }

# 2. <macro> (aapt2 only): collect the one-line definitions, to inline them below.
my %macro;
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {
    my $s = slurp($f);
    next unless $s =~ /<macro\b/;
    $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>([^<]*)</macro>}g;
}

for my $f (@files) {
    my $s = slurp($f);
    my $orig = $s;
    my $values = $f =~ m{/values[^/]*/[^/]+$};
    # a macro may name another macro
    for (1 .. 5) { last unless $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : die "$f: unknown macro $1"}ge }
    if ($values) {
        $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>[^<]*</macro>[ \t]*\n?}{}g;
        # 3. <id name="x"/> -> <item type="id" name="x"/>
        $s =~ s{<id(\s+name="[^"]+")\s*/>}{<item type="id"$1/>}g;
        $s =~ s{<id(\s+name="[^"]+")\s*>\s*</id>}{<item type="id"$1/>}g;
        # 4. and 5. inside declare-styleable: no format on android: attrs; no android:lStar (API 31)
        $s =~ s{(<declare-styleable\b.*?</declare-styleable>)}{
            my $b = $1;
            $b =~ s{[ \t]*<attr\s+name="android:lStar"\s*/>[ \t]*\n?}{}g;
            $b =~ s{(<attr\b[^>]*>)}{ my $t = $1; $t =~ s{\s+format="[^"]*"}{} if $t =~ /name="android:/; $t }ge;
            $b
        }gse;
        # 6. percentages as dimens -> fractions
        $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    } else {
        # 7. ids used before they are declared
        $s =~ s{="\@id/}{="\@+id/}g;
    }
    spit($f, $s) if $s ne $orig;
}
