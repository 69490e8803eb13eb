#!/usr/bin/env python3
"""Links src/main/res with every unpacked AAR's res/ through Debian's aapt (version 1, API 29).

aapt 1 knows the framework of API 29 only, so each AAR's res/ is first copied to target/aar-res/
with what API 29 lacks left out: -vNN folders above 29, android: attributes and framework
references that framework-res.apk does not hold, and <macro>s (inlined). Writes R.java for the app
(com.torrid.android), the SDKs in the tree and every AAR's package, the resource APK, and the
test_config.properties through which Robolectric reads them. Skips the work while nothing changed.
"""
import fcntl, glob, hashlib, os, re, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.torrid.android'
TREE_PACKAGES = ['com.melrifen.ui', 'com.galdavan.accountcenter', 'com.garnora.granifysdk']
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
ET.register_namespace('tools', 'http://schemas.android.com/tools')


def framework_names():
    cache = os.path.join(TARGET, 'framework-names.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+):', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    with open(cache) as f:
        return set(f.read().split())


def known(ref, names):
    """True unless ref names a framework resource (android:attr/x, @android:color/x, ?android:x) API 29 lacks."""
    m = re.match(r'^[@?]\+?android:(?:(\w+)/)?([\w.]+)$', ref.strip())
    if not m:
        return True
    kind = m.group(1) or 'attr'
    return f'{kind}/{m.group(2)}' in names


def filter_values(tree, names, macros):
    root = tree.getroot()
    for el in root.iter('id'):  # aapt 1 knows ids only as <item type="id">
        el.tag = 'item'
        el.set('type', 'id')
    for el in root.iter('font'):  # nor fonts as values, other than <item type="font">
        el.tag = 'item'
        el.set('type', 'font')
    for styleable in root.iter('declare-styleable'):
        seen = set()
        for attr in list(styleable):
            if attr.get('name') in seen:
                styleable.remove(attr)
            seen.add(attr.get('name'))
    for parent in list(root.iter()):
        for child in list(parent):
            name = child.get('name', '')
            if child.tag in ('macro', 'overlayable', 'staging-public-group', 'staging-public-group-final'):
                parent.remove(child)
                continue
            if name.startswith('android:') and child.tag in ('item', 'attr') and \
                    f'attr/{name[8:]}' not in names:
                parent.remove(child)
                continue
            if name.startswith('android:') and child.tag == 'attr':
                child.attrib.pop('format', None)
            text = (child.text or '').strip()
            if text.endswith('%') and (child.tag == 'dimen' or child.get('type') == 'dimen'):
                child.text = text = '0dp'  # aapt 1 takes no fraction as a dimen
            if text.startswith('@macro/'):
                child.text = macros.get(text[7:], text)
                text = child.text.strip()
            if text and not known(text, names):
                parent.remove(child)
    return tree


def filter_xml(tree, names, macros):
    for el in tree.getroot().iter():
        for key in list(el.attrib):
            value = el.attrib[key]
            if value.startswith('@macro/'):
                value = el.attrib[key] = macros.get(value[7:], value)
            if value.startswith('@id/'):  # aapt 1 wants an id made before it is named
                value = el.attrib[key] = '@+id/' + value[4:]
            if key.startswith('{%s}' % ANDROID_NS) and f'attr/{key.split("}")[1]}' not in names:
                del el.attrib[key]
            elif not known(value, names):
                del el.attrib[key]
    return tree


def too_new(folder):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > 29 for q in folder.split('-')[1:])


def copy_filtered(src, dst, names, shaded=None):
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in ET.parse(path).getroot().iter('macro'):
            macros[m.get('name')] = (m.text or '').strip()
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        for fname in os.listdir(os.path.join(src, folder)):
            sp, dp = os.path.join(src, folder, fname), os.path.join(dst, folder, fname)
            os.makedirs(os.path.dirname(dp), exist_ok=True)
            if fname.endswith('.xml'):
                try:
                    tree = ET.parse(sp)
                except ET.ParseError:
                    continue
                tree = filter_values(tree, names, macros) if folder.startswith('values') else filter_xml(tree, names, macros)
                for el in tree.getroot().iter():
                    if shaded and el.tag.startswith(shaded + '.'):
                        el.tag = 'ads.' + el.tag
                tree.write(dp, encoding='utf-8', xml_declaration=True)
            else:
                with open(sp, 'rb') as i, open(dp, 'wb') as o:
                    o.write(i.read())


