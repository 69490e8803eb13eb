#!/usr/bin/env python3
"""Compiles what is on the compile list plus the given paths, and prints the errors in those paths.

  python3 build/check.py PATH...   paths under src/main/java, stubs/ or src/test/java (folders or files)
  python3 build/check.py --all     the whole tree, listed or not; every error goes to
                                   target/errors.txt and a count per folder is printed
Needs one `mvn -q generate-sources` first (class path, R, library classes). Kotlin is compiled first,
reading the Java sources; then javac compiles the Java sources against it. At most three checks run
at once on this machine; the others wait.
"""
import fcntl, glob, os, re, shutil, subprocess, sys, tempfile, time
from collections import Counter

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')


def read(p):
    with open(os.path.join(T, p)) as f:
        return f.read().strip()


def files_under(paths, exts):
    out = []
    for p in paths:
        p = os.path.join(ROOT, p) if not os.path.isabs(p) else p
        if os.path.isfile(p):
            out.append(p)
        else:
            for e in exts:
                out += glob.glob(os.path.join(p, '**', '*' + e), recursive=True)
    return sorted(set(out))


def lock():
    for i in range(10 ** 6):
        for slot in range(3):
            f = open(os.path.join(T, f'check.lock{slot}'), 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def main(args):
    if not args or args[0] in ('-h', '--help'):
        print(__doc__)
        return 0
    whole = args[0] == '--all'
    targets = ['src/main/java', 'stubs'] if whole else args
    listed = [os.path.join(T, 'listed-src')]
    sources = files_under(targets + listed, ('.kt', '.java'))
    # a listed file that is also given is taken once, from its real path
    real = {os.path.relpath(p, ROOT) for p in sources if not p.startswith(T)}
    sources = [p for p in sources if not p.startswith(T) or os.path.relpath(p, os.path.join(T, 'listed-src')) not in real]
    sources += files_under([os.path.join(T, 'generated-sources/r')], ('.java',))
    cp = read('classpath.txt') + os.pathsep + os.path.join(T, 'classes')
    kcp = read('kotlinc-classpath.txt')
    plugins = ','.join(p for p in kcp.split(os.pathsep) if re.search(r'(compose-compiler-plugin|parcelize-compiler|serialization-compiler-plugin)', p))
    held = lock()
    out = tempfile.mkdtemp(prefix='check-', dir=T)
    log = []
    try:
        argfile = os.path.join(out, 'kotlinc.args')
        with open(argfile, 'w') as f:
            f.write('\n'.join(['-d', out + '/k', '-classpath', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                               '-nowarn', '-Xjvm-default=all', '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:ignore',
                               '-Xplugin=' + plugins] + sources))
        r = subprocess.run(['java', '-Xmx8g' if whole else '-Xmx6g', '-cp', kcp,
                            'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile], capture_output=True, text=True)
        log += (r.stdout + r.stderr).splitlines()
        if r.returncode and not any(re.search(r'(^e: |: error: )', l) for l in log):
            print('\n'.join(log[-40:]))
        java = [p for p in sources if p.endswith('.java')]
        if java:
            with open(os.path.join(out, 'javac.args'), 'w') as f:
                f.write('\n'.join(['-d', out + '/j', '-cp', cp + os.pathsep + out + '/k', '-proc:none', '-nowarn',
                                   '-Xmaxerrs', '100000', '-encoding', 'UTF-8'] + java))
            r = subprocess.run(['javac', '-J-Xmx4g', '@' + os.path.join(out, 'javac.args')], capture_output=True, text=True)
            log += (r.stdout + r.stderr).splitlines()
    finally:
        shutil.rmtree(out, ignore_errors=True)
        held.close()
    errors = [l for l in log if re.search(r'(^e: |: error: )', l)]
    def where(line):
        m = re.search(r'([^\s:]+\.(?:kt|java))', line)
        return os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT) if m else '?'
    if whole:
        with open(os.path.join(T, 'errors.txt'), 'w') as f:
            f.write('\n'.join(errors) + '\n')
        per = Counter(os.path.dirname(where(e)) for e in errors)
        for d, n in sorted(per.items()):
            print(f'{n:6d}  {d}')
        print(f'{len(errors)} errors; all in target/errors.txt')
    else:
        mine = [e for e in errors if any(where(e).startswith(t.rstrip('/')) for t in targets)]
        for e in mine:
            print(e)
        print(f'{len(mine)} errors in the given paths ({len(errors) - len(mine)} elsewhere)')
    return 1 if errors else 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
