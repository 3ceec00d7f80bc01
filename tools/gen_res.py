#!/usr/bin/env python3
"""Generates the app's missing resources from what the code reads (run from the repo root).
- layouts from the *Binding classes (root type, child ids and types, includes), and for layouts with no
  Binding, from the ids their users look up;
- values: ids, strings, colours, dimens, styles, anims, styleables (formats from the TypedArray getters);
- placeholder drawables (16x16 solid PNGs, a colour per name) and raw files (a short silent WAV).
Only writes what doesn't exist yet (files under src/main/res it didn't write are left alone; the values files
it writes are src/main/res/values/gen_*.xml)."""
import hashlib, os, re, struct, sys, zlib, glob, collections

SRC = ['src/main/java']
RES = 'src/main/res'
ANDROID_SIMPLE = {  # classes LayoutInflater finds by their simple name
    'View', 'ViewStub', 'SurfaceView', 'TextureView', 'WebView'}

def read(p):
    return open(p, encoding='utf-8', errors='replace').read()

files = []
for s in SRC:
    for d, _, fs in os.walk(s):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                files.append(os.path.join(d, f))
texts = {f: read(f) for f in files}

REF = re.compile(r'(?<![\w.])(?:[a-z][\w]*(?:\.[a-z_][\w]*)*\.)?R\.(\w+)\.(\w+)')
refs = collections.defaultdict(set)
for f, t in texts.items():
    for m in REF.finditer(t):
        whole = m.group(0)
        if whole.startswith('android.R.'):
            continue
        refs[m.group(1)].add(m.group(2))

def imports(t):
    return {m.group(2): m.group(1) + '.' + m.group(2) for m in re.finditer(r'^import ([\w.]+)\.(\w+);', t, re.M)}

def pkg(t):
    m = re.search(r'^package ([\w.]+)', t, re.M)
    return m.group(1) if m else ''

WIDGET = None
def android_class(simple):
    """fully-qualified android class for a simple name the code imports from android.*"""
    return None

def tag_for(simple, imps, p):
    fq = imps.get(simple)
    if fq is None:
        if simple in ('LinearLayout', 'RelativeLayout', 'FrameLayout', 'TextView', 'ImageView', 'Button', 'EditText',
                      'ImageButton', 'CheckBox', 'RadioButton', 'RadioGroup', 'ProgressBar', 'SeekBar', 'ScrollView',
                      'HorizontalScrollView', 'ListView', 'GridView', 'Switch', 'Space', 'TableLayout', 'TableRow',
                      'VideoView', 'CheckedTextView', 'RatingBar', 'ToggleButton', 'Spinner', 'ViewFlipper',
                      'ViewAnimator', 'TextClock', 'Chronometer', 'NumberPicker', 'CalendarView', 'DatePicker',
                      'TimePicker', 'AutoCompleteTextView', 'MultiAutoCompleteTextView', 'ImageSwitcher',
                      'TextSwitcher', 'ViewSwitcher', 'AbsoluteLayout', 'GridLayout', 'Toolbar', 'QuickContactBadge',
                      'AnalogClock', 'DigitalClock', 'ExpandableListView', 'StackView', 'AdapterViewFlipper'):
            return simple
        if simple in ANDROID_SIMPLE:
            return simple
        # same package as the binding's owner? unknown: keep the simple name resolved against the module
        return None
    if fq.startswith('android.widget.') or fq.startswith('android.webkit.') or fq.startswith('android.view.'):
        return simple
    return fq

VIEWGROUPS = re.compile(r'(Layout|Group|ScrollView|Pager|Pager2|RecyclerView|ListView|GridView|Card|Bar|Container|View)$')
BIG = ('ViewPager', 'ViewPager2', 'RecyclerView', 'WebView', 'ListView', 'GridView', 'SmartRefreshLayout',
       'NestedScrollView', 'ScrollView', 'ExpandableListView')
SCROLLS = ('ScrollView', 'NestedScrollView', 'HorizontalScrollView')

def is_text(tag):
    s = tag.split('.')[-1]
    return s in ('TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton', 'CheckedTextView', 'Switch',
                 'ToggleButton', 'AutoCompleteTextView', 'SuperTextView', 'AppCompatTextView', 'AppCompatEditText',
                 'AppCompatCheckBox', 'SwitchCompat', 'MaterialButton', 'SkinCompatTextView', 'SkinCompatButton',
                 'SkinCompatEditText', 'SkinCompatCheckBox', 'SkinCompatRadioButton') or s.endswith('TextView') \
        or s.endswith('EditText') or s.endswith('Button')

