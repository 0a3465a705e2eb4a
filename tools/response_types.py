#!/usr/bin/env python3
"""Rewrites the table of serverApi/ResponseTypes.java from the callers.

For every `ServerRequest(..., tag, callback, ...)` it finds, in the caller's success callback, the
model class the answer of that tag is cast to (`(X) response`, `response as? X`, `response is X`),
and the package the caller imports X from; a simple name that stands for two models is written in full. Run from the repository root after model classes move:
    python3 tools/response_types.py
"""
import collections
import os
import re

ROOTS = ['src/main/java', 'src/pending/java']
TARGET = 'src/main/java/com/garbeza/upca/serverApi/ResponseTypes.java'
SUCCESS = r'(?:onRequestSuccess|onRequestSucceeded|onResponse|onSuccess)'
# Callers whose cast the scan cannot see (the cast comes before the tag test).
EXTRA = {'blocked_user': 'com.garbeza.upca.model.api.blocked.BlockedUsersResponse',
         'get_qualifier_match': 'com.garbeza.upca.models.response.qualifier.QualifierMatchResponse',
         'GET_SPORT_INFO': 'com.garbeza.upca.models.api.mysport.MySportModel',
         'like_count_friend_list': 'com.garbeza.upca.model.response.fans.LikeListResponse',
         'LIKE_NEXT_COUNT_FRIEND_LIST': 'com.garbeza.upca.model.response.fans.LikeListResponse'}
# Same simple name, another model: never a fallback for these.
NOT_SAME = {('Scoreboard', 'com.garbeza.upca.feed.model.FeedResponse'),
            ('MatchResponse', 'com.garbeza.upca.livescore.model')}


def closing(s, i, open_c='(', close_c=')'):
    depth = 1
    while i < len(s) and depth:
        depth += {open_c: 1, close_c: -1}.get(s[i], 0)
        i += 1
    return i


def split_args(a):
    out, depth, cur = [], 0, ''
    for c in a:
        depth += {'(': 1, '[': 1, '{': 1, ')': -1, ']': -1, '}': -1}.get(c, 0)
        if c == ',' and depth == 0:
            out.append(cur.strip())
            cur = ''
        else:
            cur += c
    return out + ([cur.strip()] if cur.strip() else [])


def body_at(s, i):
    j = s.find('{', i)
    return s[j:closing(s, j + 1, '{', '}')] if j >= 0 else ''


def sources():
    for root in ROOTS:
        for dp, _, fn in os.walk(root):
            for f in fn:
                if f.endswith(('.java', '.kt')):
                    p = os.path.join(dp, f)
                    yield p, open(p, errors='replace').read()


def resolve(s, name):
    first = name.split('.')[0]
    m = re.search(r'^import\s+([\w.]+\.' + re.escape(first) + r')\s*;?\s*$', s, re.M)
    if not m:
        m = re.search(r'^import\s+([\w.]+)\s+as\s+' + re.escape(first) + r'\s*$', s, re.M)
    if m:
        return m.group(1) + name[len(first):]
    return re.search(r'^package\s+([\w.]+)', s, re.M).group(1) + '.' + name


