#!/usr/bin/env python3
"""Prepares an Android build for Maven, run by exec-maven-plugin in generate-sources.

1. Copies src/main/java less the excluded patterns into BUILD/java-src (javac would otherwise
   compile an excluded file that an included one names, through -sourcepath).
2. Unzips each AAR that maven-dependency-plugin copied into BUILD/aars; their classes.jar and
   libs/*.jar go into BUILD/classes, so they are on the compile and test class paths.
3. One aapt run over src/main/res and every AAR's res makes R for the app, for each AAR's package
   and for each package the code imports R from, and the resource APK (BUILD/res.ap_).
4. ButterKnife's R2 (constant copies of R) for each package the code imports R2 from, but where
   the sources hold one.
5. com/android/tools/test_config.properties, through which Robolectric finds the APK.

Arguments: project dir, build dir, excluded patterns, patterns to take off that list.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def patterns(text):
    return [p.strip() for p in re.split(r"[,\s]+", text or "") if p.strip()]


def ant_match(path, pattern):
    """Ant-style match: ** spans folders, * and ? stay within one; a trailing / means /**."""
    if pattern.endswith("/"):
        pattern += "**"
    rx = ""
    i = 0
    while i < len(pattern):
        c = pattern[i]
        if pattern.startswith("**/", i):
            rx += "(?:.*/)?"
            i += 3
            continue
        if pattern.startswith("**", i):
            rx += ".*"
            i += 2
            continue
        rx += "[^/]*" if c == "*" else "[^/]" if c == "?" else re.escape(c)
        i += 1
    return re.fullmatch(rx, path) is not None


def sync_sources(project, build, excluded):
    src = os.path.join(project, "src/main/java")
    dst = os.path.join(build, "java-src")
    wanted = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if not f.endswith(".java") or "." in f[:-5]:
                continue  # pieces such as A.2.java are no classes of their own
            if any(ant_match(rel, p) for p in excluded):
                continue
            wanted.add(rel)
            out = os.path.join(dst, rel)
            s = os.path.join(src, rel)
            if not os.path.exists(out) or os.path.getmtime(out) != os.path.getmtime(s):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(s, out)
    for root, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    return wanted


def unpack_aars(build):
    aars = os.path.join(build, "aars")
    out = os.path.join(build, "aar")
    classes = os.path.join(build, "classes")
    os.makedirs(classes, exist_ok=True)
    unpacked = []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        d = os.path.join(out, name[:-4])
        stamp = os.path.join(d, ".stamp")
        if not os.path.exists(stamp):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(d)
            jars = [os.path.join(d, "classes.jar")]
            libs = os.path.join(d, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            brought = set()
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith(".class") or not entry.startswith("META-INF"):
                                z.extract(entry, classes)
                                brought.add(entry)
            forget_compiled(build, brought)
            open(stamp, "w").close()
        unpacked.append(d)
    return unpacked


def forget_compiled(build, entries):
    """An AAR's class that a stand-in source compiled to before is no longer the compiler's: off
    its list of created files, so its stale-file cleanup leaves the AAR's class in place."""
    created = os.path.join(build, "maven-status/maven-compiler-plugin/compile/default-compile/createdFiles.lst")
    if not os.path.exists(created):
        return
    with open(created, encoding="utf-8") as f:
        lines = f.read().splitlines()
    kept = [line for line in lines if line not in entries]
    if len(kept) != len(lines):
        with open(created, "w", encoding="utf-8") as f:
            f.write("\n".join(kept) + "\n")


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        m = re.search(r'package\s*=\s*"([^"]+)"', f.read())
    return m.group(1) if m else None


def imported_r_packages(project, which):
    found = set()
    rx = re.compile(r"^import\s+([\w.]+)\." + which + r";", re.M)
    # An R named in full in the code (pkg.R.type.name) is meant too.
    fq = re.compile(r"\b([a-z]\w*(?:\.[a-z]\w*)+)\." + which + r"\.[a-z]+\.\w")
    src = os.path.join(project, "src/main/java")
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".java"):
                with open(os.path.join(root, f), encoding="utf-8", errors="replace") as fh:
                    text = fh.read()
                    found.update(rx.findall(text))
                    found.update(fq.findall(text))
    return found


def run_aapt(project, build, aars):
    manifest = os.path.join(project, "src/main/AndroidManifest.xml")
    app_package = manifest_package(manifest)
    gen = os.path.join(build, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [os.path.join(project, "src/main/res")]
    extra = set(imported_r_packages(project, "R")) | set(imported_r_packages(project, "R2"))
    for d in aars:
        # The support library's resources repeat AndroidX core's in other formats; of it only
        # classes are used (ARouter's ActivityCompat), so its resources stay out.
        if os.path.isdir(os.path.join(d, "res")) and not os.path.basename(d).startswith("support-"):
            res_dirs.append(os.path.join(d, "res"))
        pkg = manifest_package(os.path.join(d, "AndroidManifest.xml"))
        if pkg:
            extra.add(pkg)
    extra.discard(app_package)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", FRAMEWORK, "-F", os.path.join(build, "res.ap_")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(project, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if extra:
        cmd += ["--extra-packages", ":".join(sorted(extra))]
    subprocess.run(cmd, check=True)
    # An R that the sources hold (with its own numeric ids) stands in place of the generated one.
    src = os.path.join(project, "src/main/java")
    for pkg in extra:
        rel = pkg.replace(".", "/")
        if os.path.exists(os.path.join(src, rel, "R.java")):
            os.remove(os.path.join(gen, rel, "R.java"))
    return app_package, gen


def write_r2(project, gen):
    given = set()
    src = os.path.join(project, "src/main/java")
    for pkg in imported_r_packages(project, "R2"):
        rel = pkg.replace(".", "/")
        if os.path.exists(os.path.join(src, rel, "R2.java")):
            given.add(pkg)
            continue
        r = os.path.join(gen, rel, "R.java")
        if not os.path.exists(r):
            r = os.path.join(src, rel, "R.java")
        if not os.path.exists(r):
            continue
        with open(r, encoding="utf-8") as f:
            text = f.read()
        text = re.sub(r"\bpublic final class R\b", "public final class R2", text, count=1)
        with open(os.path.join(gen, rel, "R2.java"), "w", encoding="utf-8") as f:
            f.write(text)
    return given


def write_test_config(build, app_package, project):
    d = os.path.join(build, "classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(build, "res.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src/main/AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % app_package)


def main():
    project, build = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
    excluded = patterns(sys.argv[3] if len(sys.argv) > 3 else "")
    taken_off = patterns(sys.argv[4] if len(sys.argv) > 4 else "")
    excluded = [p for p in excluded if p not in taken_off]
    sync_sources(project, build, excluded)
    aars = unpack_aars(build)
    app_package, gen = run_aapt(project, build, aars)
    write_r2(project, gen)
    write_test_config(build, app_package, project)


if __name__ == "__main__":
    main()