def words(name):
    n = re.sub(r'^(tv|tx|txt|text|btn|bt|stv|et|edit|cb|rb|sw)_', '', name)
    n = re.sub(r'([a-z])([A-Z])', r'\1 \2', n).replace('_', ' ').strip()
    return n[:1].upper() + n[1:] if n else name

# ---------------------------------------------------------------- layouts from bindings
layouts = {}          # name -> xml
binding_layout = {}   # Binding class simple name -> layout name
bindings = {}
for f, t in texts.items():
    if not f.endswith('Binding.java') or 'implements ViewBinding' not in t:
        continue
    m = re.search(r'R\.layout\.(\w+)', t)
    if not m:
        continue
    cls = os.path.basename(f)[:-5]
    binding_layout[cls] = m.group(1)
    bindings[cls] = (f, t, m.group(1))

all_ids = refs['id']

def id_for_field(field):
    snake = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', field).lower()
    for cand in (snake, field):
        if cand in all_ids:
            return cand
    return snake

def parse_binding(cls):
    f, t, lname = bindings[cls]
    imps = imports(t)
    p = pkg(t)
    m = re.search(r'private final (\w+) rootView;', t)
    root_type = m.group(1) if m else 'LinearLayout'
    merge = bool(re.search(r'inflate\(@NonNull LayoutInflater inflater,\s*@NonNull ViewGroup parent\)', t))
    bm = re.search(r'static \w+ bind\((?:@NonNull )?View (\w+)\)', t)
    body = t[bm.start():].replace(bm.group(1) + '.', 'rootView.').replace('(' + bm.group(1) + ')', '(rootView)') \
        .replace(') ' + bm.group(1) + ';', ') rootView;') if bm else ''
    children = []   # (id, tag, include_layout)
    root_id = None
    # the root bound as a field: "Type x = (Type) rootView;"
    rm = re.search(r'\b(\w+) (\w+) = \(\w+\) rootView;', body)
    if rm:
        root_id = id_for_field(rm.group(2))
    for m in re.finditer(r'id = R\.id\.(\w+);(.*?)(?=id = R\.id\.|return new |\Z)', body, re.S):
        vid, seg = m.group(1), m.group(2)
        inc = re.search(r'(\w+Binding)\.bind\(', seg)
        if inc:
            children.append((vid, None, inc.group(1)))
            continue
        dm = re.search(r'\b([A-Z]\w*(?:\.[A-Z]\w*)*)\s+\w+\s*=\s*(?:\([^)]*\)\s*)?(?:ViewBindings\.findChildViewById\(|\w+\.findViewById\()', seg)
        typ = dm.group(1) if dm else 'View'
        if typ == 'View':
            cm = re.search(r'\(\(?(\w+)\)\s*\w+\.findViewById', seg)
            if cm:
                typ = cm.group(1)
        tag = tag_for(typ.split('.')[-1], imps, p) or typ
        children.append((vid, tag, None))
    root_tag = tag_for(root_type, imps, p) or root_type
    return lname, root_tag, root_id, children, merge

def view_xml(tag, vid, parent_kind, prev, big_ok, indent='    ', width='match_parent'):
    short = tag.split('.')[-1]
    a = [f'{indent}<{tag}', f'{indent}    android:id="@+id/{vid}"']
    h = 'wrap_content'
    w = width
    if short in ('ImageView', 'ImageButton') or short.endswith('ImageView'):
        w, h = '40dp', '40dp'
    elif big_ok and (short in BIG or short.endswith('RecyclerView') or short.endswith('Pager')):
        h = '0dp'
    a.append(f'{indent}    android:layout_width="{w}"')
    a.append(f'{indent}    android:layout_height="{h}"')
    if h == '0dp' and parent_kind == 'linear':
        a.append(f'{indent}    android:layout_weight="1"')
    if parent_kind == 'constraint':
        if h == '0dp':
            h = 'wrap_content'
            a[-1] = f'{indent}    android:layout_height="wrap_content"'
        a.append(f'{indent}    app:layout_constraintStart_toStartOf="parent"')
        a.append(f'{indent}    app:layout_constraintTop_to{"BottomOf" if prev else "TopOf"}="{"@id/" + prev if prev else "parent"}"')
    if parent_kind == 'relative' and prev:
        a.append(f'{indent}    android:layout_below="@id/{prev}"')
    if is_text(tag):
        if short.endswith('EditText') or short == 'AutoCompleteTextView':
            a.append(f'{indent}    android:hint="{esc(words(vid))}"')
        else:
            a.append(f'{indent}    android:text="{esc(words(vid))}"')
            a.append(f'{indent}    android:textColor="#FF222222"')
    return '\n'.join(a) + ' />'

