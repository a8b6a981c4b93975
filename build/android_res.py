#!/usr/bin/env python3
"""The resource step: links the app's resources over the libraries' with Debian's aapt and writes R.

Usage: android_res.py <repo root> <libs/target/aar> <listed sources> <app target dir>
- Copies each library's res/ with the changes that aapt 1 (framework-res of API 29) needs into
  target/android/lib-res, once.
- Runs aapt: src/main/res first, each library's res as overlay, src/main/assets with the libraries' assets; writes
  target/android/resources.ap_ and R.txt.
- Writes R classes (ids from the app's R.txt): the app package's in full, each library package's with the
  symbols of its own R.txt, and each package of the project's own code that uses R, with the fields that its
  sources use; compiles them with javac into target/classes.
- Writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SDK_DIR = re.compile(r"-v(\d+)$")


def framework_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/\w+):", out))


def keep_dir(name):
    """Leaves out folders for API 30 and up (framework-res is 29) and translations."""
    m = SDK_DIR.search(name)
    if m and int(m.group(1)) >= 30:
        return False
    quals = name.split("-")[1:]
    return not quals or not (re.match(r"^[a-z]{2,3}$", quals[0]) and quals[0] != "car" or quals[0].startswith("b+"))


class Fixer:
    """The changes a library's resources need before aapt 1 takes them."""

    def __init__(self, fw):
        self.fw = fw
        self.android_attrs = set()  # android:x attrs of styleables that framework-res 29 lacks

    def fw_has(self, kind, name):
        return f"{kind}/{name}" in self.fw

    def strip_android(self, text):
        # attributes android:x="..." that framework-res lacks
        def attr(m):
            return m.group(0) if self.fw_has("attr", m.group(1)) else ""
        text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
        # items naming an android attr or referencing an android resource that framework-res lacks
        def item(m):
            body = m.group(0)
            n = re.search(r'name="android:(\w+)"', m.group(1))
            if n and not self.fw_has("attr", n.group(1)):
                return ""
            for kind, name in re.findall(r"@android:(\w+)/(\w+)", body):
                if not self.fw_has(kind, name):
                    return ""
            for name in re.findall(r"\?android:(?:attr/)?(\w+)", body):
                if not self.fw_has("attr", name):
                    return ""
            return body
        text = re.sub(r"<item\b([^>]*)>.*?</item>", item, text, flags=re.S)
        text = re.sub(r"<item\b([^>]*)/>", item, text)
        return text

    def values(self, text, macros):
        for name, value in macros.items():
            text = text.replace(f"@macro/{name}", value)
        text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
        text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="(\w+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

        def styleable(m):
            seen = set()
            def one(a):
                name = re.search(r'name="([\w:]+)"', a.group(1)).group(1)
                if name in seen:
                    return ""
                seen.add(name)
                if name.startswith("android:"):
                    short = name[8:]
                    if self.fw_has("attr", short):
                        return f'<attr name="{name}"/>'
                    self.android_attrs.add(short)
                    return f'<attr name="android_{short}"/>'
                return a.group(0)
            return re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
        text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
        return self.strip_android(text)

    def xml(self, text, macros):
        for name, value in macros.items():
            text = text.replace(f"@macro/{name}", value)
        text = text.replace('"@id/', '"@+id/')
        return self.strip_android(text)


def fix_library_res(aar_root, dest):
    done = os.path.join(dest, ".done")
    unpacked = os.path.join(aar_root, ".unpacked")
    if os.path.exists(done) and not (os.path.exists(unpacked) and os.path.getmtime(unpacked) > os.path.getmtime(done)):
        return sorted(os.path.join(dest, d, "res") for d in os.listdir(dest) if os.path.isdir(os.path.join(dest, d)))
    shutil.rmtree(dest, ignore_errors=True)
    fixer = Fixer(framework_names())
    dirs = []
    for lib in sorted(os.listdir(aar_root)):
        res = os.path.join(aar_root, lib, "res")
        if not os.path.isdir(res):
            continue
        macros = {}
        for sub in os.listdir(res):
            if sub.startswith("values"):
                for f in os.listdir(os.path.join(res, sub)):
                    t = open(os.path.join(res, sub, f), encoding="utf-8").read()
                    macros.update(re.findall(r'<macro name="(\w+)">(.*?)</macro>', t, flags=re.S))
        out = os.path.join(dest, lib, "res")
        for sub in os.listdir(res):
            if not keep_dir(sub):
                continue
            os.makedirs(os.path.join(out, sub), exist_ok=True)
            for f in os.listdir(os.path.join(res, sub)):
                src = os.path.join(res, sub, f)
                if f.endswith(".xml"):
                    t = open(src, encoding="utf-8").read()
                    t = fixer.values(t, macros) if sub.startswith("values") else fixer.xml(t, macros)
                    open(os.path.join(out, sub, f), "w", encoding="utf-8").write(t)
                else:
                    shutil.copyfile(src, os.path.join(out, sub, f))
        dirs.append(out)
    # the android: attrs of styleables that framework-res 29 lacks, as plain attrs of their own
    extra = os.path.join(dest, "zz_android_attrs", "res", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "android_attrs.xml"), "w") as f:
        f.write("<resources>\n")
        for a in sorted(fixer.android_attrs):
            f.write(f'  <attr name="android_{a}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n')
        f.write("</resources>\n")
    dirs.append(os.path.dirname(extra))
    open(os.path.join(dest, ".done"), "w").close()
    return sorted(dirs)


