#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the Android libraries (AARs) that Maven copied to
target/aars, puts their classes on the class path (target/classes), rewrites the library
resources that Debian's aapt 1 rejects, links all resources with aapt against the given
framework-res.apk into R classes and target/resources.ap_, and writes the test_config.properties
through which Robolectric finds them."""
import os
import re
import shutil
import subprocess
import sys
import zipfile

framework = sys.argv[1]
target = "target"
aars = os.path.join(target, "aars")
libres = os.path.join(target, "libres")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(libres, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
os.makedirs(gen, exist_ok=True)


def fix(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'(<attr\s[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
    new = re.sub(r'(<attr\s)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', new)
    if os.sep + "layout" in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


packages = []
res_dirs = []
for name in sorted(os.listdir(aars)):
    if not name.endswith(".aar"):
        continue
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        manifest = aar.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if "classes.jar" in aar.namelist():
            with zipfile.ZipFile(aar.open("classes.jar")) as jar:
                for entry in jar.namelist():
                    if entry.endswith(".class"):
                        jar.extract(entry, classes)
        res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
        if res:
            out = os.path.join(libres, name[:-4])
            for entry in res:
                aar.extract(entry, out)
                if entry.endswith(".xml"):
                    fix(os.path.join(out, entry))
            res_dirs.append(os.path.join(out, "res"))
            packages.append(package)

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "-A", "src/main/assets", "-S", "src/main/res"]
for res in res_dirs:
    command += ["-S", res]
command += ["--extra-packages", ":".join(packages)]
subprocess.run(command, check=True)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
base = os.path.abspath(".")
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s/target/resources.ap_\n" % base)
    f.write("android_merged_manifest=%s/src/main/AndroidManifest.xml\n" % base)
    f.write("android_merged_assets=%s/src/main/assets\n" % base)
    f.write("android_custom_package=com.norroro.azavpn\n")