def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('"', '\\"').replace("'", "\\'").replace('@', '\\@').replace('?', '\\?')

def kind(tag):
    s = tag.split('.')[-1]
    if s.endswith('ConstraintLayout'):
        return 'constraint'
    if s.endswith('RelativeLayout'):
        return 'relative'
    if s.endswith('LinearLayout') or s in ('RadioGroup',):
        return 'linear'
    return 'frame'

NS = 'xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto"'

def root_height(lname):
    return 'match_parent' if re.match(r'(activity|fragment)_', lname) else 'wrap_content'

def build_layout(lname, root_tag, root_id, children, merge=False):
    k = kind(root_tag)
    rshort = root_tag.split('.')[-1]
    leaf_root = not children and not re.search(r'(Layout|Group|View)$', rshort)
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- written from the code that binds it: the views it looks up, by id and type -->']
    if merge:
        out.append(f'<merge {NS}>')
        k = 'frame'
    else:
        attrs = [f'<{root_tag} {NS}']
        if root_id:
            attrs.append(f'    android:id="@+id/{root_id}"')
        attrs.append('    android:layout_width="match_parent"')
        attrs.append(f'    android:layout_height="{root_height(lname)}"')
        if k == 'linear':
            attrs.append('    android:orientation="vertical"')
        if is_text(root_tag):
            attrs.append(f'    android:text="{esc(words(root_id or lname))}"')
        out.append('\n'.join(attrs) + ('>' if children else ' />'))
    if not children:
        if merge:
            out.append('</merge>')
        return '\n'.join(out) + '\n'
    wrap = rshort in SCROLLS
    ind = '    '
    if wrap:
        out.append('    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">')
        ind = '        '
        k = 'linear'
    prev = None
    for vid, tag, inc in children:
        if inc:
            il = binding_layout.get(inc)
            if il is None:
                continue
            extra = ''
            if k == 'constraint':
                extra = f' app:layout_constraintStart_toStartOf="parent" app:layout_constraintTop_to{"BottomOf" if prev else "TopOf"}="{"@id/" + prev if prev else "parent"}"'
            elif k == 'relative' and prev:
                extra = f' android:layout_below="@id/{prev}"'
            out.append(f'{ind}<include layout="@layout/{il}" android:id="@+id/{vid}" android:layout_width="match_parent" android:layout_height="wrap_content"{extra} />')
        else:
            out.append(view_xml(tag, vid, k, prev, not wrap and root_height(lname) == 'match_parent', ind))
        prev = vid
    if wrap:
        out.append('    </LinearLayout>')
    out.append('</merge>' if merge else f'</{root_tag}>')
    return '\n'.join(out) + '\n'

for cls in bindings:
    lname, root_tag, root_id, children, merge = parse_binding(cls)
    if lname in layouts:
        continue
    layouts[lname] = build_layout(lname, root_tag, root_id, children, merge)

# ---------------------------------------------------------------- layouts with no binding: ids their users look up
TYPE_HINTS = [
    (r'\(\s*(\w+)\s*\)\s*[\w.()]*?(?:findViewById|getView)\(\s*R\.id\.{id}\b', 1),
    (r'\b([A-Z]\w+)\s+\w+\s*=\s*[\w.()]*?(?:findViewById|getView)\(\s*R\.id\.{id}\b', 1),
    (r'findViewById<(\w+)>\(\s*R\.id\.{id}\b', 1),
    (r'<(\w+)>getView\(\s*R\.id\.{id}\b', 1),
]
def guess_type(vid, t, imps):
    for pat, g in TYPE_HINTS:
        m = re.search(pat.replace('{id}', re.escape(vid)), t)
        if m and m.group(1) not in ('View', 'T', 'V'):
            return tag_for(m.group(1), imps, pkg(t)) or m.group(1)
    if re.search(r'set(Text|TextColor|Hint)\(\s*R\.id\.' + re.escape(vid) + r'\b', t):
        return 'TextView'
    if re.search(r'setImage\w*\(\s*R\.id\.' + re.escape(vid) + r'\b', t):
        return 'ImageView'
    if re.search(r'setChecked\(\s*R\.id\.' + re.escape(vid) + r'\b', t):
        return 'CheckBox'
    return 'TextView'

bound_ids = collections.defaultdict(set)
for cls in bindings:
    ln, _, rid, ch, _ = parse_binding(cls)
    bound_ids[ln] = {c[0] for c in ch} | ({rid} if rid else set())
