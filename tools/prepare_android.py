#!/usr/bin/env python3
"""Prepares the Android parts that plain Maven can't: runs in generate-sources (see pom.xml).

1. Unpacks each AAR of target/aars.txt, puts its classes on the class path (target/classes) and mends
   its res/ for Debian's aapt v1.
2. Merges the libraries' manifest entries into the app's manifest, runs aapt once (app res first,
   libraries as overlays), giving R.java and target/android/resources.ap_ for Robolectric.
3. Writes an R for each library package (and the app's own other packages) whose nested classes extend
   the app's, so every name resolves to the one merged value.
4. Copies src/main/java and stubs/ into target/src for kotlinc and javac.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
APP = "ua.com.obderex.foldernotebook"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_R_PACKAGES = ["norrolio.naseemali"]


def unpack_aars(listing="aars.txt", classes="classes", skip=()):
    listed = open(os.path.join(T, listing)).read().strip()
    libs = []
    for aar in filter(None, listed.split(os.pathsep)):
        if aar in skip:
            continue
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aars", name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, "res")):
                mend_res(os.path.join(out, "res"))
        jars = [os.path.join(out, "classes.jar")]
        if os.path.isdir(os.path.join(out, "libs")):
            jars += [os.path.join(out, "libs", j) for j in sorted(os.listdir(os.path.join(out, "libs")))]
        done = os.path.join(out, classes + ".done")
        for jar in jars if not os.path.isfile(os.path.join(T, classes, ".aars")) or not os.path.isfile(done) else []:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if not e.endswith("/") and e != "META-INF/MANIFEST.MF":
                            z.extract(e, os.path.join(T, classes))
        open(done, "w").close()
        libs.append(out)
    os.makedirs(os.path.join(T, classes), exist_ok=True)
    open(os.path.join(T, classes, ".aars"), "w").close()
    return libs, listed.split(os.pathsep)


def mend_res(res):
    macros = {}
    for d in list(os.listdir(res)):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if d.startswith("values") and f.endswith(".xml"):
                for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
                    macros[n] = v
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                continue
            s = open(p, encoding="utf-8").read()
            o = s
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
            s = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", s)
            s = re.sub(r'\s*android:lStar="[^"]*"', "", s)
            if d.startswith("values"):
                s = re.sub(r"<id name=", '<item type="id" name=', s)
                s = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), s)
                s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                           r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, "w", encoding="utf-8").write(s)


def merge_manifest(libs):
    app = open(os.path.join(BASE, "src", "main", "AndroidManifest.xml"), encoding="utf-8").read()
    perms, children = [], []
    for lib in libs:
        mf = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.isfile(mf):
            continue
        s = open(mf, encoding="utf-8").read().replace("${applicationId}", APP)
        s = re.sub(r"<!--.*?-->", "", s, flags=re.S)
        s = re.sub(r'\s+tools:\w+="[^"]*"', "", s)
        for p in re.findall(r"<uses-permission\b[^>]*/>", s):
            if p not in perms and p not in app:
                perms.append(p)
        m = re.search(r"<application\b[^>]*?(?:/>|>(.*?)</application>)", s, re.S)
        if m and m.group(1):
            children.append(m.group(1))
    merged = "\n".join(children)
    # One provider per name, bare (<provider .../>) or not, holding the meta-data of all its copies.
    providers = {}

    def take_provider(m):
        head, inner = providers.get(m.group(2), (m.group(1) + ">", ""))
        providers[m.group(2)] = (head, inner + (m.group(3) or ""))
        return ""
    merged = re.sub(r'(<provider\b[^>]*?android:name="([^"]+)"[^>]*?)\s*(?:/>|>(.*?)</provider>)', take_provider,
                    merged, flags=re.S)
    merged += "".join("\n%s%s</provider>" % v for v in providers.values())
    app = app.replace("</application>", merged + "\n    </application>", 1)
    app = re.sub(r"(<application\b)", "\n".join(perms) + "\n    \\1", app, count=1)
    # aapt v1 knows only API 29's foregroundServiceType flags; "microphone" and "camera" came in API 30.
    app = re.sub(r'\s+android:foregroundServiceType="(?:microphone|camera)"', "", app)
    os.makedirs(os.path.join(T, "android"), exist_ok=True)
    out = os.path.join(T, "android", "AndroidManifest.xml")
    open(out, "w", encoding="utf-8").write(app)
    return out


def merge_assets(libs):
    out = os.path.join(T, "android", "assets")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for src in [os.path.join(BASE, "src", "main", "assets")] + [os.path.join(l, "assets") for l in libs]:
        if os.path.isdir(src):
            shutil.copytree(src, out, dirs_exist_ok=True)
    return out


def run_aapt(libs, manifest):
    gen = os.path.join(T, "gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "android", "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "21",
           "--target-sdk-version", "34", "-M", manifest, "-I", FRAMEWORK, "-m", "-J", gen, "-F", apk,
           "-S", os.path.join(BASE, "src", "main", "res"), "-A", merge_assets(libs)]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit("aapt failed")
    rjava = os.path.join(gen, *APP.split("."), "R.java")
    s = open(rjava, encoding="utf-8").read()
    s = s.replace("public static final class", "public static class")
    if "ColorStateListItem_android_lStar" not in s:
        s = re.sub(r"(public static final int ColorStateListItem_lStar = (\d+);)",
                   r"\1\n        public static final int ColorStateListItem_android_lStar = \2;", s)
    open(rjava, "w", encoding="utf-8").write(s)
    types = re.findall(r"public static class (\w+)", s)
    packages = set(OWN_R_PACKAGES)
    for lib in libs:
        mf = os.path.join(lib, "AndroidManifest.xml")
        m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read()) if os.path.isfile(mf) else None
        if m and m.group(1) != APP:
            packages.add(m.group(1))
    for pkg in sorted(packages):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (t, APP, t) for t in types)
        open(os.path.join(d, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
    return gen, apk


def copy_sources(gen):
    dst = os.path.join(T, "src")
    shutil.rmtree(dst, ignore_errors=True)
    for root in (os.path.join(BASE, "src", "main", "java"), os.path.join(BASE, "stubs"), gen):
        for dirpath, _, files in os.walk(root):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), root)
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, f), os.path.join(dst, rel))


def test_config(manifest, apk):
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n" % (apk, manifest, APP))


if __name__ == "__main__":
    libs, main_aars = unpack_aars()
    unpack_aars("aars-test.txt", "test-classes", set(main_aars))
    manifest = merge_manifest(libs)
    gen, apk = run_aapt(libs, manifest)
    copy_sources(gen)
    test_config(manifest, apk)
