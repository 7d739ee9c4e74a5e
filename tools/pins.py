#!/usr/bin/env python3
"""Writes <pins>/values/public.xml: every resource in src/main/res keeps the id that the
first commit's R.java gives it, so the R that aapt generates has the same values."""
import os, re, sys
from xml.sax.saxutils import quoteattr

base, pins = sys.argv[1], sys.argv[2]
res = os.path.join(base, 'src/main/res')
r_java = open(os.path.join(base, 'src/main/java/com/ellazo/wxntd/R.java'), encoding='utf-8').read()

ids = {}
kind = None
for line in r_java.splitlines():
	m = re.match(r'\s*public static final class (\w+)', line)
	if m:
		kind = m.group(1)
		continue
	m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
	if m and kind != 'styleable':
		ids[(kind, m.group(1))] = int(m.group(2), 0)

present = set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'string-array': 'array',
		'integer-array': 'array', 'array': 'array', 'style': 'style', 'attr': 'attr',
		'integer': 'integer', 'bool': 'bool', 'drawable': 'drawable'}
for folder in sorted(os.listdir(res)):
	kind = folder.split('-')[0]
	for name in sorted(os.listdir(os.path.join(res, folder))):
		path = os.path.join(res, folder, name)
		text = open(path, encoding='utf-8', errors='replace').read() if name.endswith('.xml') else ''
		if kind == 'values':
			for tag, rname in re.findall(r'<([\w-]+)[^>]*?\sname="([^"]+)"', text):
				if tag == 'item':
					m = re.search(r'<item[^>]*type="(\w+)"[^>]*name="%s"' % re.escape(rname), text) \
						or re.search(r'<item[^>]*name="%s"[^>]*type="(\w+)"' % re.escape(rname), text)
					if m:
						present.add((m.group(1), rname))
				elif tag in VALUE_TAGS:
					present.add((VALUE_TAGS[tag], rname))
		else:
			present.add((kind, name.split('.')[0]))
		for rname in re.findall(r'@\+id/(\w+)', text):
			present.add(('id', rname))

os.makedirs(os.path.join(pins, 'values'), exist_ok=True)
out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for kind, rname in sorted(present):
	value = ids.get((kind, rname.replace('.', '_')))
	if value is None:
		continue
	if kind == 'id':
		out.append('\t<item type="id" name=%s/>' % quoteattr(rname))
	out.append('\t<public type="%s" name=%s id="0x%08x"/>' % (kind, quoteattr(rname), value))
out.append('</resources>')
open(os.path.join(pins, 'values', 'public.xml'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')