LSTAR = 0x0101057b  # android:lStar (API 31), read by androidx.core's ColorStateListInflaterCompat


def add_lstar(path):
    """Gives R.styleable.ColorStateListItem the android:lStar slot that API 29's aapt leaves out."""
    with open(path) as f:
        text = f.read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    old = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
    new = sorted(old + [LSTAR])
    text = text[:m.start(2)] + ' ' + ', '.join('0x%08x' % v for v in new) + ' ' + text[m.end(2):]
    text = re.sub(r'public static final int ColorStateListItem_(\w+) = (\d+);',
                  lambda x: f'public static final int ColorStateListItem_{x.group(1)} = {new.index(old[int(x.group(2))])};', text)
    text = text.replace('public static final int[] ColorStateListItem = {',
                        f'public static final int ColorStateListItem_android_lStar = {new.index(LSTAR)};\n'
                        '        public static final int[] ColorStateListItem = {', 1)
    with open(path, 'w') as f:
        f.write(text)


def manifest_package(aar):
    try:
        return ET.parse(os.path.join(aar, 'AndroidManifest.xml')).getroot().get('package')
    except (OSError, ET.ParseError):
        return None


def fingerprint(paths):
    h = hashlib.sha1()
    for base in paths:
        for dirpath, _, files in sorted(os.walk(base)):
            for f in sorted(files):
                p = os.path.join(dirpath, f)
                h.update(p.encode())
                h.update(str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def unpack_aars():
    """Each AAR that Maven copied to target/aar-files is unpacked once into target/aars/<name>/."""
    for aar in glob.glob(os.path.join(TARGET, 'aar-files', '*.aar')) + glob.glob(os.path.join(TARGET, 'shade-in', '*.aar')):
        dest = os.path.join(os.path.dirname(os.path.dirname(aar)), 'aars', os.path.basename(aar)[:-4]) \
            if 'aar-files' in aar else aar[:-4]
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith('jni/')])


def main():
    os.makedirs(TARGET, exist_ok=True)
    held = open(os.path.join(TARGET, 'resources.lock'), 'w')
    fcntl.flock(held, fcntl.LOCK_EX)
    unpack_aars()
    names = framework_names()
    aars = sorted(d for d in glob.glob(os.path.join(TARGET, 'aars', '*')) if os.path.isdir(d))
    # the libraries shaded under ads.* keep their resources, under their relocated package
    shaded = sorted(d for d in glob.glob(os.path.join(TARGET, 'shade-in', '*')) if os.path.isdir(d))
    res_dirs, packages = [], []
    for aar in aars + shaded:
        pkg = manifest_package(aar)
        if aar in shaded and pkg:
            pkg = 'ads.' + pkg
        if pkg and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
        src = os.path.join(aar, 'res')
        if os.path.isdir(src) and os.listdir(src):
            dst = os.path.join(TARGET, 'aar-res', ('ads-' if aar in shaded else '') + os.path.basename(aar))
            if not os.path.isdir(dst):
                copy_filtered(src, dst, names, aar in shaded and manifest_package(aar))
            res_dirs.append(dst)
    app_res = os.path.join(ROOT, 'src/main/res')
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    assets = os.path.join(ROOT, 'src/main/assets')
    gen = os.path.join(TARGET, 'generated-sources/r')
    apk = os.path.join(TARGET, 'resources.ap_')
    stamp = os.path.join(TARGET, 'resources.stamp')
    fp = fingerprint([app_res, assets, manifest, os.path.join(TARGET, 'aar-res')]) + ':'.join(TREE_PACKAGES + packages)
    if os.path.exists(stamp) and open(stamp).read() == fp and os.path.exists(apk):
        return
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(TREE_PACKAGES + packages), '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    os.makedirs(gen, exist_ok=True)
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr[-20000:])
        sys.exit('aapt failed')
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        add_lstar(r)
    config = os.path.join(TARGET, 'classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_merged_assets={assets}\nandroid_custom_package={APP_PACKAGE}\n')
    with open(stamp, 'w') as f:
        f.write(fp)


if __name__ == '__main__':
    main()
