#!/usr/bin/env python3
"""Finds the Java files that don't compile yet and writes them into pom.xml's compiler <excludes>.

Run after `mvn generate-sources` (and `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`).
It runs javac over src/main/java, stubs/ and the generated R, drops every file with an error, and
repeats until the rest compiles; a folder whose files are all out is written as one pattern.
"""
import glob, os, re, subprocess, sys, collections
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
roots = ['src/main/java', 'stubs', 'target/generated-sources/r']
cp = open('target/cp.txt').read().strip().split(':') + glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar')
files = {}
for r in roots:
    for d, _, fs in os.walk(r):
        for f in fs:
            if f.endswith('.java'):
                p = os.path.join(d, f)
                files[p] = os.path.relpath(p, r)
keep = set(files)
import shutil
for it in range(40):
    shutil.rmtree('target/javac-out', ignore_errors=True)
    with open('target/javac-files.txt', 'w') as fh:
        fh.write('\n'.join(sorted(keep)))
    r = subprocess.run(['javac', '-J-Xmx6g', '--release', '8', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                        '-XDshould-stop.ifError=FLOW', '-implicit:none', '-d', 'target/javac-out',
                        '-cp', ':'.join(cp), '@target/javac-files.txt'], capture_output=True, text=True)
    bad = set()
    for line in r.stderr.split('\n'):
        m = re.match(r'^(\S+\.java):\d+: error:', line)
        if m: bad.add(os.path.normpath(m.group(1)))
    bad &= keep
    gen = [b for b in bad if b.startswith('target/')]
    if gen: print('errors in generated sources:', gen[:5]); sys.exit(1)
    print('pass %d: %d files, %d with errors' % (it, len(keep), len(bad)), flush=True)
    if not bad:
        if r.returncode != 0: print(r.stderr[-3000:]); sys.exit(1)
        break
    keep -= bad
out = sorted(files[p] for p in files if p not in keep and not p.startswith('target/'))
# collapse folders whose java files are all out
alldirs = collections.defaultdict(set)
for p, rel in files.items():
    if p.startswith('target/'): continue
    d = os.path.dirname(rel)
    while d:
        alldirs[d].add(rel); d = os.path.dirname(d)
outset = set(out)
full = sorted((d for d, fs in alldirs.items() if fs <= outset), key=len)
chosen = []
for d in full:
    if not any(d.startswith(c + '/') for c in chosen): chosen.append(d)
pats = ['%s/**' % d for d in chosen]
pats += [f for f in out if not any(f.startswith(c + '/') for c in chosen)]
# tests that don't compile against what is in (target/cp-test.txt: mvn dependency:build-classpath -Dmdep.includeScope=test)
tcp = open('target/cp-test.txt').read().strip().split(':') + glob.glob('target/test-aar/*/classes.jar')
tests = set(os.path.join(d, f) for d, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java'))
tkeep = set(tests)
for it in range(20):
    if not tkeep: break
    shutil.rmtree('target/javac-test-out', ignore_errors=True)
    r = subprocess.run(['javac', '--release', '17', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-implicit:none',
                        '-d', 'target/javac-test-out', '-cp', ':'.join(['target/javac-out'] + cp + tcp)] + sorted(tkeep), capture_output=True, text=True)
    bad = set(os.path.normpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M)) & tkeep
    if not bad: break
    tkeep -= bad
tout = sorted(os.path.relpath(t, 'src/test/java') for t in tests - tkeep)
print('%d test files out of the build' % len(tout))
pom = open('pom.xml').read()
block = ''.join('            <exclude>%s</exclude>\n' % p.replace('$', '?') for p in sorted(pats))  # Maven reads $$ as $
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + '            <!--EXCLUDES-->\n' + block.rstrip('\n') + m.group(2), pom, flags=re.S)
tblock = ''.join('            <testExclude>%s</testExclude>\n' % p.replace('$', '?') for p in tout)
pom = re.sub(r'(<testExcludes>\n).*?(\s*</testExcludes>)', lambda m: m.group(1) + '            <!--TESTEXCLUDES-->\n' + tblock.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d files out of the build, %d patterns' % (len(out), len(pats)))
