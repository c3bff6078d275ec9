#!/usr/bin/env python3
"""Builds the camera device stand-in (stubs/native) for this machine: a JNI library that answers every
native method the compiled classes declare. The methods stubs/native/device.c writes hand the call to the
device stand-in (stubs/src/standin/device); every other one answers its type's default (nothing, zero,
null), as from a device that sends nothing. The library is written once and linked under each name the
code loads. Usage: natives.py CLASSES_DIR OUT_DIR JAVA_HOME (the JDK whose jni.h it compiles against)"""
import os, re, struct, subprocess, sys
from collections import Counter

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIBS = ["gwplayer", "gwmediaplayer", "gwbase", "iotvideomulti", "bleconfig", "crypto.1.1", "ssl.1.1",
        "curl", "xml2", "mbedtls_gw"]
CTYPE = {"V": "void", "Z": "jboolean", "B": "jbyte", "C": "jchar", "S": "jshort", "I": "jint",
         "J": "jlong", "F": "jfloat", "D": "jdouble"}


def natives(path):
    """(class name, method name, descriptor) of each native method in one class file."""
    data = open(path, "rb").read()
    pos, count, utf8, classes = 10, struct.unpack_from(">H", data, 8)[0], {}, {}
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from(">H", data, pos + 1)[0]
            utf8[i] = data[pos + 3:pos + 3 + n].decode("utf-8", "replace")
            pos += 3 + n
        else:
            if tag == 7:
                classes[i] = struct.unpack_from(">H", data, pos + 1)[0]
            pos += {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5,
                    18: 5, 19: 3, 20: 3}[tag]
        i += 2 if tag in (5, 6) else 1
    this_class = struct.unpack_from(">H", data, pos + 2)[0]
    name = utf8[classes[this_class]]
    pos += 6
    interfaces = struct.unpack_from(">H", data, pos)[0]
    pos += 2 + 2 * interfaces
    found = []
    for member in ("field", "method"):
        n = struct.unpack_from(">H", data, pos)[0]
        pos += 2
        for _ in range(n):
            flags, mname, desc, attrs = struct.unpack_from(">HHHH", data, pos)
            pos += 8
            for _ in range(attrs):
                pos += 6 + struct.unpack_from(">I", data, pos + 2)[0]
            if member == "method" and flags & 0x0100:
                found.append((name, utf8[mname], utf8[desc]))
    return found


def mangle(s):
    out = []
    for ch in s:
        if ch.isascii() and ch.isalnum():
            out.append(ch)
        else:
            out.append({"/": "_", "_": "_1", ";": "_2", "[": "_3"}.get(ch) or "_0%04x" % ord(ch))
    return "".join(out)


def main(classes, out, java_home):
    methods = []
    for d, _, files in os.walk(classes):
        for f in files:
            if f.endswith(".class"):
                methods += natives(os.path.join(d, f))
    written = set(re.findall(r"\b(Java_\w+)\s*\(", open(os.path.join(ROOT, "stubs/native/device.c")).read()))
    overloaded = {name for name, n in Counter((c, m) for c, m, _ in set(methods)).items() if n > 1}
    lines = ["/* Written by build/natives.py: the default answer of each native method device.c does not write. */",
             "#include <jni.h>"]
    for c, m, desc in sorted(set(methods)):
        symbol = "Java_%s_%s" % (mangle(c), mangle(m))
        if (c, m) in overloaded:
            symbol += "__" + mangle(desc[1:desc.index(")")])
        if symbol in written:
            continue
        ret = desc[desc.index(")") + 1:]
        ctype = CTYPE.get(ret, "jobject")
        body = "" if ctype == "void" else " return 0; "
        lines.append("JNIEXPORT %s JNICALL %s(JNIEnv *env, jobject self) {%s}" % (ctype, symbol, body))
    os.makedirs(out, exist_ok=True)
    generated = os.path.join(out, "defaults.c")
    open(generated, "w").write("\n".join(lines) + "\n")
    include = os.path.join(java_home, "include")
    library = os.path.join(out, "libdevicestandin.so")
    subprocess.check_call(["gcc", "-shared", "-fPIC", "-O1", "-I" + include, "-I" + os.path.join(include, "linux"),
                           os.path.join(ROOT, "stubs/native/device.c"), generated, "-o", library])
    for name in LIBS:
        link = os.path.join(out, "lib%s.so" % name)
        if os.path.lexists(link):
            os.remove(link)
        os.symlink("libdevicestandin.so", link)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2], sys.argv[3])
