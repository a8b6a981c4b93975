#!/usr/bin/env python3
"""Links the sources that the build compiles into one folder.

Usage: select_sources.py <sources.list | ALL> <repo root> <out dir>
sources.list names paths under src/main/java, one a line: a folder (with its subfolders), or one file;
a line starting with ! leaves that folder or file out; # starts a comment. ALL takes every file.
Every .kt and .java file under stubs/ is taken too.
"""
import os, shutil, sys

EXTS = (".kt", ".java")


def walk(base):
    for d, _, files in os.walk(base):
        for f in files:
            if f.endswith(EXTS):
                yield os.path.relpath(os.path.join(d, f), base)


def selected(listfile, java):
    if listfile == "ALL":
        return set(walk(java))
    take, leave = set(), set()
    for line in open(listfile, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        target = leave if line.startswith("!") else take
        path = line.lstrip("!").strip().strip("/")
        full = os.path.join(java, path)
        if os.path.isdir(full):
            target.update(os.path.join(path, p) for p in walk(full))
        elif os.path.isfile(full):
            target.add(path)
        else:
            sys.exit(f"sources.list: no such file or folder: {path}")
    return take - leave


def link(src, dest):
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    try:
        os.link(src, dest)
    except OSError:
        shutil.copyfile(src, dest)


def main(listfile, root, out):
    java = os.path.join(root, "src", "main", "java")
    shutil.rmtree(out, ignore_errors=True)
    files = selected(listfile, java)
    for path in files:
        link(os.path.join(java, path), os.path.join(out, path))
    stubs = os.path.join(root, "stubs")
    count = 0
    if os.path.isdir(stubs):
        for path in walk(stubs):
            # stubs/<area>/<package path>/File.kt: the package path starts after the area folder
            link(os.path.join(stubs, path), os.path.join(out, path.split(os.sep, 1)[1]))
            count += 1
    print(f"select_sources: {len(files)} sources, {count} stand-ins")


if __name__ == "__main__":
    main(*sys.argv[1:4])