def parse_rtxt(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            jtype, kind, name, value = parts
            symbols[(kind, name)] = (jtype, value.strip())
    return symbols


def r_class(package, fields):
    by_kind = {}
    for (kind, name), (jtype, value) in sorted(fields.items()):
        by_kind.setdefault(kind, []).append(f"    public static final {jtype} {name} = {value};")
    body = "".join(f"  public static final class {kind} {{\n" + "\n".join(lines) + "\n  }\n"
                   for kind, lines in sorted(by_kind.items()))
    return f"package {package};\n\npublic final class R {{\n{body}}}\n"


IMPORT_R = re.compile(r"^import\s+([\w.]+)\.R(?:\s+as\s+(\w+))?;?\s*$", re.M)
PACKAGE = re.compile(r"^package\s+([\w.]+)", re.M)
QUALIFIED = re.compile(r"\b((?:[a-z_]\w*\.)+)R\.(\w+)\.(\w+)")


def used_fields(sources):
    """{package: {(kind, name)}} of the R fields that the project's sources use."""
    used = {}
    for d, _, files in os.walk(sources):
        for f in files:
            if not f.endswith((".kt", ".java")):
                continue
            text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
            if "R." not in text:
                continue
            m = PACKAGE.search(text)
            own = m.group(1) if m else ""
            plain = own
            for pkg, alias in IMPORT_R.findall(text):
                if alias:
                    for kind, name in re.findall(rf"(?<![\w.]){alias}\.(\w+)\.(\w+)", text):
                        used.setdefault(pkg, set()).add((kind, name))
                else:
                    plain = pkg
            for kind, name in re.findall(r"(?<![\w.])R\.(\w+)\.(\w+)", text):
                used.setdefault(plain, set()).add((kind, name))
            for pkg, kind, name in QUALIFIED.findall(text):
                used.setdefault(pkg.rstrip("."), set()).add((kind, name))
    return used


def main(root, aar_root, sources, target):
    work = os.path.join(target, "android")
    os.makedirs(work, exist_ok=True)
    lib_dirs = fix_library_res(aar_root, os.path.join(work, "lib-res"))
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    apk = os.path.join(work, "resources.ap_")
    gen = os.path.join(work, "gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-F", apk, "-J", gen, "--output-text-symbols", work,
           "--min-sdk-version", "23", "--target-sdk-version", "34"]
    # aapt takes one assets folder: the app's and every library's (ThreeTenABP's time zones among them).
    assets = os.path.join(work, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for d in [os.path.join(root, "src", "main")] + [os.path.join(aar_root, lib) for lib in sorted(os.listdir(aar_root))]:
        if os.path.isdir(os.path.join(d, "assets")):
            shutil.copytree(os.path.join(d, "assets"), assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    app_res = os.path.join(root, "src", "main", "res")
    cmd += ["-S", app_res] + [a for d in lib_dirs for a in ("-S", d)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    symbols = parse_rtxt(os.path.join(work, "R.txt"))

    r_sources = {app_package: symbols}
    full = {"android", app_package}  # android.R is the platform's own, in android-all
    for lib in sorted(os.listdir(aar_root)):
        pkg_file = os.path.join(aar_root, lib, "package.txt")
        rtxt = os.path.join(aar_root, lib, "R.txt")
        if os.path.exists(pkg_file) and os.path.exists(rtxt) and os.path.getsize(rtxt):
            pkg = open(pkg_file).read().strip()
            full.add(pkg)
            fields = {k: symbols[k] for k in parse_rtxt(rtxt) if k in symbols}
            r_sources.setdefault(pkg, {}).update(fields)
    for pkg, fields in used_fields(sources).items():
        # The library and app packages have their R in full; an android.R would hide the platform's.
        if pkg in full:
            continue
        chosen = {}
        for kind, name in fields:
            if (kind, name) in symbols:
                chosen[(kind, name)] = symbols[(kind, name)]
                if kind == "styleable" and symbols[(kind, name)][0] == "int[]":
                    for (k, n), v in symbols.items():
                        if k == "styleable" and n.startswith(name + "_"):
                            chosen[(k, n)] = v
        r_sources.setdefault(pkg, {}).update(chosen)
    files = []
    for pkg, fields in r_sources.items():
        path = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(r_class(pkg, fields))
        files.append(path)
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(os.path.join(classes, "android"), ignore_errors=True)  # an android.R of an older build
    argfile = os.path.join(work, "r-sources.txt")
    open(argfile, "w").write("\n".join(files))
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", classes, "@" + argfile],
                       capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-5000:])
        sys.exit("javac of R failed")
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={app_package}\n")
    print(f"android_res: {len(symbols)} resources, {len(files)} R classes")


if __name__ == "__main__":
    main(*sys.argv[1:5])
