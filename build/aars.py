"""Unpacks the AAR libraries for the build (run by libs/pom.xml).

classes.jar and libs/*.jar of every AAR go into <target>/classes, so that they become one jar;
res/, R.txt and AndroidManifest.xml go into <target>/aar/<name>/, rewritten where aapt v1 cannot
read today's resource syntax.
"""
import io, os, re, shutil, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')
out = os.path.join(target, 'aar')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)


modules = set()


def merge_jar(data, owner):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith('/') or (n.upper().startswith('META-INF/') and not n.startswith('META-INF/services/')
                                     and not n.endswith('.kotlin_module')):
                continue
            path = os.path.join(classes, n)
            if n.endswith('.kotlin_module'):
                if path in modules:  # two AARs, one module name: each keeps its own file
                    path = path[:-len('.kotlin_module')] + '_' + owner + '.kotlin_module'
                modules.add(path)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(n))


def fix_macros(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    return re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)


def fix_values(text):
    text = re.sub(r'<overlayable.*?</overlayable>', '', text, flags=re.S)
    text = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<dimen name=("[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" name=\1>\2</item>', text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


for name in sorted(os.listdir(os.path.join(target, 'aar-files'))):
    if not name.endswith('.aar'):
        continue
    base = os.path.join(out, name[:-4])
    with zipfile.ZipFile(os.path.join(target, 'aar-files', name)) as aar:
        macros = {}
        for n in aar.namelist():
            if n.startswith('res/values') and n.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', aar.read(n).decode('utf-8')))
        for n in aar.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                merge_jar(aar.read(n), name[:-4])
            elif n in ('R.txt', 'AndroidManifest.xml') or (n.startswith('res/') and not n.endswith('/')):
                data = aar.read(n)
                if n.startswith('res/') and n.endswith('.xml'):
                    text = fix_macros(data.decode('utf-8'), macros)
                    if n.startswith('res/values'):
                        text = fix_values(text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode('utf-8')
                path = os.path.join(base, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