def casts(path, s):
    """tag -> fully qualified class the callbacks of this file cast its answer to."""
    tags = set()
    consts = {}
    for m in re.finditer(r'\b([A-Za-z_]\w*)\s*(?::\s*String\s*)?=\s*"([^"\n]*)"', s):
        consts.setdefault(m.group(1), m.group(2))
    for m in re.finditer(r'\bServerRequest\s*\(', s):
        args = split_args(s[m.end():closing(s, m.end()) - 1])
        if len(args) > 3:
            t = args[3].split('=')[-1].strip()
            tags.add(t.strip('"') if t.startswith('"') else consts.get(t))
    tags.discard(None)
    found = {}
    head = (r'(?:public\s+void|override\s+fun)\s+' + SUCCESS + r'\s*\(\s*(?:final\s+)?(?:String\s+\w+|\w+\s*:\s*String\??)'
            r'\s*,\s*(?:final\s+)?(?:Object\s+(\w+)|(\w+)\s*:\s*Any\??)\s*\)')
    for m in re.finditer(head, s):
        rv = m.group(1) or m.group(2)
        body = body_at(s, m.end())

        def inline(call):  # follow handleX(response) into handleX's body
            d = re.search(r'(?:fun|void)\s+' + call.group(1) + r'\s*\(\s*(?:(\w+)\s*:|[\w<>?]+\s+(\w+))', s)
            if not d:
                return call.group(0)
            return call.group(0) + re.sub(r'\b' + (d.group(1) or d.group(2)) + r'\b', rv, body_at(s, d.end()))
        body = re.sub(r'\b(\w+)\(\s*' + rv + r'\s*[,)]', inline, body)
        group, after_cast = [], False
        token = (r'"([^"\\\n]*)"|\(\s*([A-Z][\w.]*)(?:<[^>]*>)?\s*\)\s*\(?\s*' + rv + r'\b|\b' + rv +
                 r'\s+(?:as\??|is|instanceof)\s+([A-Z][\w.]*)|\b([A-Za-z_]\w*)\b(?!\s*[(.=])')
        for t in re.finditer(token, body):
            cast = t.group(2) or t.group(3)
            if cast:
                for g in group:
                    found.setdefault(g, resolve(s, cast))
                after_cast = True
                continue
            v = t.group(1) if t.group(1) is not None else consts.get(t.group(4))
            if v in tags:
                if after_cast:
                    group, after_cast = [], False
                if v not in group:
                    group.append(v)
    return found


def main():
    by_tag = collections.defaultdict(list)
    declared = collections.defaultdict(set)
    for path, s in sources():
        top = re.sub(r'(\.\d+)?\.(kt|java)$', '', os.path.basename(path))
        package = re.search(r'^package\s+([\w.]+)', s, re.M)
        for m in re.finditer(r'\b(?:class|interface)\s+(\w+)', s):
            if package:
                declared[m.group(1)].add(package.group(1) + ('' if m.group(1) == top else '.' + top))
        if 'ServerRequest' in s and 'serverApi' not in path:
            for tag, fq in casts(path, s).items():
                by_tag[tag].append((top, fq))
    for tag, fq in EXTRA.items():
        by_tag.setdefault(tag, [('', fq)])
    fqs_of = collections.defaultdict(set)
    for entries in by_tag.values():
        for _, fq in entries:
            fqs_of[fq.split('.')[-1]].add(fq)

    def label(fq):
        # A simple name that stands for more than one model is written in full.
        name = fq.split('.')[-1]
        return fq if len(fqs_of[name]) > 1 or len(declared.get(name, ())) > 1 else name
    tags, packages = [], collections.defaultdict(collections.Counter)
    for tag in sorted(by_tag, key=str.lower):
        labels = collections.Counter(label(fq) for _, fq in by_tag[tag])
        main_label = labels.most_common(1)[0][0]
        tags.append((tag, main_label))
        for caller, fq in by_tag[tag]:
            name = fq.split('.')[-1]
            if label(fq) == name:
                packages[name][fq[:-len(name) - 1]] += 1
            if label(fq) != main_label:
                tags.append((caller + '/' + tag, label(fq)))
    lines = ['        tag("%s", "%s");' % t for t in tags] + ['']
    for name in sorted(packages):
        pk = [p for p, _ in packages[name].most_common()]
        pk += [p for p in sorted(declared.get(name, ())) if p not in pk and (name, p) not in NOT_SAME]
        lines.append('        type("%s", %s);' % (name, ', '.join('"%s"' % p for p in pk)))
    src = open(TARGET).read()
    start = src.index('    static {') + len('    static {\n')
    open(TARGET, 'w').write(src[:start] + '\n'.join(dict.fromkeys(lines)) + '\n    }\n}\n')


if __name__ == '__main__':
    main()
