#!/usr/bin/env python3
"""Finds the files the build leaves out: each file that doesn't compile, and every file that uses one.

Run after `mvn generate-resources` (R and the ButterKnife bindings exist then). It compiles everything with
javac, leaves out each file with errors, and repeats until the rest compiles; then it writes the list into
pom.xml between the BUILD-EXCLUDES markers (with each left-out class's _ViewBinding). `--check` prints the
list without writing it.
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
ROOTS = [SRC, os.path.join(ROOT, 'stubs/src/main/java'),
         os.path.join(ROOT, 'target/generated-sources/r'), os.path.join(ROOT, 'target/generated-sources/butterknife')]


def sources():
    found = {}
    for root in ROOTS:
        for d, _, files in os.walk(root):
            for f in files:
                if f.endswith('.java'):
                    path = os.path.join(d, f)
                    found[path] = os.path.relpath(path, root)
    return found


def main():
    files = sources()
    cp = open(os.path.join(ROOT, 'target/classpath.txt')).read().strip()
    cp = os.path.join(ROOT, 'target/aar-classes') + ':' + cp
    out = tempfile.mkdtemp()
    left_out = set()
    while True:
        todo = [p for p, rel in files.items() if rel not in left_out]
        with open(os.path.join(out, 'files'), 'w') as f:
            f.write('\n'.join(todo))
        run = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                              '-d', os.path.join(out, 'classes'), '-cp', cp, '@' + os.path.join(out, 'files')],
                             capture_output=True, text=True)
        bad = {files[m] for m in re.findall(r'^(/\S+\.java):\d+: error:', run.stderr, re.M) if m in files}
        if run.returncode == 0 or not bad:
            if run.returncode != 0:
                sys.exit('javac failed outside the sources:\n' + run.stderr[-3000:])
            break
        left_out |= bad
        print(f'left out {len(left_out)}', file=sys.stderr)
    listed = sorted({rel for rel in left_out if rel.startswith(('com/', 'io/', 'cc/'))})
    with_bindings = sorted(set(listed) | {rel[:-5] + '_ViewBinding.java' for rel in listed
                                          if not rel.endswith('_ViewBinding.java')})
    lines = ''.join(f'            <exclude>{rel}</exclude>\n' for rel in with_bindings)
    if '--check' in sys.argv:
        print(lines, end='')
        return
    pom = os.path.join(ROOT, 'pom.xml')
    text = open(pom).read()
    text = re.sub(r'(<!-- BUILD-EXCLUDES:[^\n]*\n)(.*?)(\s*</excludes>)',
                  lambda m: m.group(1) + lines.rstrip('\n') + m.group(3), text, count=1, flags=re.S)
    open(pom, 'w').write(text)
    print(f'{len(listed)} files left out', file=sys.stderr)


if __name__ == '__main__':
    main()
