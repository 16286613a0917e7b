#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources).

Usage: android_resources.py BASEDIR TARGETDIR
- unpacks the classes of each AAR that maven-dependency-plugin copied (main ones into
  target/classes, test-only ones into target/test-classes);
- copies each AAR's res/ aside, patched where Debian's aapt1 rejects it;
- runs aapt against the API 29 framework: R.java for the app's packages, R.txt and resources.ap_;
- writes one R.java for each library package from its R.txt, with the app's final values.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "app.com.studio"
EXTRA_PACKAGES = ["wallpaper.com.app", "app.com.drawboard", "zalledex.com.vbgkdeqoz"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base, target = sys.argv[1], sys.argv[2]
work = os.path.join(target, "aar-unpacked")
r_dir = os.path.join(target, "generated-sources", "r")


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in names:
            jar = os.path.join(work, "jars", os.path.basename(aar) + "-" + os.path.basename(name))
            os.makedirs(os.path.dirname(jar), exist_ok=True)
            with open(jar, "wb") as f:
                f.write(z.read(name))
            with zipfile.ZipFile(jar) as j:
                for entry in j.namelist():
                    if entry.endswith((".class", ".kotlin_module")) and not entry.endswith("module-info.class"):
                        j.extract(entry, into)


def patch_res(src, dst):
    for root, _, files in os.walk(src):
        in_values = os.path.basename(root).startswith("values")
        for name in files:
            path = os.path.join(root, name)
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
            if not in_values:
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)


def read_symbols(path):
    """R.txt lines: 'int[] styleable X { .. }' or 'int type name value'."""
    symbols = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append(parts)
    return symbols


libraries = []  # (package, patched res dir, R.txt)
main_aars = sorted(glob.glob(os.path.join(target, "aar", "main", "*.aar")))
main_names = {os.path.basename(a) for a in main_aars}
for aar in main_aars:
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(work, name)
    stamp = os.path.join(dest, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        unpack_classes(aar, os.path.join(target, "classes"))
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    z.extract(entry, os.path.join(dest, "raw"))
        if os.path.isdir(os.path.join(dest, "raw", "res")):
            patch_res(os.path.join(dest, "raw", "res"), os.path.join(dest, "res"))
        open(stamp, "w").close()
    manifest = open(os.path.join(dest, "raw", "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(dest, "res")
    rtxt = os.path.join(dest, "raw", "R.txt")
    if os.path.isdir(res) or (os.path.exists(rtxt) and os.path.getsize(rtxt) > 0):
        libraries.append((package, res if os.path.isdir(res) else None, rtxt))

test_classes = os.path.join(target, "test-classes")
for aar in sorted(glob.glob(os.path.join(target, "aar", "test", "*.aar"))):
    if os.path.basename(aar) not in main_names:
        unpack_classes(aar, test_classes)

shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(base, "src", "main", "res")]
for _, res, _ in libraries:
    if res:
        command += ["-S", res]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
command += ["-I", FRAMEWORK, "--custom-package", APP_PACKAGE,
            "--extra-packages", ":".join(EXTRA_PACKAGES),
            "-J", r_dir, "--output-text-symbols", target,
            "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

# aapt's comments only slow javac down.
for path in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
    open(path, "w", encoding="utf-8").write(text)

app_values = {(kind, name): value for _, kind, name, value in read_symbols(os.path.join(target, "R.txt"))}
done = {APP_PACKAGE, *EXTRA_PACKAGES}
for package, _, rtxt in libraries:
    if package in done or not os.path.exists(rtxt):
        continue
    done.add(package)
    classes = {}
    for java_type, kind, name, _ in read_symbols(rtxt):
        value = app_values.get((kind, name))
        if value is None:
            continue
        value = value.strip()
        classes.setdefault(kind, []).append("public static final %s %s = %s;" % (
            java_type, name, "new int[] " + value if java_type == "int[]" else value))
    lines = ["package %s;" % package, "public final class R {"]
    for kind, fields in sorted(classes.items()):
        lines.append("public static final class %s {" % kind)
        lines.extend(fields)
        lines.append("}")
    lines.append("}")
    out = os.path.join(r_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")
