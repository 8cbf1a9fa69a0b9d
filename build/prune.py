#!/usr/bin/env python3
"""build/prune.py [BUILD_DIR] [--commit]: compile; add every file with a compile error to an exclusion
list and repeat until the build compiles. Without --commit the list is a scratch copy
(/tmp/sources-out-<BUILD_DIR>.txt, passed by SOURCES_OUT) and build/sources-out.txt is untouched;
with --commit the files go into build/sources-out.txt under '# Not compiling yet'.
Writes the errors of each round to /tmp/prune-<BUILD_DIR>-<round>.log."""
import os,re,subprocess,sys,shutil
os.chdir(subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip())
args=[a for a in sys.argv[1:] if not a.startswith('--')]
bd=args[0] if args else 'target-prune'
commit='--commit' in sys.argv
out_file='build/sources-out.txt' if commit else f'/tmp/sources-out-{bd}.txt'
if not commit: shutil.copy('build/sources-out.txt',out_file)
env=dict(os.environ,SOURCES_OUT=os.path.abspath(out_file))
pruned=[]
for it in range(60):
    r=subprocess.run(['mvn','-B','-q','-o','-Dbuild.dir='+bd,'compile'],capture_output=True,text=True,env=env)
    out=r.stdout+r.stderr
    open(f'/tmp/prune-{bd}-{it}.log','w').write(out)
    files=set(m.group(1) for m in re.finditer(r'/'+re.escape(bd)+r'/src/([^:\s\[]+\.(?:kt|java))',out))
    if r.returncode==0: break
    if not files:
        print(out[-3000:]); sys.exit(1)
    lines=open(out_file).read().rstrip('\n').split('\n')
    if '# Not compiling yet' not in lines: lines+=['','# Not compiling yet']
    lines+=sorted(files)
    open(out_file,'w').write('\n'.join(lines)+'\n')
    pruned+=sorted(files); print('round',it,len(files),'files with errors',flush=True)
print('pruned',len(pruned),'files; list in',out_file)
