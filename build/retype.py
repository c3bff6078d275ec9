"""Swaps resource type ids 0x01 and 0x04 in aapt's output (called by build/prepare.py).

The ids the code holds number anim as type 0x01 and attr as 0x04, but aapt v1 insists that attr is
type 0x01. public.xml therefore pins anim and attr with their type ids traded, and this script
trades them back in resources.arsc, in every compiled XML file of the resources APK and in R.txt.
"""
import re, struct, sys, zipfile

A, B = 0x01, 0x04


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def fix_value(buf, off):
    # Res_value: size(2) res0(1) dataType(1) data(4); references, attributes and their dynamic forms
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def fix_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_type_strings(buf, off):
    # the type string pool names type n at index n-1: trade the names of types A and B
    count, _, flags, strings_start = struct.unpack_from('<IIII', buf, off + 8)
    offsets = struct.unpack_from('<%dI' % count, buf, off + 28)
    starts = [off + strings_start + offsets[A - 1], off + strings_start + offsets[B - 1]]
    size = 8 if flags & 0x100 else 12  # "anim"/"attr": 2 length bytes + 4 chars + NUL, or UTF-16
    a, b = bytes(buf[starts[0]:starts[0] + size]), bytes(buf[starts[1]:starts[1] + size])
    buf[starts[0]:starts[0] + size], buf[starts[1]:starts[1] + size] = b, a


def fix_arsc(buf):
    _, header_size, _ = struct.unpack_from('<HHI', buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            pkg_id = struct.unpack_from('<I', buf, pos + 8)[0]
            type_strings = struct.unpack_from('<I', buf, pos + 268)[0]
            if pkg_id == 0x7f:
                fix_type_strings(buf, pos + type_strings)
            sub = pos + hsize
            while sub < pos + csize:
                stype, shsize, ssize = struct.unpack_from('<HHI', buf, sub)
                if stype in (0x0201, 0x0202) and pkg_id == 0x7f:
                    tid = buf[sub + 8]
                    buf[sub + 8] = B if tid == A else A if tid == B else tid
                if stype == 0x0201:
                    count, entries_start = struct.unpack_from('<II', buf, sub + 12)
                    for i in range(count):
                        o = struct.unpack_from('<I', buf, sub + shsize + 4 * i)[0]
                        if o == 0xffffffff:
                            continue
                        e = sub + entries_start + o
                        esize, eflags = struct.unpack_from('<HH', buf, e)
                        if eflags & 0x0001:  # map entry: parent, count, (name, value)*
                            fix_u32(buf, e + 8)
                            n = struct.unpack_from('<I', buf, e + 12)[0]
                            for k in range(n):
                                m = e + esize + 12 * k
                                fix_u32(buf, m)
                                fix_value(buf, m + 4)
                        else:
                            fix_value(buf, e + esize)
                sub += ssize
        pos += csize
    return buf


def fix_xml(buf):
    _, header_size, _ = struct.unpack_from('<HHI', buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for o in range(pos + hsize, pos + csize, 4):
                fix_u32(buf, o)
        elif ctype == 0x0102:
            ext = pos + hsize
            start, size, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                fix_value(buf, ext + start + size * i + 12)
        elif ctype == 0x0104:
            fix_value(buf, pos + hsize + 4)
        pos += csize
    return buf


def main(apk, r_txt):
    with zipfile.ZipFile(apk) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            if info.filename == 'resources.arsc':
                data = bytes(fix_arsc(bytearray(data)))
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = bytes(fix_xml(bytearray(data)))
            z.writestr(info, data)
    text = open(r_txt).read()
    text = re.sub(r'0x7f0[14][0-9a-f]{4}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), text)
    open(r_txt, 'w').write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
