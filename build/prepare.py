#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources), from the project root.

1. Unpacks each AAR that the dependency plugin copied to target/aars: its classes.jar and libs/*.jar go
   into target/classes (so kotlinc, javac and surefire all see them), its res/ is kept for aapt.
   AARs built on the old support library are jetified on the way (class files, res and manifest),
   with the type map and rules of jetifier-core's default.generated.config.
2. Links the app's res/ with every library's res/ using Debian's aapt against framework-res.apk (API 29):
   writes the app's R, the resource package target/app.ap_ that Robolectric loads, and R.txt.
3. Writes an R class for each library package from its R.txt, with the merged ids.
4. Stages src/main/java and stubs/ into target/staged-src, leaving out the files in build/excluded.txt.
"""
import json, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
AARS = os.path.join(T, 'aars')
UNPACKED = os.path.join(T, 'aar')
CLASSES = os.path.join(T, 'classes')
STAGED = os.path.join(T, 'staged-src')
GEN_R = os.path.join(T, 'generated-r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.elvivan.simplehabitapp'
JETIFIER_CORE = os.path.join(T, 'tools/jetifier-core-1.0.0-beta10.jar')


def load_jetifier():
    with zipfile.ZipFile(JETIFIER_CORE) as z:
        text = z.read('default.generated.config').decode()
    config = json.loads(re.sub(r'^\s*#.*$', '', text, flags=re.M))
    rules = [(re.compile(r['from']), r['to']) for r in config['rules']]
    return config['map']['types'], rules


class Jetifier:
    def __init__(self):
        self.types, self.rules = load_jetifier()
        self.own = set()

    def map_type(self, name):
        outer, sep, inner = name.partition('$')
        if outer in self.own:
            return name
        if outer in self.types:
            return self.types[outer] + sep + inner
        for pattern, to in self.rules:
            m = pattern.fullmatch(name)
            if m:
                if to.startswith('ignore'):
                    return name
                return to.replace('{0}', m.group(1) if m.groups() else '')
        return name

    def text(self, s):
        s = re.sub(r'android/(support|arch)/[\w/$]+', lambda m: self.map_type(m.group(0)), s)
        return re.sub(r'android\.(support|arch)\.[\w.$]+',
                      lambda m: self.map_type(m.group(0).replace('.', '/')).replace('/', '.'), s)

    def class_file(self, data):
        """Rewrites the support-library names in a class file's constant pool."""
        out = bytearray(data[:10])
        count = struct.unpack('>H', data[8:10])[0]
        i, pos = 1, 10
        while i < count:
            tag = data[pos]
            if tag == 1:
                n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
                s = data[pos + 3:pos + 3 + n].decode('latin-1')
                if 'android' in s:
                    s = self.text(s)
                b = s.encode('latin-1')
                out += bytes([1]) + struct.pack('>H', len(b)) + b
                pos += 3 + n
            else:
                size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
                        19: 2, 20: 2}[tag]
                out += data[pos:pos + 1 + size]
                pos += 1 + size
                if tag in (5, 6):
                    i += 1
            i += 1
        out += data[pos:]
        return bytes(out)


def fix_res_text(path, text):
    """Forms of AndroidX res that aapt 1 refuses."""
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    if '/values' in path:
        text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack(jetifier):
    os.makedirs(CLASSES, exist_ok=True)
    libs = []
    for aar in sorted(os.listdir(AARS)):
        if not aar.endswith('.aar'):
            continue
        src = os.path.join(AARS, aar)
        dest = os.path.join(UNPACKED, aar[:-4])
        stamp = os.path.join(dest, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            libdir = os.path.join(dest, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            support = False
            with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
                androidx = re.search(r'package="androidx\.', f.read()) is not None
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    # classes a library defines in support packages itself keep their names
                    jetifier.own = {n[:-6] for n in z.namelist() if n.endswith('.class')}
                    for entry in z.infolist():
                        if entry.is_dir():
                            continue
                        data = z.read(entry)
                        if not androidx and entry.filename.endswith('.class') and b'android/support/' in data:
                            data = jetifier.class_file(data)
                            support = True
                        target = os.path.join(CLASSES, entry.filename)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, 'wb') as f:
                            f.write(data)
            for base, _, files in os.walk(dest):
                for name in files:
                    if name.endswith('.xml') and (os.sep + 'res' + os.sep in base or name == 'AndroidManifest.xml'):
                        p = os.path.join(base, name)
                        with open(p, encoding='utf-8') as f:
                            text = f.read()
                        new = fix_res_text(p, jetifier.text(text) if support else text)
                        if new != text:
                            with open(p, 'w', encoding='utf-8') as f:
                                f.write(new)
            open(stamp, 'w').close()
        libs.append(dest)
    return libs


def aapt(libs):
    os.makedirs(GEN_R, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', os.path.join(ROOT, 'src/main/res')]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    cmd += ['-I', FRAMEWORK, '-J', GEN_R, '--output-text-symbols', T, '-F', os.path.join(T, 'app.ap_')]
    subprocess.run(cmd, check=True)


def library_r(libs):
    merged = {}
    with open(os.path.join(T, 'R.txt')) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
            merged[(rtype, name)] = (kind, value)
    for lib in libs:
        rtxt, manifest = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(manifest):
            continue
        with open(manifest, encoding='utf-8') as f:
            package = re.search(r'package="([\w.]+)"', f.read()).group(1)
        if package == APP_PACKAGE:
            continue
        types = {}
        with open(rtxt) as f:
            for line in f:
                parts = line.rstrip('\n').split(' ', 3)
                if len(parts) == 4 and (parts[1], parts[2]) in merged:
                    types.setdefault(parts[1], []).append(parts[2])
        out = ['package %s;' % package, '', 'public final class R {']
        for rtype in sorted(types):
            out.append('  public static final class %s {' % rtype)
            for name in sorted(set(types[rtype])):
                kind, value = merged[(rtype, name)]
                if kind == 'int[]':
                    out.append('    public static final int[] %s = %s;' % (name, value))
                else:
                    out.append('    public static final int %s = %s;' % (name, value))
            out.append('  }')
        out.append('}')
        path = os.path.join(GEN_R, package.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('\n'.join(out) + '\n')


def stage():
    with open(os.path.join(ROOT, 'build/excluded.txt')) as f:
        excluded = {l.strip() for l in f if l.strip() and not l.startswith('#')}
    shutil.rmtree(STAGED, ignore_errors=True)
    for top in ('src/main/java', 'stubs'):
        for base, _, files in os.walk(os.path.join(ROOT, top)):
            for name in files:
                path = os.path.join(base, name)
                rel = os.path.relpath(path, ROOT)
                if not name.endswith(('.kt', '.java')) or rel in excluded:
                    continue
                dest = os.path.join(STAGED, os.path.relpath(path, os.path.join(ROOT, top)))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)
    shutil.copytree(GEN_R, STAGED, dirs_exist_ok=True)


if __name__ == '__main__':
    libraries = unpack(Jetifier())
    aapt(libraries)
    library_r(libraries)
    stage()
