"""Writes the R class of each library package from that AAR's R.txt, with the ids of the app's R.txt
(symbols the merged table lacks are skipped), and of each stand-in package that owns resources in stubs/res."""
import os
import re
import sys

out, stub_res, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
app = {}
for line in open(os.path.join(out, 'aar', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    app[(typ, name)] = (kind, value)


def write(package, symbols):
    by_type = {}
    for typ, name in symbols:
        if (typ, name) in app:
            by_type.setdefault(typ, set()).add(name)
    if not by_type:
        return
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        for name in sorted(by_type[typ]):
            kind, value = app[(typ, name)]
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(out, 'generated-sources', 'r', *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


for aar in aars:
    manifest, rtxt = os.path.join(aar, 'AndroidManifest.xml'), os.path.join(aar, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    if package == 'com.evvemex.smdroid':
        continue
    symbols = [tuple(l.split(' ', 3)[1:3]) for l in open(rtxt) if l.strip()]
    write(package, symbols)

# Stand-ins with resources: stubs/res/<type>/<name>.xml and the ids they declare, for the packages stubs/java holds
# whose sources name their own R.
stub_java = os.path.join(os.path.dirname(stub_res), 'java')
if os.path.isdir(stub_res):
    symbols = set()
    for folder, _, files in os.walk(stub_res):
        typ = os.path.basename(folder).split('-')[0]
        for f in files:
            text = open(os.path.join(folder, f), encoding='utf-8').read()
            symbols.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
            if typ == 'values':
                symbols.update((t if t != 'item' else 'id', n) for t, n in re.findall(r'<(\w+)[^>]*name="(\w+)"', text)
                               if t in ('string', 'color', 'dimen', 'style', 'item', 'attr'))
            else:
                symbols.add((typ, f.split('.')[0]))
    packages = set()
    for folder, _, files in os.walk(stub_java):
        for f in files:
            m = re.search(r'^package ([\w.]+);.*?\bR\.\w+\.', open(os.path.join(folder, f), encoding='utf-8').read(), re.S | re.M)
            if m:
                packages.add(m.group(1))
    for package in packages:
        write(package, symbols)
