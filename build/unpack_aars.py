#!/usr/bin/env python3
"""Unpacks the Android libraries (AARs) that libs/pom.xml lists, for the JVM build.

Maven puts no AAR on a class path, so this copies each AAR's classes.jar and libs/*.jar into the
libs module's target/classes (its jar then carries them), and keeps each AAR's res/, assets/, R.txt and
manifest package under target/aar/<group>_<artifact>/ for the resource step of the app module.
Usage: unpack_aars.py <libs/pom.xml> <local repository> <target dir>
"""
import io, os, re, shutil, sys, zipfile
import xml.etree.ElementTree as ET

NS = {"m": "http://maven.apache.org/POM/4.0.0"}


def aar_deps(pom):
    root = ET.parse(pom).getroot()
    for d in root.findall("m:dependencies/m:dependency", NS):
        if d.findtext("m:type", "", NS) == "aar":
            yield (d.findtext("m:groupId", "", NS), d.findtext("m:artifactId", "", NS),
                   d.findtext("m:version", "", NS))


def main(pom, repo, target):
    stamp = os.path.join(target, "aar", ".unpacked")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(pom):
        return
    classes = os.path.join(target, "classes")
    aars = os.path.join(target, "aar")
    services = {}
    for g, a, v in aar_deps(pom):
        path = os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.aar")
        name = f"{g}_{a}"
        out = os.path.join(aars, name)
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(path) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                        for item in jar.infolist():
                            if item.is_dir():
                                continue
                            data = jar.read(item)
                            if item.filename.startswith("META-INF/services/"):
                                services.setdefault(item.filename, []).append(data)
                                continue
                            dest = item.filename
                            if dest.startswith("META-INF/") and dest.endswith(".kotlin_module"):
                                dest = f"META-INF/{name}-{os.path.basename(dest)}"
                            dest = os.path.join(classes, dest)
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with open(dest, "wb") as f:
                                f.write(data)
                elif entry.startswith(("res/", "assets/")) or entry in ("R.txt", "AndroidManifest.xml"):
                    if entry.endswith("/"):
                        continue
                    dest = os.path.join(out, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as f:
                        f.write(z.read(entry))
            manifest = os.path.join(out, "AndroidManifest.xml")
            if os.path.exists(manifest):
                m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
                if m:
                    open(os.path.join(out, "package.txt"), "w").write(m.group(1))
    for entry, parts in services.items():
        dest = os.path.join(classes, entry)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, "wb") as f:
            f.write(b"\n".join(p.rstrip(b"\n") for p in parts) + b"\n")
    open(stamp, "w").close()


if __name__ == "__main__":
    main(*sys.argv[1:4])
