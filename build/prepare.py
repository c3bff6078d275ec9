"""Prepares the app module's sources and resources (run by app/pom.xml at initialize).

1. Copies the files of src/main/java and stubs/src that build/sources.txt selects to
   <target>/selected-src: both compilers read only that copy.
2. Links src/main/res and the AARs' res with aapt into <target>/resources.ap_ and writes R.java for
   the app package (all names) and for every package whose R the selected files or the AARs read (the
   names those files use and the AAR's own R.txt entries), all with the same ids.
3. Writes <target>/test-config/com/android/tools/test_config.properties for Robolectric.
"""
import fnmatch, os, re, shutil, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target, android_jar = sys.argv[1], sys.argv[2]
java_root = os.path.join(root, 'src', 'main', 'java')
app_package = 'com.galsalia.arogal'

# 1. sources
rules = []
for line in open(os.path.join(root, 'build', 'sources.txt')):
    line = line.strip()
    if line and not line.startswith('#'):
        rules.append((line[0] == '+', line[1:].strip()))


def selected(rel):
    keep = False
    for plus, pattern in rules:
        if fnmatch.fnmatchcase(rel, pattern):
            keep = plus
    return keep


out_src = os.path.join(target, 'selected-src')
shutil.rmtree(out_src, ignore_errors=True)
shutil.rmtree(os.path.join(target, 'classes'), ignore_errors=True)  # no class of an earlier build stays
files = []
for base in (java_root, os.path.join(root, 'stubs', 'src')):
    for dirpath, _, names in os.walk(base):
        for name in names:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, base)
            if not selected(rel):
                continue
            dest = os.path.join(out_src, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(path, dest)
            files.append(dest)

# the R packages the selected files read, and the names each of them needs
RTYPES = ('id|layout|string|drawable|color|dimen|style|styleable|attr|mipmap|anim|array|raw|xml|integer|'
          'bool|font|animator|menu|plurals|interpolator|transition|navigation|fraction')
r_refs = {}
for path in files:
    text = open(path, encoding='utf-8', errors='replace').read()
    pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    owners = {'R': pkg.group(1) if pkg else ''}
    for imported, alias in re.findall(r'^\s*import\s+([\w.]+)\.R(?:\s+as\s+(\w+))?\s*;?\s*$', text, re.M):
        owners[alias or 'R'] = imported
    for imported, alias in re.findall(r'^\s*import\s+([\w.]+)\.R_2(?:\s+as\s+(\w+))?\s*;?\s*$', text, re.M):
        owners[alias or 'R_2'] = imported + '.R_2'
    for imported, rtype, alias in re.findall(
            r'^\s*import\s+([\w.]+)\.R\.(%s)(?:\s+as\s+(\w+))?\s*;?\s*$' % RTYPES, text, re.M):
        for entry in re.findall(r'(?<![\w.])%s\.(\w+)' % (alias or rtype), text):
            r_refs.setdefault(imported, set()).add((rtype, entry))
    for qualifier, name, rtype, entry in re.findall(
            r'(?<![\w.])((?:[a-z_]\w*\.)*)(\w+)\.(%s)\.(\w+)' % RTYPES, text):
        if qualifier and name in ('R', 'R_2'):
            owner = qualifier.rstrip('.') + ('.R_2' if name == 'R_2' else '')
        elif not qualifier and name in owners:
            owner = owners[name]
        else:
            continue
        if owner and owner != 'android':  # android.R is the framework's
            r_refs.setdefault(owner, set()).add((rtype, entry))
r_packages = set(r_refs)

# 2. resources
aar_dir = os.path.join(root, 'libs', 'target', 'aar')
aars = sorted(d for d in os.listdir(aar_dir) if os.path.isdir(os.path.join(aar_dir, d, 'res')))
gen = os.path.join(target, 'aapt')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), '-I', android_jar,
       '-J', gen, '--output-text-symbols', gen, '-F', os.path.join(target, 'resources.ap_')]
if os.path.isdir(os.path.join(root, 'src', 'main', 'res')):
    cmd += ['-S', os.path.join(root, 'src', 'main', 'res')]
for d in aars:
    cmd += ['-S', os.path.join(aar_dir, d, 'res')]
if os.path.isdir(os.path.join(root, 'src', 'main', 'assets')):
    cmd += ['-A', os.path.join(root, 'src', 'main', 'assets')]
subprocess.run(cmd, check=True)
subprocess.run([sys.executable, os.path.join(root, 'build', 'retype.py'), os.path.join(target, 'resources.ap_'),
                os.path.join(gen, 'R.txt')], check=True)

symbols = {}   # (type, name) -> (java type, value)
order = []
for line in open(os.path.join(gen, 'R.txt')):
    m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
    if m:
        symbols[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
        order.append((m.group(2), m.group(3)))


def write_r(package, keys, name='R'):
    by_type = {}
    for key in keys:
        by_type.setdefault(key[0], []).append(key)
    out = ['package %s;' % package, '', 'public final class %s {' % name]
    for t in sorted(by_type):
        out.append('  public static final class %s {' % t)
        for key in by_type[t]:
            jt, value = symbols[key]
            out.append('    public static final %s %s = %s;' % (jt, key[1], value.replace('{ ', '{').replace(' }', '}')))
        out.append('  }')
    out.append('}')
    path = os.path.join(target, 'generated-sources', 'r', *package.split('.'), name + '.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out) + '\n')


shutil.rmtree(os.path.join(target, 'generated-sources', 'r'), ignore_errors=True)
aar_packages = {}
for d in aars:
    manifest = open(os.path.join(aar_dir, d, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkg = re.search(r'package="([\w.]+)"', manifest).group(1)
    r_txt = os.path.join(aar_dir, d, 'R.txt')
    keys = aar_packages.setdefault(pkg, set())
    if os.path.exists(r_txt):
        for line in open(r_txt):
            m = re.match(r'(int\[\]|int) (\w+) (\w+) ', line.strip())
            if m and (m.group(2), m.group(3)) in symbols:
                keys.add((m.group(2), m.group(3)))
styleables = [k for k in order if k[0] == 'styleable']


def with_styleable_attrs(keys):
    for t, n in list(keys):
        if t == 'styleable':
            keys.update(k for k in styleables if k[1].startswith(n + '_'))
    return [k for k in order if k in keys]


write_r(app_package, order)
# R_2: a second R class some files import; written from the same resources where the tree has none
selected_rel = {os.path.relpath(f, out_src) for f in files}
for owner in [o for o in r_packages if o.endswith('.R_2')]:
    r_packages.discard(owner)
    pkg = owner[:-len('.R_2')]
    if pkg.replace('.', os.sep) + os.sep + 'R_2.java' not in selected_rel:
        write_r(pkg, with_styleable_attrs(set(r_refs[owner])), 'R_2')
for pkg in (r_packages | set(aar_packages)) - {app_package}:
    keys = set(r_refs.get(pkg, ())) | set(aar_packages.get(pkg, ()))
    if keys:
        write_r(pkg, with_styleable_attrs(keys))

# 3. Robolectric's test config
conf = os.path.join(target, 'test-config', 'com', 'android', 'tools')
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(target, 'resources.ap_')))
print('prepare: %d source files, R for %d packages' % (len(files), len(r_packages | set(aar_packages))))