for lname in sorted(refs['layout']):
    if lname in layouts:
        continue
    users = [f for f, t in texts.items() if re.search(r'R\.layout\.' + lname + r'\b', t) and not f.endswith('Binding.java')]
    ids = collections.OrderedDict()
    for f in users:
        t = texts[f]
        imps = imports(t)
        other = set()
        for ol in re.findall(r'R\.layout\.(\w+)', t):
            if ol != lname:
                other |= bound_ids.get(ol, set())
        for vid in re.findall(r'R\.id\.(\w+)', t):
            if vid in other or vid in ids:
                continue
            ids[vid] = guess_type(vid, t, imps)
    root = 'LinearLayout'
    layouts[lname] = build_layout(lname, root, None, [(v, ty, None) for v, ty in ids.items()])

os.makedirs(RES + '/layout', exist_ok=True)
nl = 0
for lname, xml in layouts.items():
    p = f'{RES}/layout/{lname}.xml'
    if not os.path.exists(p):
        open(p, 'w').write(xml); nl += 1

# ---------------------------------------------------------------- values
def h(name, salt=''):
    return hashlib.md5((salt + name).encode()).digest()

NAMED = {'white': 'FFFFFF', 'black': '000000', 'red': 'E53935', 'green': '43A047', 'blue': '1E88E5', 'yellow': 'FDD835',
         'orange': 'FB8C00', 'gray': '9E9E9E', 'grey': '9E9E9E', 'purple': '8E24AA', 'pink': 'D81B60', 'transparent': None}
def color_value(name):
    n = name.lower()
    m = re.search(r'(?:^|_|[a-z])([0-9a-f]{8}|[0-9a-f]{6})(?:$|_)', n)
    if m and re.search(r'\d', m.group(1)):
        v = m.group(1)
        return '#' + (v if len(v) == 8 else 'FF' + v).upper()
    m = re.search(r'(?:^|_)([0-9a-f]{3})(?:$|_)', n)
    if m and re.search(r'\d', m.group(1)):
        v = ''.join(c * 2 for c in m.group(1))
        return '#FF' + v.upper()
    if 'transparent' in n:
        return '#00000000'
    for w, v in NAMED.items():
        if re.search(r'(^|_)' + w + r'($|_)', n) and v:
            return '#FF' + v
    b = h(name)
    if 'text' in n or 'txt' in n or 'font' in n:
        return '#FF%02X%02X%02X' % (b[0] % 96, b[1] % 96, b[2] % 96)     # dark: readable on light backgrounds
    return '#FF%02X%02X%02X' % (64 + b[0] % 160, 64 + b[1] % 160, 64 + b[2] % 160)

existing = collections.defaultdict(set)
for p in glob.glob(RES + '/values*/*.xml'):
    if os.path.basename(p).startswith('gen_'):
        continue
    for m in re.finditer(r'<(string|color|dimen|style|item|declare-styleable|attr|string-array|integer-array|array)\b[^>]*name="([^"]+)"(?:[^>]*type="(\w+)")?', read(p)):
        typ = m.group(3) if m.group(1) == 'item' and m.group(3) else m.group(1)
        typ = {'declare-styleable': 'styleable', 'string-array': 'array', 'integer-array': 'array'}.get(typ, typ)
        existing[typ].add(m.group(2))

# format arguments of strings: getString(R.string.x, a, b) / String.format(getString(R.string.x), a)
def count_args(s, start):
    depth, n, i, has = 0, 0, start, False
    while i < len(s):
        c = s[i]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                return n + (1 if has else 0)
            depth -= 1
        elif c == ',' and depth == 0:
            n += 1; has = False; i += 1; continue
        elif c == '"':
            j = i + 1
            while j < len(s) and s[j] != '"':
                j += 2 if s[j] == '\\' else 1
            i = j
        if not c.isspace():
            has = True
        i += 1
    return n
nargs = collections.Counter()
for t in texts.values():
    for m in re.finditer(r'getString\(\s*R\.string\.(\w+)\s*,', t):
        nargs[m.group(1)] = max(nargs[m.group(1)], count_args(t, m.end()) + 1)
    for m in re.finditer(r'(?:String\.format|\.format)\(\s*(?:Locale\.\w+\s*,\s*)?[\w.()]*getString\(\s*R\.string\.(\w+)\s*\)\s*,', t):
        nargs[m.group(1)] = max(nargs[m.group(1)], count_args(t, m.end()) + 1)
    for m in re.finditer(r'getString\(\s*R\.string\.(\w+)\s*\)\s*\.format\(', t):   # Kotlin
        nargs[m.group(1)] = max(nargs[m.group(1)], count_args(t, m.end()))

def write_values(fname, typ, body_lines):
    p = f'{RES}/values/{fname}'
    open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- the values that the code reads (R.' + typ + '.*); plain text and colours -->\n<resources>\n' + '\n'.join(body_lines) + '\n</resources>\n')

