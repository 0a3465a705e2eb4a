#!/usr/bin/env python3
"""Keeps in each library's R.java (written in full by aapt --extra-packages) only the symbols its R.txt lists."""
import os, re, sys

target = sys.argv[1]
allowed = {}
for name in os.listdir(os.path.join(target, "aar")):
    d = os.path.join(target, "aar", name)
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.isfile(rtxt) and os.path.getsize(rtxt) and os.path.isfile(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
    syms = allowed.setdefault(pkg, set())
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split()
        if len(parts) >= 3:
            syms.add((parts[1], parts[2]))

field = re.compile(r"\s*public static final int(\[\])? (\w+)")
for pkg, syms in allowed.items():
    path = os.path.join(target, "generated-sources", "r", *pkg.split("."), "R.java")
    if pkg == "com.garbeza.upca" or not os.path.isfile(path):
        continue
    out, kind, stmt = [], None, None
    for line in open(path, encoding="utf-8"):
        if stmt is not None:
            stmt.append(line)
            if ";" in line:
                if keep:
                    out.extend(stmt)
                stmt = None
            continue
        s = line.strip()
        m = re.match(r"public static final class (\w+) \{", s)
        if m:
            kind = m.group(1)
            out.append(line)
        elif field.match(line):
            name = field.match(line).group(2)
            keep = (kind, name) in syms
            if ";" in line:
                if keep:
                    out.append(line)
            else:
                stmt = [line]
        elif s.startswith(("package ", "public final class R", "}")):
            out.append(line)
    open(path, "w", encoding="utf-8").write("".join(out))