os.makedirs(RES + '/values', exist_ok=True)
strings = []
for n in sorted(refs['string'] - existing['string']):
    txt = esc(words(n))
    k = nargs.get(n, 0)
    if k:
        txt += ' ' + ' '.join(f'%{i}$s' for i in range(1, k + 1))
        strings.append(f'  <string name="{n}" formatted="true">{txt}</string>')
    else:
        strings.append(f'  <string name="{n}">{txt}</string>')
write_values('gen_strings.xml', 'string', strings)
write_values('gen_colors.xml', 'color', [f'  <color name="{n}">{color_value(n)}</color>' for n in sorted(refs['color'] - existing['color'])])
write_values('gen_ids.xml', 'id', [f'  <item type="id" name="{n}"/>' for n in sorted(refs['id'] - existing['id'])])
def dimen_value(n):
    m = re.search(r'(\d+)', n)
    v = m.group(1) if m else '16'
    return v + ('sp' if re.match(r'(t|text_size|ts|sp)_', n) else 'dp')
write_values('gen_dimens.xml', 'dimen', [f'  <dimen name="{n}">{dimen_value(n)}</dimen>' for n in sorted(refs['dimen'] - existing['dimen'])])

# styleables: formats from the TypedArray getters that read them
GETTER_FMT = {'getColor': 'color', 'getColorStateList': 'color|reference', 'getDimension': 'dimension',
              'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension', 'getInt': 'integer',
              'getInteger': 'integer', 'getBoolean': 'boolean', 'getString': 'string', 'getText': 'string',
              'getFloat': 'float', 'getResourceId': 'reference', 'getDrawable': 'reference|color',
              'getLayoutDimension': 'dimension', 'getFraction': 'fraction'}
styleables = collections.defaultdict(list)
attr_fmt = {}
sty_names = refs['styleable']
groups = {n for n in sty_names if '_' not in n}
for n in sorted(sty_names):
    if '_' not in n:
        continue
    g, a = n.split('_', 1)
    if g not in groups:
        groups.add(g)
    fmt = None
    for t in texts.values():
        m = re.search(r'\.(get\w+)\(\s*(?:\w+\.)*R\.styleable\.' + re.escape(n) + r'\b', t)
        if m:
            fmt = GETTER_FMT.get(m.group(1))
            if fmt:
                break
    styleables[g].append(a)
    attr_fmt[a] = attr_fmt.get(a) or fmt or 'string'
aar_attrs = set()
for p in glob.glob('target/aar/*/res/values/values.xml'):
    aar_attrs |= set(re.findall(r'<attr name="(\w+)"', read(p)))
stub_sty = set()
for p in glob.glob('stubs/res/values*/*.xml'):
    stub_sty |= set(re.findall(r'<declare-styleable name="(\w+)"', read(p)))
lines = []
for a, fmt in sorted(attr_fmt.items()):
    if a not in aar_attrs:
        lines.append(f'  <attr name="{a}" format="{fmt}"/>')
for g in sorted(groups - existing['styleable'] - stub_sty):
    lines.append(f'  <declare-styleable name="{g}">')
    for a in styleables.get(g, []):
        lines.append(f'    <attr name="{a}"/>')
    lines.append('  </declare-styleable>')
write_values('gen_attrs.xml', 'styleable', lines)

# ---------------------------------------------------------------- drawables: a solid 16x16 PNG, a colour per name
def png(rgb, size=16):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
os.makedirs(RES + '/drawable', exist_ok=True)
nd = 0
have = {os.path.splitext(os.path.basename(p))[0] for p in glob.glob(RES + '/drawable*/*')}
for n in sorted(refs['drawable'] - have):
    b = h(n, 'drawable')
    open(f'{RES}/drawable/{n}.png', 'wb').write(png((40 + b[0] % 200, 40 + b[1] % 200, 40 + b[2] % 200)))
    nd += 1

# ---------------------------------------------------------------- raw: a short silent WAV
def wav(ms=200, rate=8000):
    n = rate * ms // 1000
    data = b'\x80' * n
    return b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) + b'data' + struct.pack('<I', n) + data
os.makedirs(RES + '/raw', exist_ok=True)
have = {os.path.splitext(os.path.basename(p))[0] for p in glob.glob(RES + '/raw/*')}
for n in sorted(refs['raw'] - have):
    open(f'{RES}/raw/{n}.wav', 'wb').write(wav())

print(f'layouts written {nl} (of {len(layouts)}), drawables {nd}, strings {len(strings)}, ids {len(refs["id"])}')
